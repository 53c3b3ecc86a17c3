/*
 * Shows a store promotion with the user's fuel card balance, plus a recharge button that opens
 * PromotionRechargeActivity. initView reads id and store_id from the launching bundle and wires
 * the back and recharge clicks. It then starts two asynchronous Retrofit queries: the card feature
 * status, which can disable the button, and the balance for the store, which is shown in
 * tvOilCardPrice. initData requests the promotion details by id with this activity as the
 * callback. onResume repeats the status and balance queries so the screen refreshes when the user
 * comes back.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.OilCard;
import com.cynono.fighting.domain.OilStatus;
import com.cynono.fighting.domain.PromotionsDetails;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.ToastUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PromotionsActivity extends BaseActivity implements View.OnClickListener, Callback<PromotionsDetails> {

	private PercentLinearLayout llLeft;
	private TextView tvLeft, tvRight;
	private TextView tvOilCardPrice;
	private Button btnOilCardRecharge;
	private long store_id, id;
	/**
	 * Uses the runtime class name as the log tag.
	 */
	private final String TAG = getClass().getName();

	private CustomProgressDialog pd;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_promotions;
	}

	@Override
	protected void initView() {
		tvOilCardPrice = (TextView) findViewById(R.id.tv_oil_card_price);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvRight = (TextView) findViewById(R.id.tv_right);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		btnOilCardRecharge = (Button) findViewById(R.id.btn_oilcard_recharge);

		llLeft.setVisibility(View.VISIBLE);
		tvRight.setVisibility(View.VISIBLE);
		tvLeft.setText("优惠活动");

		llLeft.setOnClickListener(this);
		btnOilCardRecharge.setOnClickListener(this);

		Bundle bundle = getIntent().getBundleExtra("bundle");
		// Expects the extra "bundle" with the keys "id" and "store_id". getLong returns 0 for a
		// missing key.
		id = bundle.getLong("id");
		store_id = bundle.getLong("store_id");

		requestgetOilCardStatus();
		requestqueryUserOilCardMoney();
	}

	@Override
	protected void initData() {
		requestBusinessActivityById();
	}

	private void requestBusinessActivityById() {
		// Each request builds its own Retrofit instance against Constant.appUrl with a Gson
		// converter. enqueue delivers the result to the given Callback.
		Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.appUrl)
				.addConverterFactory(GsonConverterFactory.create()).build();
		GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
		Call<PromotionsDetails> call = request.getBusinessActivityById(id);
		call.enqueue(this);
	}

	/**
	 * 查询加油卡功能状态
	 */
	private void requestgetOilCardStatus() {
		Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.appUrl)
				.addConverterFactory(GsonConverterFactory.create()).build();
		GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
		Call<OilStatus> call = request.getOilCardStatus();
		call.enqueue(new Callback<OilStatus>() {
			@Override
			public void onResponse(Call<OilStatus> call, Response<OilStatus> response) {
				// Only an explicit status of 0 disables recharge. A null body or any other status
				// leaves the button as it is.
				if (response.body() != null && response.body().getStatus() == 0) {
					// setClickable(false) takes effect because initView has already attached the
					// click listener. Calling setOnClickListener again later would make the button
					// clickable again.
					btnOilCardRecharge.setClickable(false);
					btnOilCardRecharge.setText("充值功能暂未开放");
					btnOilCardRecharge.setBackgroundColor(Tools.tvSetBackgroundColor(PromotionsActivity.this, R.color.gray));
				}
			}

			@Override
			public void onFailure(Call<OilStatus> call, Throwable t) {
				ToastUtils.toastSafe(PromotionsActivity.this, "网络或服务器异常");
			}
		});
	}

	/**
	 * 查询加油卡金额
	 */
	private void requestqueryUserOilCardMoney() {
		Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.appUrl)
				.addConverterFactory(GsonConverterFactory.create()).build();
		GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
		// The balance request is scoped by the saved login token and store_id.
		Call<OilCard> call = request.queryUserOilCardMoney(SharePreference.getInstance(this).getToken(), store_id);
		call.enqueue(new Callback<OilCard>() {
			@Override
			public void onResponse(Call<OilCard> call, Response<OilCard> response) {
				if (response.body() != null){
					tvOilCardPrice.setText(String.valueOf(response.body().getOilMoney()));
				}
			}

			@Override
			public void onFailure(Call<OilCard> call, Throwable t) {
				ToastUtils.toastSafe(PromotionsActivity.this, "网络或服务器异常");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_left:
				Tools.invokeBack(this, true);
				break;
			case R.id.btn_oilcard_recharge:
				Bundle bundle = new Bundle();
				// The amount is fixed at 3000. PromotionRechargeActivity reads it and the store id
				// with getLong and shows "3000.0元". The recipient reads the key "storeId", not the
				// "store_id" key this screen received.
				bundle.putLong("money", 3000);
				bundle.putLong("storeId", store_id);
				Tools.invoke(this, PromotionRechargeActivity.class, bundle, false);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponse(Call<PromotionsDetails> call, Response<PromotionsDetails> response) {
	}

	@Override
	public void onFailure(Call<PromotionsDetails> call, Throwable t) {
		ToastUtils.toastSafe(PromotionsActivity.this, "网络或服务器异常");
		// String.valueOf turns a null message into "null", so Log.e always gets non-null text.
		Log.e(TAG, String.valueOf(t.getMessage()), t);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-runs both queries on every resume, so the balance and button state reflect changes
		// made on the recharge screen.
		requestgetOilCardStatus();
		requestqueryUserOilCardMoney();
	}
}
