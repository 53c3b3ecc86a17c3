/*
 * Shows the user's integral balance and exchange rule, converts a typed integral amount into oil
 * coins and submits the exchange. initData requests the balance and rule, and the input watcher is
 * attached only after that request succeeds, so ratio is set before any conversion. Each edit
 * recomputes tempExchangeIntegral and tempOilCount. The OK button submits the typed amount only
 * when it yields at least one oil coin, and a successful exchange refreshes the balance and resets
 * the input to 0.
 */
package com.cynono.fighting.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.IntegralRule;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.KeyUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class HomeIntegralExchangeActivity extends BaseActivity implements
		View.OnClickListener {
	private View titleAll;
	private PercentLinearLayout llLeft;
	private TextView tvLeft;
	private TextView tvIntegralTotal;
	private TextView etIntegralCount;
	private TextView tvOilCount;
	private TextView tvOk;
	private TextView tvExchangeDescription;
	private CustomProgressDialog pd;
	/**
	 * Integral needed per oil coin, taken from the rule; it is 0 until the rule loads, and while
	 * it is 0 the watcher leaves tempOilCount as it was.
	 */
	private int ratio;
	private IntegralRule integralRule;
	private int integral;
	/**
	 * Integral amount last parsed from the input; the exchange request sends this raw amount, not
	 * the oil coin count.
	 */
	int tempExchangeIntegral=0;
	/**
	 * Oil coins the typed amount yields; the OK button needs this to be above 0.
	 */
	int tempOilCount;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_integral_exchange;
	}

	@Override
	protected void initView() {
		titleAll = findViewById(R.id.v_integral_shopping);
		llLeft = (PercentLinearLayout) titleAll.findViewById(R.id.ll_left);
		tvLeft = (TextView) titleAll.findViewById(R.id.tv_left);

		tvIntegralTotal = (TextView) findViewById(R.id.tv_integral_total);
		etIntegralCount = (TextView) findViewById(R.id.et_integral_count);
		tvOilCount = (TextView) findViewById(R.id.tv_oil_count);
		tvOk = (TextView) findViewById(R.id.tv_ok);
		tvExchangeDescription = (TextView) findViewById(R.id.tv_exchange_description);


		llLeft.setVisibility(View.VISIBLE);
		tvLeft.setText("兑换油币");
		llLeft.setOnClickListener(this);
		tvOk.setOnClickListener(this);
	}



	@Override
	protected void initData() {
		this.pd = Tools.initCPD(this);
		requestintegralExchange();
	}
	private void initListener() {
		etIntegralCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!TextUtils.isEmpty(s)){
					// The input must be a plain int. Other text, or a value outside int range,
					// counts as 0.
					try {
						tempExchangeIntegral = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						tempExchangeIntegral = 0;
					}
				}else{
					tempExchangeIntegral = 0;
				}
				if(ratio!=0){
					// Integer division drops the remainder: with ratio 100, typing 250 gives 2 and
					// typing 99 gives 0, which the OK button rejects.
					tempOilCount = tempExchangeIntegral/ratio;
					tvOilCount.setText(tempOilCount+"");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		Tools.dimssDialog(pd);
		if (response != null) {
			Result result = (Result) response;
			if (requestId == RequestUrl.integralExchange) {
				if (Code.setCode(this, result)) {
					initExchangeData(result);
					// The watcher is added here rather than in initView so it only runs after
					// ratio has been read.
					initListener();
				}
			}
			if (requestId == RequestUrl.integralExchangeOilMoney){
				if (Code.setCode(this,result)){
					tvIntegralTotal.setText(result.integral +"");
					// Setting 0 fires the watcher, which brings both temp values back to 0, so OK
					// is rejected until a new amount is typed.
					etIntegralCount.setText("0");
					Tools.isStrEmptyShow(this,"兑换成功");
				}
			}
		}
	}

	/**
	 * 初始化兑换积分到油耗数据
	 */
	private void initExchangeData(Result result) {
		integral = result.integral;
		integralRule = result.integralRule;
		tvIntegralTotal.setText(result.integral +"");
		ratio = integralRule.ratio;
		// The rule text is indented with two full-width spaces.
		tvExchangeDescription.setText("　　"+integralRule.detail);

	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}


	/**
	 * 积分兑换数据
	 */
	private void requestintegralExchange() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestintegralExchange(this), this);
	}

	/**
	 * 积分兑换
	 */
	private void requestintegralExchangeOilMoney() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestintegralExchangeOilMoney(this,tempExchangeIntegral), this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_left:
				Tools.invokeBack(this, true);
				break;
			case R.id.tv_ok:
				if(tempOilCount>0){
					requestintegralExchangeOilMoney();
				}else{
					Tools.isStrEmptyShow(this, "请输入足够的积分");
				}
				break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		KeyUtils.hideKeyboard(this);
	}
}
