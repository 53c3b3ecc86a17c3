/*
 * Base for screens. onCreate registers the screen with the app, sets the layout, injects views and
 * colors the status bar, then calls initView before initData, so initData can rely on views
 * prepared in initView. onDestroy removes the registration, cancels this screen's requests on
 * mHttp and hides the keyboard. It also supplies launch helpers, two click throttles and empty
 * request callbacks, which subclasses override only where they need them.
 */
package com.cynono.fighting.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.dialog.MsgDialog;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.net.AsyncHttp;

import java.util.List;

/**
 * 页面父类: 设置布局并注入 view 后依次调用 initView、initData; 请求回调默认不处理
 */
public abstract class BaseActivity extends FragmentActivity implements AsyncHttp.IHttpListener {

	protected Activity mContext;
	protected AsyncHttp mHttp = new AsyncHttp();
	protected Handler handler = new Handler();
	public TextView tvLeft;
	/**
	 * Static, so each throttle is shared by all screens: a tap on one screen followed within a
	 * second by a tap on another counts as fast. Both start at 0, so the first call always returns
	 * false.
	 */
	private static long lastClickTime, lastClickTime2;

	abstract protected int getLayoutId();

	abstract protected void initView();

	abstract protected void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the window feature to be requested before any content is set, which is
		// why this runs ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(savedInstanceState);
		BuddhismApp.getInstance().addActivity(this);
		mContext = this;
		// 0 表示没有布局(如支付回调页)
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
			ButterKnife.inject(this);
		}
		// Runs even when there is no layout; initView and initData run in that case too, so a
		// subclass returning 0 must not touch injected views.
		setStatusBarColor(R.color.statusbar);
		initView();
		initData();
	}

	protected void setStatusBarColor(@ColorRes int colorId) {
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(colorId));
	}

	@Override
	protected void onDestroy() {
		BuddhismApp.getInstance().removeActivity(this);
		// 取消本页面未完成的请求
		mHttp.cancelPost(this);
		// Runs before super.onDestroy, while the window can still report its focused view.
		showKeyboard(false);
		super.onDestroy();
	}

	public void launch(Class<?> cls) {
		launch(cls, null);
	}

	public void launch(Class<?> cls, Bundle bundle) {
		startActivity(intent(cls, bundle));
	}

	public void launchResult(Class<?> cls, int requestCode, Bundle bundle) {
		startActivityForResult(intent(cls, bundle), requestCode);
	}

	private Intent intent(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	/**
	 * 两次点击间隔小于 1 秒为过快
	 */
	public static boolean isFastClick() {
		// Example: taps at 5000 ms and 5600 ms give 600 < 1000, so the second is fast. The time is
		// stored even for a fast tap, so taps every 900 ms keep reporting fast.
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	/**
	 * Same rule on its own clock, so one action can be throttled without resetting the other.
	 */
	public static boolean isFastClick2() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime2 < 1000;
		lastClickTime2 = now;
		return fast;
	}

	/**
	 * 显示或隐藏软键盘
	 */
	public void showKeyboard(boolean show) {
		// Without a focused view there is no window token to act on, so the call does nothing.
		View view = getCurrentFocus();
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			imm.showSoftInput(view, 0);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 提交成功的提示框
	 */
	public void showMsgNotice(String msg) {
		new MsgDialog().initResultDialog(this, msg, R.mipmap.result_ok);
	}

	/**
	 * 状态栏设置沉浸式
	 */
	public void setTranslucenStatust() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * Callbacks from mHttp default to no-ops; a screen overrides only those for the requests it
	 * sends.
	 */
	@Override
	public void onStart(int requestId) {
	}

	@Override
	public void onSuccess(int requestId, String response) {
	}

	@Override
	public void onSuccess(int requestId, Response response) {
	}

	@Override
	public void onSuccess(int requestId, List<? extends Response> response) {
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
	}

	@Override
	public void onProgress(int requestId, int progress, int totalSize) {
	}
}
