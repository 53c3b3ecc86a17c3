/*
 * Lets the user choose gasoline or diesel and type a whole-number amount, then opens
 * ActivityMyYoukuPay with that amount and the store and card details it was launched with.
 * initView binds the views and click handlers, and initData reads the launch extras and preselects
 * gasoline. The buy button first calls the queryIDCard endpoint, and the typed amount is checked
 * only in onSuccess, once the server's answer arrives. oilType is shared by selectQY, selectCY and
 * initData, and its last value is what gets forwarded.
 */
package com.cynono.fighting.activity.activitynew;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityNewBuyOilFromYouKu extends BaseActivity implements View.OnClickListener {
	private boolean HAVEOIL;
	private TextView tv_qiyou;
	private TextView tv_chaiyou;
	private ImageView iv_qiyou;
	private ImageView iv_chaiyou;
	private TextView tv_buy_with_self;
	private EditText et_buy_with_self;
	private LinearLayout ll_qiyou;
	private LinearLayout ll_chaiyou;
	private PullToRefreshScrollView mSv;
	private int oilType;
	private long myVipCardId;
	private long storeId;
	private String storeName;
	private CustomProgressDialog pd;
	private LinearLayout ll_left;
	private LinearLayout ll_title;
	private TextView tv_left;
	private TextView tv_title;
	private int apart;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_oil_from_youku;
	}

	@Override
	protected void initView() {
		tv_qiyou = (TextView) findViewById(R.id.tv_qiyou);
		tv_chaiyou = (TextView) findViewById(R.id.tv_chaiyou);
		iv_qiyou = (ImageView) findViewById(R.id.iv_qiyou);
		iv_chaiyou = (ImageView) findViewById(R.id.iv_chaiyou);
		ll_qiyou = (LinearLayout) findViewById(R.id.ll_qiyou);
		ll_chaiyou = (LinearLayout) findViewById(R.id.ll_chaiyou);
		mSv = (PullToRefreshScrollView) findViewById(R.id.sv);
		tv_buy_with_self = (TextView) findViewById(R.id.tv_buy_with_self);
		et_buy_with_self = (EditText) findViewById(R.id.et_buy_with_self);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_buy_with_self.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)

				{
					et_buy_with_self.setHint(R.string.nullshuruzhengshu);
				} else {
					et_buy_with_self.setHint(R.string.shuruzhengshu);
				}

			}

		});
		tv_title.setText("我要购油");
		ll_left.setVisibility(View.VISIBLE);
		ll_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(this);
		ll_qiyou.setOnClickListener(this);
		ll_chaiyou.setOnClickListener(this);
		tv_buy_with_self.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The launching Intent must carry a Bundle under "bundle"; it is read without a null
		// check.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		myVipCardId = bundle.getLong("myVipCardId");
		storeId = bundle.getLong("storeId");
		storeName = bundle.getString("storeName");
		apart = bundle.getInt("apart");
		pd = Tools.initCPD(this);
		// selectQY runs before the apart check, so when apart is 0 the oilType of 1 it sets is
		// overwritten with 0 and both choices are hidden.
		selectQY();
		if(apart==0)
		{
			SELECTQORC=3;
			oilType = 0;
			ll_qiyou.setVisibility(View.INVISIBLE);
			ll_chaiyou.setVisibility(View.INVISIBLE);
		}
		
		
	}

	/**
	 * 判断字符串是否只由数字组成
	 */
	public boolean isNumber(String txt) {
		// "[0-9]*" also matches zero characters, so an empty field returns true here; the
		// Tools.isStrEmpty check in onSuccess handles that case.
		Pattern pattern = Pattern.compile("[0-9]*"); // 判断是否全为数字

		Matcher isNum = pattern.matcher(txt);

		// "200" returns true, while "20.5", "-3" or " 200" return false, because matches() needs
		// the whole string to be digits.
		if (isNum.matches()) {

			return true;

		} else {
			// 判断字符串是否为单个字母
			Pattern compile = Pattern.compile("[a-zA-Z]");
			Matcher matcher = compile.matcher(txt);
			if (!matcher.matches()) {
				// 判断字符串是否为单个汉字
				Pattern compile2 = Pattern.compile("[\u4e00-\u9fa5]");
				final Matcher matcher2 = compile2.matcher(txt);
				if (matcher2.matches()) {
					
				}
			}

		}
		// Only an all-digit string gets true; the letter and Chinese-character checks above never
		// change the result.
		return false;

	}
