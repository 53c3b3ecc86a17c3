/*
 * Lets a user redeem a recharge card. When the card-number field reaches ten characters, it asks
 * the server about the card, and the reply decides whether the value row and check mark appear.
 * The charge button is enabled only while both fields are non-empty, and onClick refuses to submit
 * unless the check mark is visible, so a successful lookup must come before any recharge request.
 * Both requests go through mHttp with this activity as callback; onSuccess tells them apart by
 * requestId, and one shared dialog shows every message. When a recharge succeeds, rechargeResult
 * is set, so confirming the dialog leads to MainActivity.
 */
package com.cynono.fighting.activity;

import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserCard;
import com.cynono.fighting.utils.MD5Utils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class CardChargeActivity extends BaseActivity implements View.OnClickListener {
	ImageView iv_show_pwd, iv_back, iv_num_isRight, iv_pwd_note, iv_card_note;
	TextView tv_card_value, tv_btn_charge, tv_title, tv_dialog_title,
			tv_dialog_msg1, tv_dialog_msg2, tv_dialog_yes;
	EditText et_card_num, et_card_pwd;
	LinearLayout ll_card_value;
	/**
	 * rechargeResult turns true once the server reports a successful recharge; tv_dialog_yes reads
	 * it to decide whether to leave this screen.
	 */
	boolean ispwdViisible = false, rechargeResult = false;
	/**
	 * Both strings are re-read from the fields by each watcher and by the charge click before use,
	 * so they reflect the latest input at that moment.
	 */
	String cardNum, cardPwd;
	private CustomProgressDialog pd;

	AlertDialog dialog;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_card_cahrge;
	}

	@Override
	protected void initView() {
		pd = Tools.initCPD(this);
		ll_card_value = (LinearLayout) findViewById(R.id.ll_card_value);
		tv_card_value = (TextView) findViewById(R.id.tv_card_value);
		tv_btn_charge = (TextView) findViewById(R.id.tv_btn_charge);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_card_num = (EditText) findViewById(R.id.et_card_number);
		et_card_pwd = (EditText) findViewById(R.id.et_card_pwd);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_num_isRight = (ImageView) findViewById(R.id.iv_num_isRight);
		iv_pwd_note = (ImageView) findViewById(R.id.iv_pwd_note);
		iv_card_note = (ImageView) findViewById(R.id.iv_card_note);
		iv_show_pwd = (ImageView) findViewById(R.id.iv_show_pwd);
		iv_show_pwd.setVisibility(View.GONE);
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("油币充值");
		// The value row stays hidden until a lookup returns an unused card; INVISIBLE keeps its
		// space in the layout.
		ll_card_value.setVisibility(View.INVISIBLE);
		iv_back.setOnClickListener(this);
		iv_show_pwd.setOnClickListener(this);
		iv_card_note.setOnClickListener(this);
		iv_pwd_note.setOnClickListener(this);
		// The dialog and its text views must exist before any watcher fires, because lookup
		// replies and validation messages write into them.
		initDialog();
		et_card_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An eleventh character shows a toast and cuts the text back to its first ten,
				// e.g. pasting "12345678901" leaves "1234567890"; setText re-enters this watcher
				// with the shortened text. Any other edit hides the value row and check mark, so
				// an earlier lookup no longer counts for the changed number.
				if (et_card_num.length() > 10) {
					// The literal duration 1 equals Toast.LENGTH_LONG.
					Toast.makeText(CardChargeActivity.this, "请输入标准充值卡号位数",
							1).show();
					et_card_num.setText(s.subSequence(0, 10));
				} else {
					ll_card_value.setVisibility(View.INVISIBLE);
					iv_num_isRight.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				cardNum = et_card_num.getText().toString().trim();
				cardPwd = et_card_pwd.getText().toString().trim();
				// a complete card number is looked up right away
				if (cardNum.length() == 10) {
					requestSelectCard(String.valueOf(cardNum));
				}
				// The button's clickable state and its background change together, so its look
				// matches whether a tap will be handled.
				if (!TextUtils.isEmpty(cardPwd) && !TextUtils.isEmpty(cardNum)) {
					tv_btn_charge.setClickable(true);
					tv_btn_charge.setBackgroundResource(R.drawable.card_charge_shape);
				} else {
					tv_btn_charge.setClickable(false);
					tv_btn_charge.setBackgroundResource(R.drawable.card_no_charge_shape);
				}
			}
		});
		et_card_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The same enable rule applies when the password changes, so the button state
				// follows whichever field was edited last.
				cardNum = et_card_num.getText().toString().trim();
				cardPwd = et_card_pwd.getText().toString().trim();
				if (!TextUtils.isEmpty(cardPwd) && !TextUtils.isEmpty(cardNum)) {
					tv_btn_charge.setClickable(true);
					tv_btn_charge.setBackgroundResource(R.drawable.card_charge_shape);
				} else {
					tv_btn_charge.setClickable(false);
					tv_btn_charge.setBackgroundResource(R.drawable.card_no_charge_shape);
				}
			}
		});
		tv_btn_charge.setOnClickListener(this);
	}

	/**
	 * Shows the progress dialog; the reply arrives in onSuccess under RequestUrl.getCardByNum, or
	 * in onFailure, and both dismiss the progress dialog.
	 */
	private void requestSelectCard(String cardNum) {
		Tools.showDialog(pd);
		mHttp.post(
				RequestUrl.requestgetCardByNum(CardChargeActivity.this, cardNum),
				this);
	}

	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
		View view = View.inflate(this, R.layout.layout_defualt_dialog, null);
		builder.setView(view);
		dialog = builder.create();
		tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
		tv_dialog_msg1 = (TextView) view.findViewById(R.id.dialog_msg1);
		tv_dialog_msg2 = (TextView) view.findViewById(R.id.dialog_msg2);
		tv_dialog_yes = (TextView) view.findViewById(R.id.tv_dialog_yes);
		tv_dialog_yes.setText("确定");
		tv_dialog_yes.setOnClickListener(this);
		// Tapping outside does not dismiss the dialog, so after a successful recharge the user
		// confirms through tv_dialog_yes, which handles the navigation.
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void initData() {
		tv_card_value.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_btn_charge:
			cardNum = et_card_num.getText().toString().trim();
			cardPwd = et_card_pwd.getText().toString().trim();
			// Submission proceeds only while the watchers have left the button clickable; the
			// checks below then run in order: number, password, then a prior successful lookup.
			if (tv_btn_charge.isClickable()) {
				if (TextUtils.isEmpty(et_card_num.getText().toString().trim())) {
					tv_dialog_title.setText("温馨提示");
					tv_dialog_msg1.setText("卡号不能为空");
					tv_dialog_msg2.setVisibility(View.GONE);
					dialog.show();
					return;
				}
				if (TextUtils.isEmpty(et_card_pwd.getText().toString().trim())) {
					tv_dialog_title.setText("温馨提示");
					tv_dialog_msg1.setText("密码不能为空");
					tv_dialog_msg2.setVisibility(View.GONE);
					dialog.show();
					return;
				}
				// the check mark is only shown after a successful card lookup
				if (iv_num_isRight.getVisibility() == View.INVISIBLE) {
					tv_dialog_title.setText("温馨提示");
					tv_dialog_msg1.setText("卡号不正确，请重新输入！");
					tv_dialog_msg2.setVisibility(View.GONE);
					dialog.show();
					return;
				}
				// The user id and token come from SharePreference; the password is hashed inside
				// requestrechargeCard.
				requestrechargeCard(cardNum, cardPwd,
						SharePreference.getInstance(CardChargeActivity.this).getId(),
						SharePreference.getInstance(CardChargeActivity.this).getToken());
			}
			break;
		case R.id.iv_card_note:
			tv_dialog_title.setText("卡号说明");
			tv_dialog_msg1
					.setText(getResources().getString(R.string.card_note));
			tv_dialog_msg2.setVisibility(View.GONE);
			dialog.show();
			break;
		case R.id.iv_pwd_note:
			tv_dialog_title.setText("密码说明");
			tv_dialog_msg1.setText(getResources().getString(R.string.pwd_note));
			tv_dialog_msg2.setVisibility(View.GONE);
			dialog.show();
			break;
		// The second message line is hidden again because only the recharge-success dialog uses
		// it. After a success, confirming opens MainActivity and closes this screen.
		case R.id.tv_dialog_yes:
			dialog.dismiss();
			tv_dialog_msg2.setVisibility(View.GONE);
			if (rechargeResult) {
				Tools.invoke(CardChargeActivity.this, MainActivity.class, null, false);
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The password is sent as the MD5Utils.string2MD5 hash of the typed text, and the numeric user
	 * id is sent as a string.
	 */
	private void requestrechargeCard(String cardNum, String cardPwd, long id,
			String token) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestrechargeCard(
				CardChargeActivity.this, cardNum, MD5Utils.string2MD5(cardPwd),
				String.valueOf(id), token), this);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		super.onSuccess(requestId, response);
		Tools.dimssDialog(pd);
		Log.i("充值卡查询---", response.toString() + "---" + requestId);
		if (response != null) {
			Result result = (Result) response;
			if (requestId == RequestUrl.getCardByNum) {
				if (Code.setCode(CardChargeActivity.this, result)) {
					// Lookup outcomes: a null or false rechargeState gives the card_error message.
					// A true beyondTime means the card has expired. Otherwise the userCard status
					// decides: 0 shows the value, 1 means used, and 2 means invalid. Each
					// rejection clears the number field.
					if (result.rechargeState != null) {
						if (result.rechargeState) {
							if (result.beyondTime != null) {
								if (result.beyondTime) {
									tv_dialog_title.setText("温馨提示");
									tv_dialog_msg1.setText("该充值卡已过期，请重新输入卡号");
									tv_dialog_msg2.setVisibility(View.GONE);
									// Clearing the number re-enters the number watcher, which
									// hides the check mark and disables the button until a new
									// number is entered.
									et_card_num.setText("");
									dialog.show();
								} else {
									UserCard userCard = result.userCard;
									if (userCard != null) {
										// Status 0 is the only outcome that makes the check mark
										// visible, which onClick requires before charging; for
										// example, a card value of 50 is displayed as "¥ 50".
										if (userCard.getStatus() == 0) {
											ll_card_value
													.setVisibility(View.VISIBLE);
											iv_num_isRight
													.setVisibility(View.VISIBLE);
											tv_card_value.setText("¥ "
													+ userCard.getCardValue());
										} else if (userCard.getStatus() == 1) {
											tv_dialog_title.setText("温馨提示");
											tv_dialog_msg1.setText("该充值卡已使用，请重新输入卡号");
											tv_dialog_msg2.setVisibility(View.GONE);
											et_card_num.setText("");
											dialog.show();
										} else if (userCard.getStatus() == 2) {
											tv_dialog_title.setText("温馨提示");
											tv_dialog_msg1.setText("该充值卡已失效，请重新输入卡号");
											tv_dialog_msg2.setVisibility(View.GONE);
											et_card_num.setText("");
											dialog.show();
										}
									}
								}
							}
						} else {
							tv_dialog_title.setText("温馨提示");
							tv_dialog_msg1.setText(getResources().getString(
									R.string.card_error));
							tv_dialog_msg2.setVisibility(View.GONE);
							et_card_num.setText("");
							dialog.show();
						}
					} else {
						tv_dialog_title.setText("温馨提示");
						tv_dialog_msg1.setText(getResources().getString(
								R.string.card_error));
						et_card_num.setText("");
						tv_dialog_msg2.setVisibility(View.GONE);
						dialog.show();
					}

				}
			}
			// Recharge outcomes: true records success and shows the amount. False reports a wrong
			// password and clears only the password field. Null reports a wrong number and clears
			// the number field.
			if (requestId == RequestUrl.rechargeCard) {
				if (Code.setCode(CardChargeActivity.this, result)) {
					if (result.rechargeResult != null) {
						if (result.rechargeResult) {
							rechargeResult = result.rechargeResult;
							tv_dialog_title.setText("温馨提示");
							tv_dialog_msg1.setText("油币成功充值:");
							tv_dialog_msg2.setVisibility(View.VISIBLE);
							// The amount shown is the text left by the earlier lookup, e.g. "¥
							// 50", not a value returned by this request.
							tv_dialog_msg2.setText(tv_card_value.getText()
									.toString().trim());
							dialog.show();
						} else {
							tv_dialog_msg2.setVisibility(View.GONE);
							tv_dialog_title.setText("温馨提示");
							tv_dialog_msg1.setText("密码错误,请重新输入");
							et_card_pwd.setText("");
							dialog.show();
						}
					} else {
						tv_dialog_msg2.setVisibility(View.GONE);
						tv_dialog_title.setText("温馨提示");
						tv_dialog_msg1.setText("卡号不正确，请重新输入！");
						et_card_num.setText("");
						dialog.show();
					}
				}
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		tv_dialog_title.setText("温馨提示");
		tv_dialog_msg1.setText("该功能已暂停服务，具体开放请留意官方公告");
		dialog.show();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			tv_btn_charge.setText("充值");
			tv_btn_charge.setClickable(true);
			tv_btn_charge.setBackgroundResource(R.drawable.card_charge_shape);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates the seconds, e.g. 4500 ms remaining shows "充值（4秒）"; the
			// button stays disabled until onFinish restores it.
			tv_btn_charge.setText("充值（" + millisUntilFinished / 1000 + "秒）");
			tv_btn_charge.setClickable(false);
			tv_btn_charge.setBackgroundResource(R.drawable.card_no_charge_shape);
		}
	}
}
