/*
 * Settings screen that stores the push-message switch locally, opens the password pages and logs
 * the user out. initView wires the rows to onClick, and initData then creates the progress dialog,
 * attaches the switch listener, loads the current user and subscribes to the RxBus. The request
 * helpers show the dialog and post through mHttp, and onSuccess or onFailure dismisses it. Any
 * User object sent on the bus, for example after the no-password page saves one, re-runs initUser
 * so the switch matches the stored preference. onDestroy ends that subscription.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.togglebutton.togglebutton.ToggleButton;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 设置
 */
public class MineSetActivity extends BaseActivity implements View.OnClickListener {
	private View vTitle;
	private PercentLinearLayout llLeft;
	private TextView tvLeft;
	private PercentLinearLayout llLoginPwd;
	private PercentLinearLayout llPayPwd;
	private ToggleButton tb;
	private PercentLinearLayout llOut;
	
	/**
	 * Progress dialog shared by every request helper; onSuccess and onFailure both dismiss it.
	 */
	private CustomProgressDialog pd;
	/**
	 * Mirrors both the switch and the push flag in SharePreference.
	 */
	private boolean isPush;
	private User user;
	private int isPrivate;
	private int isRank;
	/**
	 * Kept so onDestroy can unsubscribe; otherwise the bus would keep calling initUser on a
	 * destroyed activity.
	 */
	private Subscription rxSubscription;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_set;
	}

	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		llLoginPwd = (PercentLinearLayout) findViewById(R.id.ll_login_pwd);
		llPayPwd = (PercentLinearLayout) findViewById(R.id.ll_pay_pwd);
		tb = (ToggleButton) findViewById(R.id.tb);
		llOut = (PercentLinearLayout) findViewById(R.id.ll_out);
		
		tvLeft.setText("设置");
		llLeft.setVisibility(View.VISIBLE);
		
		llLeft.setOnClickListener(this);
		llLoginPwd.setOnClickListener(this);
		llPayPwd.setOnClickListener(this);
		llOut.setOnClickListener(this);
		Tools.setStateBg(this, vTitle);
	}

	@Override
	protected void initData() {
		// The dialog must exist before any request helper calls Tools.showDialog on it.
		pd = Tools.initCPD(this);
		initListener();
		initUser();
		initRxBus();
	}

	private void initListener() {
		tb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				isPush = on;
				// The switch is saved only to local preferences at once; no server request is made
				// for it.
				SharePreference.getInstance(MineSetActivity.this).setIsPushMsg(isPush);
				
			}
		});
	}
	
	private void requestgetPrivacy() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestgetPrivacy(this),
				this);
	}
	
	private void requestsetPrivacy(int checkType) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestsetPrivacy(this, checkType),
				this);
	}
	
	private void requestgetRank() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestgetRank(this),
				this);
	}
	
	private void requestsetRank(int ranked) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestsetRank(this, ranked),
				this);
	}
	
	@Override
	public void onSuccess(int where, Response response) {
		Tools.dimssDialog(pd);
		if (response != null) {
			Result result = (Result) response;
			if (where == RequestUrl.setRank) {
				if (Code.setCode(this, result)) {
					Tools.isStrEmptyShow(this, "修改成功");
				}
			}
			if (where == RequestUrl.setPrivacy) {
				if (Code.setCode(this, result)) {
					if (Code.setCode(this, result)) {
						Tools.isStrEmptyShow(this, "修改成功");
					}
				}
			}
		}
	}

	@Override
	public void onFailure(int where, Throwable e) {
		Tools.isStrEmptyShow(this,getString(R.string.net_fail));
		Tools.dimssDialog(pd);
	}

	@Override
	public void onClick(View v) {
		// A new bundle is made on each click, but only the two password rows fill it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.ll_left:
				Tools.invokeBack(this,true);
				break;
			case R.id.ll_login_pwd:
				// The type extra tells SetPwdActivity which row opened it: 4 for the
				// login-password row and 5 for the pay-password row.
				bundle.putInt("type", 4);
				Tools.invoke(this, SetPwdActivity.class, bundle, false);
				break;
			case R.id.ll_pay_pwd:
				bundle.putInt("type", 5);
				Tools.invoke(this, SetPwdActivity.class, bundle, false);
				break;
			case R.id.ll_out:
				// Logging out empties the stored account id, password and token and signs out of
				// QQ before the login screen opens.
				BuddhismApp.getInstance().exit();
				SharePreference.getInstance(this).setAccountId("");
				SharePreference.getInstance(this).setPassword("");
				SharePreference.getInstance(this).setToken("");
				QqLoginUtils.qqLoginOut();
				Tools.invoke(this, NewLoginActivity.class, null, true);
				break;
		}	
	}

	/**
	 * The user is read again from UserDao by the stored id. The switch is set only when a user is
	 * found, and its state comes from SharePreference, not from the User record.
	 */
	private void initUser() {

		// 重新获取当前用户
		user = UserDao.getInstance(this).getById(
				SharePreference.getInstance(this).getId());
		if (!Tools.isObjectEmpty(user)) {
			isPush = SharePreference.getInstance(this).getIsPushMsg();
			if (isPush) {
				tb.setToggleOn();
			} else {
				tb.setToggleOff();
			}
		}
	}

	private void initRxBus() {
		// Events arrive on the main thread, so initUser can change the switch directly; objects
		// that are not User are ignored.
		rxSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
			@Override
			public void call(Object obj) {
				if (obj instanceof User) {
					initUser();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The check avoids unsubscribing twice if the subscription has already ended.
		if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
			rxSubscription.unsubscribe();
		}
		super.onDestroy();
	}
}
