/*
 * Shows the details of one recharge plan (RechargePlanPack) and, on "buy now", checks the user's
 * real-name status before moving on to payment. initData reads the plan and context from the
 * launch Bundle and fills the title, reward line, gift block and validity period. A tap on
 * tv_buy_now, limited to one every two seconds, sends the identity query. onSuccess either goes
 * straight to gotoNext or first offers identity verification, and gotoNext picks the next screen
 * from isFromApplyCard. The Bundle received at launch is kept and reused as the Bundle handed on.
 */
package com.cynono.fighting.activity.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearSelectCardPayActivity;
import com.cynono.fighting.activity.RegisterAddInfoActivity;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.MsgDialog;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activitygouyoufanganxiangqing extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_left;
	private LinearLayout ll_title;
	private TextView tv_left;
	private TextView tv_title;
	private TextView tv_message_of_ac;
	private LinearLayout ll_dalibao;
	private TextView iv_top_right;
	/**
	 * Holds this activity so onFailure can re-attach the buy button's click listener.
	 */
	private Activitygouyoufanganxiangqing activitygouyoufanganxiangqing;
	private TextView tv_buy_now;
	private TextView tv_message_of_gift;
	private TextView tv_name_of_way;
	private TextView tv_worth_of_gift;
	private LinearLayout ll_time;
	private TextView tv_time;
	private TextView tv_will_down;
	private RelativeLayout rl1;
	private View l1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gouyoufangan_xiangqing;
	}

	@Override
	protected void initView() {
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("汽油类");
		ll_left.setVisibility(View.VISIBLE);
		ll_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.VISIBLE);
		tv_message_of_ac = (TextView) findViewById(R.id.tv_message_of_ac);
		ll_dalibao = (LinearLayout) findViewById(R.id.ll_dalibao);
		iv_top_right = (TextView) findViewById(R.id.iv_top_right);
		tv_buy_now = (TextView) findViewById(R.id.tv_buy_now);
		tv_message_of_gift = (TextView) findViewById(R.id.tv_message_of_gift);
		tv_name_of_way = (TextView) findViewById(R.id.tv_name_of_way);
		tv_worth_of_gift = (TextView) findViewById(R.id.tv_worth_of_gift);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_will_down = (TextView) findViewById(R.id.tv_will_down);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		l1 = findViewById(R.id.l1);
		ll_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}
private long myVipCardId;
private RechargePlanPack rechargePlanPack;
private CustomProgressDialog pd;
private boolean isFromApplyCard;
/**
 * The Bundle received at launch; gotoNext adds to it and forwards it, so any extras not read here
 * still reach the next screen.
 */
