/*
 * Shows the recharge platform service agreement in a WebView and reports the user's choice to the
 * caller as a "result" extra with RESULT_OK. initView reads "status" from the launching bundle to
 * decide whether the agree/disagree bar is shown. initData loads the agreement page and starts a
 * ten-second countdown that keeps the agree button inactive. When the countdown ends, the agree
 * button gets its listener, and tapping it posts the agreement for the stored user id; onSuccess
 * then finishes with the server's status of 1. The back icon, disagree, system back and a matching
 * link inside the page all finish with result 0.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Protocol;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class ProtocolActivity extends BaseActivity implements View.OnClickListener {
	WebView web_protocol;
	ImageView iv_back;
	TextView tv_title;
	TextView tv_agree, tv_disagree;
	RelativeLayout rl_agree;
	Intent intent;
	Bundle bundle;
	TimeCount timeCount;
	Integer status;
	private CustomProgressDialog pd;

	/**
	 * 自定义WebViewClient继承WebViewClient
	 *
	 */
	private class MyWebViewClient extends WebViewClient {
		/**
		 * Links whose URL contains the fixed host string close the screen with result 0; returning
		 * true stops the WebView from loading them, and every other URL falls through to the
		 * default handling.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 点击此链接后需要做的操作
			if (url != null && url.contains("www.baidu.com")) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("result", 0);
				setResult(RESULT_OK, resultIntent);
				finish();
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
		}


	}

	MyWebViewClient myWebViewClient = new MyWebViewClient();


	@Override
	protected int getLayoutId() {
		return R.layout.activity_protocol;
	}

	@Override
	protected void initView() {
		pd = Tools.initCPD(this);
		intent = getIntent();
		bundle = intent.getBundleExtra("bundle");
		// Runs 10000 ms in total and ticks every 1000 ms, so the agree label counts down in whole
		// seconds before onFinish enables it.
		timeCount = new TimeCount(10000, 1000);
		rl_agree = (RelativeLayout) findViewById(R.id.rl_agree);
		tv_agree = (TextView) findViewById(R.id.tv_agree);
		tv_disagree = (TextView) findViewById(R.id.tv_disagree);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		web_protocol = (WebView) findViewById(R.id.web_protocol);
		web_protocol.getSettings().setJavaScriptEnabled(true);


		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("充值平台服务协议");

		if (bundle != null) {
			// getInt returns a primitive (0 when the key is missing) that is boxed here, so status
			// is never null: 1 hides the bar as already agreed, while any other value, including a
			// missing key, shows it.
			status = bundle.getInt("status");
			if (status == null || status == 1) {
				rl_agree.setVisibility(View.GONE);
			} else {
				rl_agree.setVisibility(View.VISIBLE);
			}
		} else {
			rl_agree.setVisibility(View.GONE);
		}
		iv_back.setOnClickListener(this);
		// The agree button gets no listener here; it is attached only in TimeCount.onFinish, so
		// taps during the countdown do nothing.
		tv_disagree.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		web_protocol.loadUrl(Constant.protocol);
		// 开始倒计时
		timeCount.start();
	}


	/**
	 * 申明倒计时类
	 */
	class TimeCount extends CountDownTimer {
		// 调用父类构造器
		public TimeCount(long millisInFuture, long countDownInterval) {
			// 前者为计时总时间
			// 后者为计时的时间间隔
			super(millisInFuture, countDownInterval);
		}

		// 设置计时结束时执行的动作
		@Override
		public void onFinish() {
			tv_agree.setClickable(true);
			tv_agree.setText("同意");
			tv_agree.setClickable(true);
			tv_agree.setBackgroundResource(R.drawable.agree_shape);
			if (tv_agree.isClickable()) {
				// setClickable(true) just above makes this check pass, so the listener is always
				// attached when the countdown finishes.
				tv_agree.setOnClickListener(ProtocolActivity.this);
			}
		}

		@Override
		// 计时过程，调用此方法
		public void onTick(long millisUntilFinished) {
			tv_agree.setClickable(false);
			// Integer division drops the remainder, e.g. 7400 ms left shows 7.
			tv_agree.setText("同意（" + millisUntilFinished / 1000 + "）");
			tv_agree.setClickable(false);
			tv_agree
					.setBackgroundResource(R.drawable.agree_no_clink_shape);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back: {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("result", 0);
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			}
			case R.id.tv_disagree: {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("result", 0);
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
			}
			case R.id.tv_agree:
				// Only reachable after the countdown has finished, because that is when this
				// listener is attached.
				requestupdateProtocolByUserId();
				break;
		}
	}


	/**
	 * 提交用户同意服务协议
	 */
	private void requestupdateProtocolByUserId() {
		// The reply arrives in onSuccess or onFailure with the request id that onSuccess checks
		// against RequestUrl.updateProtocolByUserId.
		mHttp.post(RequestUrl.requestupdateProtocolByUserId(this,
				SharePreference.getInstance(this).getId()), this);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		super.onSuccess(requestId, response);
		Tools.dimssDialog(pd);
		Log.i("充值卡状态---", response.toString() + "---" + requestId);
		if (response != null) {
			Result result = (Result) response;
			if (requestId == RequestUrl.updateProtocolByUserId) {
				// Continues only when Code.setCode accepts the result; otherwise the screen stays
				// open.
				if (Code.setCode(this, result)) {
					Protocol protocol = result.protocol;
					if (protocol != null) {
						// Status 1 means the agreement was recorded, and that value is passed back
						// as "result", where every cancel path passes 0.
						if (protocol.status != 1) {
							Toast.makeText(this, "同意服务协议出错", Toast.LENGTH_SHORT).show();
						} else {
							Intent resultIntent = new Intent();
							resultIntent.putExtra("result", protocol.status);
							setResult(RESULT_OK, resultIntent);
							finish();
							Toast.makeText(this, "您已同意用户协议", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the agree button after the activity
		// is destroyed.
		timeCount.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// System back is handled like the back icon and disagree: result 0, and the default back
		// behaviour is not called.
		Intent resultIntent = new Intent();
		resultIntent.putExtra("result", 0);
		setResult(RESULT_OK, resultIntent);
		finish();
	}
}
