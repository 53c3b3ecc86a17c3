/*
 * Base for activities whose screen is either a plain content layout or a header layout wrapping a
 * LoadingPage that shows that content layout as its success view. onCreate removes the title bar,
 * registers the activity with the application, inflates the content, picks one of the two setups
 * from getHeadId, sets the status bar color, then calls initView and initData in that order.
 * onDestroy unregisters the activity, cancels posts made with it as listener and hides the
 * keyboard. The HTTP callbacks are empty, so subclasses override only the ones they need.
 */
package com.cynono.fighting.activity.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.net.AsyncHttp;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.KeyUtils;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.LoadingPage;

import java.util.List;

/**
 * 使用通用loadingpage的父类
 */
@Deprecated
public abstract class BasePageActivity extends FragmentActivity implements
		AsyncHttp.IHttpListener {

	protected Context mContext;
	/**
	 * One request client per activity; onDestroy cancels the posts it made with this activity as
	 * listener.
	 */
	protected AsyncHttp mHttp = new AsyncHttp();
	/**
	 * vh holds the header layout and vs the content layout; vs stays null when getLayoutId returns
	 * 0.
	 */
	protected View vh, vs;
	protected LoadingPage loadingPage;
	protected PercentLinearLayout llTitle;

	abstract protected int getLayoutId();

	abstract protected void initView();

	abstract protected void initData();

	/**
	 * Returning 0 means no header, so onCreate sets the content layout directly; a nonzero id
	 * wraps the content in loadingPage.
	 */
	protected int getHeadId() {
		return 0;
	}

	/**
	 * Called through loadingPage's own load(); does nothing by default.
	 */
	protected void load() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(savedInstanceState);
		L.e("BaseActivity", "当前文件-------------" + this.getClass().getName());
		// 添加到管理器
		BuddhismApp.getInstance().addActivity(this);
		mContext = this;

		// This white is replaced later in onCreate by the statusbar color, so the latter is what
		// shows once onCreate returns.
		setStatusBarColor(R.color.white);

		if (getLayoutId() != 0) {
			vs = Tools.inflate(getLayoutId());
		}
		if (getHeadId() != 0) {// 传入头部布局时
			// On a fresh instance loadingPage is null and gets built here; if it already exists it
			// is detached first, because a view can have only one parent.
			if (loadingPage == null) {
				loadingPage = new LoadingPage(BuddhismApp.buddhismApp) {

					@Override
					public View createSuccessView() {
						return vs;
					}

					@Override
					protected void load() {
						BasePageActivity.this.load();
					}
				};

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				loadingPage.setLayoutParams(params);
			}else {
				Tools.removeParent(loadingPage);
			}
			vh = Tools.inflate(getHeadId());
			llTitle = (PercentLinearLayout) vh
					.findViewById(R.id.ll_title);
			// The header layout must contain ll_title as a PercentLinearLayout, or the cast or
			// this call fails.
			llTitle.addView(loadingPage);
			setContentView(vh);
		} else {
			setContentView(vs);
			// Injection runs only in this branch, so subclasses that supply a header layout get no
			// injected views here.
			ButterKnife.inject(this);
		}
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.statusbar));
		// Views are set up before initData starts loading.
		initView();
		initData();
	}

	protected void setStatusBarColor(@ColorRes int colorId) {
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(colorId));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 把当前activity从管理器中移除掉
		BuddhismApp.getInstance().removeActivity(this);
		// 当应用退出或者关闭页面时取消请求,如果正在请求
		mHttp.cancelPost(this);
		// 隐藏键盘
		KeyUtils.hideKeyboard(this);
		super.onDestroy();
	}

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

	/**
	 * 状态栏设置沉浸式
	 */
	public void setTranslucenStatust() {
		// 判读版本号是否大于19
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			// 设置透明状态栏
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

	}
}