private Bundle bundle;
private long storeId;
private int oilType;
private String storeName;
private int apart;
	/**
	 * Time of the last tap that actually sent a request; it starts at 0, so the first tap always
	 * passes.
	 */
	private long lastTime;
	@Override
	protected void initData() {
		activitygouyoufanganxiangqing = Activitygouyoufanganxiangqing.this;
		pd = Tools.initCPD(this);
		bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			 storeId = bundle.getLong("storeId");
			 myVipCardId = bundle.getLong("myVipCardId");
			 isFromApplyCard = bundle.getBoolean("isFromApplyCard");
			rechargePlanPack = (RechargePlanPack) bundle.getSerializable("rechargePlanPack");
			oilType = bundle.getInt("oilType");
			storeName = bundle.getString("storeName");
			apart = bundle.getInt("apart");
		}
		// The Intent must carry a Bundle under "bundle" with a "rechargePlanPack"; if either is
		// missing, this line throws. Type 1 means gasoline, 2 diesel, and anything else general.
		if (rechargePlanPack.getType()==1)
		{ tv_title.setText("汽油类");
		}else if (rechargePlanPack.getType()==2)
		{
			tv_title.setText("柴油类");
		}
		else{
			tv_title.setText("通用类");
		}
		// apart of 0 forces the general title, whatever the plan type.
		if (apart==0)
		{
			tv_title.setText("通用类");
		}

		
		// The amounts are cut to whole numbers, so a payMoney of 500.0 and attainMoney of 550.8
		// show as "购油500得550".
		tv_name_of_way.setText("购油"+(int)rechargePlanPack.getPayMoney()+"得"+(int)rechargePlanPack.getAttainMoney());
		tv_message_of_ac.setText(rechargePlanPack.getPlanDetail());
		// The gift block shows only when the content is non-null, not empty and not "无".
		if (rechargePlanPack.getSpreeContent() != null&&!rechargePlanPack.getSpreeContent().equals("无")&&!rechargePlanPack.getSpreeContent().equals("")) {
			ll_dalibao.setVisibility(View.VISIBLE);
			rl1.setBackgroundResource(R.mipmap.bg_ac_y);
			l1.setVisibility(View.VISIBLE);
			// Each "+" becomes a line break, so "A+B" is shown as two lines.
			String s = rechargePlanPack.getSpreeContent().replace("+","\n");
			tv_message_of_gift.setText(s);
			// A missing or non-positive gift value hides the total line but keeps its space
			// (INVISIBLE), so the layout does not shift.
			if (rechargePlanPack.getSpreeValue() == null || rechargePlanPack.getSpreeValue() <= 0) {
				tv_worth_of_gift.setVisibility(View.INVISIBLE);
			}
			try {
				tv_worth_of_gift.setText("共计赠送价值"+rechargePlanPack.getSpreeValue()+"元");
			}catch (NullPointerException e)
			{
				tv_worth_of_gift.setVisibility(View.GONE);
			}


		} else {
			ll_dalibao.setVisibility(View.GONE);
			rl1.setBackgroundResource(R.mipmap.bg_oo);
			l1.setVisibility(View.GONE);

		}
		if (rechargePlanPack.getBeginTime() != null && rechargePlanPack.getBeginTime().length() > 0) {
			ll_time.setVisibility(View.VISIBLE);
			// The pattern holds ":00:00" as literal text, so a begin or end time whose minutes and
			// seconds are not "00" fails to parse and leaves that Date null.
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
			Date start = null;
			try {
				start = sdf2.parse(rechargePlanPack.getBeginTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Date end = null;
			try {
				end = sdf2.parse(rechargePlanPack.getEndTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Compared with the parsed end time to work out how many days the plan has left.
			Date secondHalfTimeFormat2 = new Date(System.currentTimeMillis());
			long day=0;
			try {
				long diff = end.getTime() - secondHalfTimeFormat2.getTime();
				 // Integer division cuts the days toward zero: 8.5 days left gives 8 and hides the
				 // warning, 7.9 gives 7 and shows it. If end is null, the exception is caught, day
				 // stays 0, and the warning shows.
				 day=diff/24/60/60/1000;
			} catch (Exception e) {
				e.printStackTrace();

			}
			// More than 7 whole days left hides the "ending soon" label; 7 or fewer, or an end
			// already passed (negative), shows it.
			if (day>7) {
				tv_will_down.setVisibility(View.GONE);

			}else
			{
				tv_will_down.setVisibility(View.VISIBLE);
			}

			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH点");
			// The period is shown only when both dates parsed, e.g. "03月01日 08点-03月31日 20点".
			if (start != null && end != null) {
				tv_time.setText(sdf.format(start) + "-" + sdf.format(end));
			}
		} else

        {
			ll_time.setVisibility(View.GONE);
		}
		tv_buy_now.setOnClickListener(this);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		Tools.dimssDialog(pd);
		if (response != null) {
			Result result = (Result) response;
			if (requestId == RequestUrl.queryIDCard) {
				// SUCCESS means the user is already verified and goes straight on; NEED_IDCARD
				// offers verification first, and any other code shows the server's error text.
				if (result.code == Code.SUCCESS) {// 已经实名认证
					gotoNext();

				} else if (result.code == Code.NEED_IDCARD) {// 未实名认证
					MsgDialog msgDialog=new MsgDialog();
					msgDialog.initMsgDialog(mContext, "提示", "您还未认证,是否前往认证!", new String[]{"去认证", "跳过"}, true,
							new MsgDialog.OnclickListener() {

								@Override
								public void onclick(int pos) {
								    // Button 0 ("去认证") opens RegisterAddInfoActivity with noID set
								    // to 1; the other button skips verification and continues as
								    // if verified.
								    if (pos == 0) {
										Bundle b = new Bundle();
										b.putInt("noID", 1);
										Tools.invoke(mContext, RegisterAddInfoActivity.class, b, false);
									} else {

									gotoNext();
									}
								}
							});

				} else {
					Tools.isStrEmptyShow(mContext, result.error);
				}
			}
		}
	}
	private void gotoNext()
	{
		// Applying for a card leads to NearSelectCardPayActivity; otherwise the payment screen
		// gets storeName and apart, which the card flow does not receive here.
		if (isFromApplyCard) {
			bundle.putSerializable("rechargePlanPack", rechargePlanPack);
			bundle.putLong("storeId", storeId);
			bundle.putLong("myVipCardId", myVipCardId);
			bundle.putBoolean("isFromApplyCard",isFromApplyCard);

			bundle.putInt("oilType", oilType);
			Tools.invoke(this, NearSelectCardPayActivity.class, bundle, true);
		} else {
			bundle.putString("storeName", storeName);
			bundle.putLong("myVipCardId", myVipCardId);
			bundle.putInt("oilType", oilType);
			bundle.putSerializable("rechargePlanPack", rechargePlanPack);
			bundle.putInt("apart", apart);
			Tools.invoke(Activitygouyoufanganxiangqing.this, ActivityMyYoukuPay.class, bundle, true);
		}
		// This screen closes after either branch starts the next one.
		finish();
	}
	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
		// Attaches the buy handler again; it is the same listener initData already set.
		tv_buy_now.setOnClickListener(activitygouyoufanganxiangqing);
	}

	private void requestqueryIDCard() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestqueryIDCard(this), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_buy_now:
			// 两秒内的重复点击不再发起请求
			long nowTime = System.currentTimeMillis();
			// Taps within 2000 ms of the last sent request are ignored: a tap at t sends, t+1500
			// is dropped, t+2500 sends. Dropped taps do not reset the timer.
			if(nowTime - lastTime > 2000){
				lastTime = nowTime;
				requestqueryIDCard();
			}

			break;
		}

	}

}