private int SELECTQORC = 0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			Tools.invokeBack(this, true);
			break;
		case R.id.ll_qiyou:
			selectQY();
			break;
		case R.id.ll_chaiyou:
			selectCY();
			break;
		case R.id.tv_buy_with_self:
			// isFastClick is inherited and blocks repeat taps before a second identity request and
			// progress dialog can start.
			if (isFastClick()) {
				Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
				return;
			}
			requestqueryIDCard();
			break;
		}
	}

	/**
	 * Marks gasoline as chosen: it is drawn red with the checked radio image, diesel is reset to
	 * grey, and oilType becomes 1.
	 */
	private void selectQY() {
		tv_qiyou.setTextColor(Color.parseColor("#ee1515"));
		iv_qiyou.setImageResource(R.mipmap.raduiyes);
		tv_chaiyou.setTextColor(Color.parseColor("#333333"));
		iv_chaiyou.setImageResource(R.mipmap.raduino);
		OILTYPE = 1;
		SELECTQORC = 1;
		oilType = 1;
	}

	/**
	 * Mirrors selectQY for diesel and sets oilType to 2.
	 */
	private void selectCY() {
		tv_qiyou.setTextColor(Color.parseColor("#333333"));
		iv_qiyou.setImageResource(R.mipmap.raduino);
		tv_chaiyou.setTextColor(Color.parseColor("#ee1515"));
		iv_chaiyou.setImageResource(R.mipmap.raduiyes);
		OILTYPE = 2;
		SELECTQORC = 2;
		oilType = 2;
	}

	private int OILTYPE = 0;
	private String mRechargeMoney;

	private void requestqueryIDCard() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestqueryIDCard(this), this);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		Tools.dimssDialog(pd);
		if (response != null) {
			Result result = (Result) response;

			// The amount is checked only when this response belongs to the identity query and
			// Code.setCode accepts the result; otherwise nothing further happens.
			if (requestId == RequestUrl.queryIDCard && Code.setCode(this, result)) {

				// The field is read at response time, so any edit made while the request was
				// running is what gets used.
				if (isNumber(et_buy_with_self.getText().toString()) ) {
					mRechargeMoney = et_buy_with_self.getText().toString().trim();

					if (!Tools.isStrEmpty(mRechargeMoney)) {
						// parseDouble only receives digit strings here, so it cannot throw; "0" or
						// "000" give 0 and hit the "correct amount" message below.
						Double mMoney = Double.parseDouble(mRechargeMoney);

						if (mMoney > 0) {
							Bundle bundle = new Bundle();
							bundle.putDouble("mMoney", mMoney);
							bundle.putLong("storeId", storeId);
							bundle.putString("storeName", storeName);
							bundle.putLong("myVipCardId", myVipCardId);
							bundle.putInt("oilType", oilType);
							bundle.putInt("apart", apart);
							// The amount is sent as a double even though only whole numbers get
							// through, e.g. "300" arrives as 300.0.
							Tools.invoke(this, ActivityMyYoukuPay.class, bundle, true);
						} else {
							Tools.isStrEmptyShow(this, "请输入正确的充值金额");
						}
					} else {
						Tools.isStrEmptyShow(this, "请输入充值金额");
					}
				} else {
					Tools.isStrEmptyShow(this, "请输入整数");
				}
			}

		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		// The progress dialog is closed on failure too, so the screen is not left blocked.
		Tools.dimssDialog(pd);
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}

}
