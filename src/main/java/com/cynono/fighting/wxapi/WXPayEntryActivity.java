/*
 * Handles the WeChat payment result after WXManager dispatches the launching intent to onResp. For
 * payment responses it first clears the stored paying flag. On success it asks the first live
 * payment screen, found through static instance fields, to query its order, broadcasts an Order
 * with the saved order number over RxBus, and finishes. Failure and cancel codes reset the paying
 * state on the screens that expose it, then finish. Responses of other types or codes leave the
 * activity open.
 */
package com.cynono.fighting.wxapi;

import android.os.Bundle;

import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.HomeComfirmDonateActivity;
import com.cynono.fighting.activity.MineConfirmRechargeActivity;
import com.cynono.fighting.activity.MineOilPayActivity;
import com.cynono.fighting.activity.NearOrderDetailActivity;
import com.cynono.fighting.activity.PromotionRechargeActivity;
import com.cynono.fighting.activity.activitynew.ActivityMyYoukuPay;
import com.cynono.fighting.activity.activitynew.NewActivityPay;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.home.OrderPayActivity;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	/**
	 * Becomes true after the first order query and is never reset here, so one instance queries at
	 * most once, even across repeated responses.
	 */
	private boolean isback = false;
	private CustomProgressDialog pd;
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		// Dispatches the payment result carried by the intent to this activity's onReq or onResp.
		WXManager.instance().handleIntent(getIntent(), this);
		pd = Tools.initCPD(this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (ActivityMyYoukuPay.activityMyYoukuPay != null) {
			// Dismissed for every response, of any type, before the type check.
			ActivityMyYoukuPay.activityMyYoukuPay.pd.dismiss();
		}
		Bundle bundle = new Bundle();
		// 5: 微信支付回调类型
		if (resp.getType() == 5) {
			// Cleared before the code is checked, so success, failure and cancel all reset it.
			SharePreference.getInstance(mContext).setCustomUrl("isPaying", false);
			if (resp.errCode == 0) {
				// If a query throws, the exception is logged and the remaining screens are skipped.
				try {
					L.e("准备回调");
					// Screens are checked in this fixed order and only the first non-null one
					// queries; for example, with NewActivityPay and OrderPayActivity both alive,
					// only NewActivityPay.requestorderquery runs.
					if (PayActivity.payActivity != null) {
						if (!isback) {
							PayActivity.payActivity.requestorderquery();
							isback = true;
						}
					}
					if (NewActivityPay.newActivityPay != null) {
						if (!isback) {
							NewActivityPay.newActivityPay.requestorderquery();
							isback = true;
						}
					}
					if (NearOrderDetailActivity.nearOrderDetailActivity != null) {
						if (!isback) {
							NearOrderDetailActivity.nearOrderDetailActivity.requestorderquery();
							isback = true;
						}
					}
					if (ActivityMyYoukuPay.activityMyYoukuPay != null) {
						if (!isback) {
							ActivityMyYoukuPay.activityMyYoukuPay.requestweChatOrderQuery();
							isback = true;
						}
					}
					if (HomeComfirmDonateActivity.homeComfirmDonateActivity != null) {
						if (!isback) {
							HomeComfirmDonateActivity.homeComfirmDonateActivity.requestorderquery();
							isback = true;
						}
					}
					if (MineConfirmRechargeActivity.mineConfirmRechargeActivity != null) {
						if (!isback) {
							MineConfirmRechargeActivity.mineConfirmRechargeActivity.requestweChatOrderQuery();
							isback = true;
						}
					}
					if (PromotionRechargeActivity.promotionRechargeActivity != null) {
						if (!isback) {
							PromotionRechargeActivity.promotionRechargeActivity.requestweChatOilCardOrderQuery();
							isback = true;
						}
					}
					if (OrderPayActivity.orderPayActivity != null) {
						if (!isback) {
							OrderPayActivity.orderPayActivity.reqeustwineOrderQuery();
							isback = true;
						}
					}
					if (MineOilPayActivity.mineOilPayActivity != null) {
						if (!isback) {
							MineOilPayActivity.mineOilPayActivity.requestorderquery();
							isback = true;
						}
					}
				} catch (Exception e) {
					L.e("order query failed: " + e);
				}
				// Runs even when a query threw, so subscribers still get the order number saved in
				// SharePreference.
				Order order = new Order();
				order.orderNum = SharePreference.getInstance(this).getOrderNum();
				RxBus.getInstance().send(order);
				finish();
			}
			// Only PayActivity receives an explicit failure callback; NewActivityPay and
			// ActivityMyYoukuPay just have ispaying cleared.
			if (resp.errCode == -1) {
				Tools.isStrEmptyShow(this, "支付失败,请重试!");
				if (PayActivity.payActivity != null) {
					PayActivity.payActivity.wechatPayFail();
				}
				if (NewActivityPay.newActivityPay != null) {
					NewActivityPay.newActivityPay.ispaying = false;
				}
				if (ActivityMyYoukuPay.activityMyYoukuPay != null) {
					ActivityMyYoukuPay.activityMyYoukuPay.ispaying = false;
				}
				finish();
			}
			if (resp.errCode == -2) {
				Tools.isStrEmptyShow(this, "取消支付");
				if (PayActivity.payActivity != null) {
					PayActivity.payActivity.wechatPayCancel();
				}
				if (NewActivityPay.newActivityPay != null) {
					NewActivityPay.newActivityPay.ispaying = false;
				}
				if (ActivityMyYoukuPay.activityMyYoukuPay != null) {
					ActivityMyYoukuPay.activityMyYoukuPay.ispaying = false;
					// Cancel also calls setclick on the Youku screen, which the failure branch
					// does not.
					ActivityMyYoukuPay.activityMyYoukuPay.setclick();
				}
				finish();
			}
		}
	}

	/**
	 * Empty, so responses delivered here are ignored.
	 */
	@Override
	public void onSuccess(int requestId, Response response) {
	}
}
