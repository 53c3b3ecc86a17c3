/*
 * Looks up a recharge card by number without redeeming it. The search icon checks that the trimmed
 * number is exactly ten characters, hides the three result rows and posts a lookup; onSuccess
 * turns the reply into expired, used-state or value rows. defualtNum remembers the last number the
 * server accepted, and afterTextChanged compares the field against it, so the search icon stays
 * hidden for that number and reappears after any edit. Bad input, rejected cards and failed
 * requests all report through one dialog built in initData.
 */
package com.cynono.fighting.activity;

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

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserCard;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class CardSelectActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	ImageView iv_station, iv_back, iv_serach;
	TextView tv_card_value, tv_title, tv_card_isUsed, tv_card_isExpired,
			tv_dialog_title, tv_dialog_msg1, tv_dialog_msg2, tv_dialog_yes;
	EditText et_card_num;
	LinearLayout ll_card_value, ll_card_isExpired, ll_card_isUsed;
	String cardNum, defualtNum;
	private CustomProgressDialog pd;

	AlertDialog dialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_card_select;
	}

	@Override
	protected void initView() {
		pd = Tools.initCPD(this);
		// Starting empty means any non-empty input differs from it, so the search icon shows as
		// soon as the user types.
		defualtNum = "";
		ll_card_value = (LinearLayout) findViewById(R.id.ll_card_value);
		ll_card_isExpired = (LinearLayout) findViewById(R.id.ll_card_isExpired);
		ll_card_isUsed = (LinearLayout) findViewById(R.id.ll_card_isUsed);
		tv_card_isExpired = (TextView) findViewById(R.id.tv_card_isExpired);
		tv_card_isUsed = (TextView) findViewById(R.id.tv_card_isUsed);
		tv_card_value = (TextView) findViewById(R.id.tv_card_value);
		et_card_num = (EditText) findViewById(R.id.et_card_number);
		iv_station = (ImageView) findViewById(R.id.iv_station);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_serach = (ImageView) findViewById(R.id.iv_serach);
		iv_back.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("充值卡查询");
		iv_back.setOnClickListener(this);
		iv_serach.setOnClickListener(this);
		et_card_num.addTextChangedListener(this);
	}

	@Override
	protected void initData() {
		initDialog();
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
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_serach:
			cardNum = et_card_num.getText().toString().trim();
			if (!TextUtils.isEmpty(cardNum)) {
				// Only the length is checked: "12345" gets the wrong-digit-count message, while
				// any ten characters, such as "1234567890", pass.
				if (cardNum.length() != 10) {
					tv_dialog_title.setText("温馨提示");
					tv_dialog_msg1.setText("卡号位数不正确");
					dialog.show();
					return;
				} else {
					// The previous result rows are hidden before the request, so a rejected lookup
					// leaves no stale result on screen.
					ll_card_isExpired.setVisibility(View.GONE);
					ll_card_value.setVisibility(View.GONE);
					ll_card_isUsed.setVisibility(View.GONE);
					requestSelectCard(cardNum);
					// The icon is hidden right after posting, so the same number cannot be
					// searched twice; afterTextChanged shows it again once the text changes.
					iv_serach.setVisibility(View.INVISIBLE);
				}
			} else {
				tv_dialog_title.setText("温馨提示");
				tv_dialog_msg1.setText("请输入充值卡号");
				dialog.show();
				return;
			}
			break;
		case R.id.tv_dialog_yes:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	private void requestSelectCard(String cardNum) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestgetCardByNum(CardSelectActivity.this,
				cardNum), this);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		super.onSuccess(requestId, response);
		Tools.dimssDialog(pd);
		Log.i("充值卡查询---", response.toString() + "---" + requestId);
		if (response != null) {
			Result result = (Result) response;
			if (requestId == RequestUrl.getCardByNum) {
				if (Code.setCode(CardSelectActivity.this, result)) {
					// The result rows are filled only when rechargeState is non-null and true;
					// otherwise the card_error message is shown and the entered number is kept.
					if (result.rechargeState != null && result.rechargeState) {
						// remember the looked-up number so the search button stays hidden for it
						defualtNum = cardNum;
						if (result.beyondTime != null) {
							if (result.beyondTime) {
								ll_card_isExpired
										.setVisibility(View.VISIBLE);
								ll_card_value.setVisibility(View.GONE);
								ll_card_isUsed.setVisibility(View.GONE);
								tv_card_isExpired.setText("是");
							} else {
								ll_card_isExpired.setVisibility(View.GONE);
								ll_card_value
										.setVisibility(View.VISIBLE);
								ll_card_isUsed.setVisibility(View.VISIBLE);
								UserCard userCard = result.userCard;
								if (userCard != null) {
									// Statuses 0 and 1 show the card value alongside the used
									// state. Status 2 hides the value row and leaves only the
									// "已失效" row.
									switch (userCard.getStatus()) {
									case 0:
										tv_card_isUsed.setText("未使用");
										tv_card_value.setText(String
												.valueOf(userCard
														.getCardValue()));
										break;
									case 1:
										tv_card_isUsed.setText("已使用");
										tv_card_value.setText(String
												.valueOf(userCard
														.getCardValue()));
										break;
									case 2:
										tv_card_isUsed.setText("已失效");
										ll_card_value
												.setVisibility(View.GONE);
										break;
									}
								}
							}
						}
					} else {
						tv_dialog_title.setText("温馨提示");
						tv_dialog_msg1.setText(getResources().getString(
								R.string.card_error));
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

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Three cases: an empty field shows the icon; a field equal to defualtNum hides it; any
		// other text shows it. For example, after a lookup of 1234567890, retyping those same
		// digits hides the icon again.
		if (et_card_num.getText().toString().trim().length() > 0) {
			if (!defualtNum.equals(et_card_num.getText().toString().trim())) {
				iv_serach.setVisibility(View.VISIBLE);
			} else {
				iv_serach.setVisibility(View.INVISIBLE);
			}
		} else {
			iv_serach.setVisibility(View.VISIBLE);
		}

	}

}
