/*
 * Small-amount no-password payment settings. The switch asks the server to change the no-password
 * status, and the amount and password fields are editable only while that status is on. The OK
 * button checks the amount and password, then posts them. On success the local User is updated
 * through UserDao and sent on the RxBus. This activity also listens on that bus, so each send
 * re-runs initUser. If a status change fails, onFailure puts the switch back.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.togglebutton.togglebutton.ToggleButton;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 设置
 */
public class MineSetNoPwdActivity extends BaseActivity implements
		View.OnClickListener {
	private View vTitle;
	private PercentLinearLayout llLeft;
	private TextView tvLeft;
	private ToggleButton tb;
	/**
	 * Holds the current no-password state. It is set from the user, from the switch, from the
	 * server reply or by the failure rollback, and setNoPwd reads it to enable or disable the
	 * fields.
	 */
	private Boolean isNoPwd = false;
	private CustomProgressDialog pd;
	private User user;
	private EditText etPrice;
	private EditText etPwd;
	/**
	 * The amount from the last save request. Input that cannot be parsed is not sent.
	 */
	private Double price;
	private TextView tvOk;
	/**
	 * Kept so onDestroy can unsubscribe from the bus.
	 */
	private Subscription rxSubscription;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_set_no_pwd;
	}

	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tb = (ToggleButton) findViewById(R.id.tb);
		tvOk = (TextView) findViewById(R.id.tv_ok);
		etPrice = (EditText) findViewById(R.id.et_price);
		etPwd = (EditText) findViewById(R.id.et_pwd);

		llLeft.setVisibility(View.VISIBLE);
		tvLeft.setText("小额免密");

		llLeft.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		Tools.setStateBg(this, vTitle);
	}

	@Override
	protected void initData() {
		pd = Tools.initCPD(this);
		initListener();
		initUser();
		initRxBus();
	}

	private void initListener() {
		tb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				// The state changes at once before the request is sent. The server reply then
				// overwrites it in onSuccess, and a failure reverses it in onFailure.
				isNoPwd = on;
				setNoPwd();
				requestchangePayNoPasswordStatus();
			}
		});
	}

	/**
	 * With the switch off, both inputs are disabled, so no amount or password can be typed.
	 */
	private void setNoPwd() {
		if (isNoPwd) {
			etPrice.setEnabled(true);
			etPwd.setEnabled(true);
		} else {
			etPrice.setEnabled(false);
			etPwd.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			Tools.invokeBack(this, true);
			break;
		case R.id.tv_ok:
			// Saving is allowed only while no-password payment is on; otherwise a short toast
			// explains why.
			if (isNoPwd) {
				requestchangeUserOilPayStatus();
			} else {
				T.showShort(this, "你未开启免密");
			}
			break;
		}
	}

	@Override
	public void onSuccess(int where, Response response) {
		Tools.dimssDialog(pd);
		if (response != null) {
			Result result = (Result) response;
			if (where == RequestUrl.changePayNoPasswordStatus) {
				if (Code.setCode(this, result)) {
					// The new state comes from the server's result.status, where 1 means on and
					// anything else means off. It is stored on the user as 1 or 0.
					if (result.status == 1) {
						isNoPwd = true;
					} else {
						isNoPwd = false;
					}
					// With no local user record, only the screen is updated.
					if (user != null) {
						user.isSartpayOilMoneyNoPassword = isNoPwd ? 1 : 0;
						// 保存到数据库并发到主界面
						UserDao.getInstance(this).saveOrUpdate(user);
					}

					setNoPwd();
				}
			}

			if (where == RequestUrl.changeUserOilPayStatus) {
				if (Code.setCode(this, result)) {
					if (user != null) {
						// price holds the amount parsed in the last save request, so the value
						// stored is the one that was sent.
						user.payOilMoneyNoPassword = price;
						// 保存到数据库并发到主界面
						UserDao.getInstance(this).saveOrUpdate(user);
						RxBus.getInstance().send(user);
					}

					Tools.isStrEmptyShow(this, "修改成功！");

				}
			}
			// The send happens after every non-null response. Since this activity subscribes too,
			// initUser reloads the user and rewrites the amount field and the switch from the
			// stored values. A null user is not a User instance, so subscribers skip it.
			RxBus.getInstance().send(user);
		}

	}

	@Override
	public void onFailure(int where, Throwable e) {
		Tools.dimssDialog(pd);
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
		// Only a status request is rolled back. For example, if the user turned the switch on,
		// isNoPwd becomes false again, the switch is set off and the fields are disabled.
		if (where == RequestUrl.changePayNoPasswordStatus) {
			isNoPwd = !isNoPwd;
			if (isNoPwd) {
				tb.setToggleOn();
			} else {
				tb.setToggleOff();
			}
			setNoPwd();
		}
	}

	private void requestchangePayNoPasswordStatus() {
		Tools.showDialog(pd);
		// The request carries no on or off value; the resulting state is read from the reply.
		mHttp.post(
				RequestUrl.requestchangePayNoPasswordStatus(this), this);
	}

	private void requestchangeUserOilPayStatus() {
		String money = etPrice.getText().toString();
		String pwd = etPwd.getText().toString();
		// Checks run in this order: empty amount, then empty password, then an amount that cannot
		// be parsed. The first failure shows its message and nothing is posted.
		if (Tools.isStrEmpty(money)) {
			Tools.isStrEmptyShow(this, "金额不能为空!");
		} else if (Tools.isStrEmpty(pwd)) {
			Tools.isStrEmptyShow(this, "密码不能为空!");
		} else {
			try {
				// For example, "12.5" gives 12.5, while "abc" throws and nothing is sent.
				price = Double.parseDouble(money);
			} catch (Exception e) {
				Tools.isStrEmptyShow(this, "输入的金额有误！");
				return;
			}
			Tools.showDialog(pd);
			// onClick calls this only while isNoPwd is true, so the status sent here is 1.
			mHttp.post(RequestUrl.requestchangeUserOilPayStatus(
					this, isNoPwd ? 1 : 0, price, pwd), this);

		}
	}

	private void initUser() {
		// 重新获取当前用户
		user = UserDao.getInstance(this).getById(
				SharePreference.getInstance(this).getId());
		if (!Tools.isObjectEmpty(user)) {
			// The stored amount is turned into text by string concatenation.
			etPrice.setText(user.payOilMoneyNoPassword + "");
			if (user.isSartpayOilMoneyNoPassword == 1) {
				isNoPwd = true;
				tb.setToggleOn();
			} else {
				isNoPwd = false;
				tb.setToggleOff();
			}
			
			setNoPwd();
		}
	}

	private void initRxBus() {
		// Events are delivered on the main thread, and only User objects trigger a reload of the
		// fields and switch.
		rxSubscription = RxBus.getInstance().busNextMainThread()
				.subscribe(new Action1<Object>() {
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
