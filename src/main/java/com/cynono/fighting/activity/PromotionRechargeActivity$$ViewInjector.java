/*
 * Binds the recharge screen's views to PromotionRechargeActivity's fields and wires its click
 * handlers. inject looks up each of the 17 views by resource id in source, casts it to the field's
 * declared type and stores it on target. Four of them (back row, Alipay row, WeChat row and pay
 * button) also get a listener that passes the clicked view to target.onViewClicked, which tells
 * them apart by id. reset sets the same 17 fields back to null so the activity no longer holds the
 * views.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class PromotionRechargeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PromotionRechargeActivity target, Object source) {
      View view;
      // findRequiredView fails when the id is absent from source instead of returning null. The
      // quoted text names the field, and the method where there is one, for that failure's
      // message, so every field assigned here is non-null once inject returns.
      view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
      target.mTvLeft = (TextView) view;
      view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
      target.mLlLeft = (PercentLinearLayout) view;
      // The four click listeners all hand the clicked view straight through, so one onViewClicked
      // switch on getId serves back, payment choice and pay.
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_buy_money, "field 'mTvBuyMoney'");
      target.mTvBuyMoney = (TextView) view;
      view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
      target.mIvCard = (ImageView) view;
      view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
      target.mTvDescription = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_need_money, "field 'mTvNeedMoney'");
      target.mTvNeedMoney = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
      target.mTvName = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
      target.mTvGrade = (TextView) view;
      view = finder.findRequiredView(source, R.id.iv_pay_state, "field 'mIvPayState'");
      target.mIvPayState = (ImageView) view;
      view = finder.findRequiredView(source, R.id.ll_payoff, "field 'mLlPayoff' and method 'onViewClicked'");
      target.mLlPayoff = (PercentLinearLayout) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.iv_wechat_state, "field 'mIvWechatState'");
      target.mIvWechatState = (ImageView) view;
      view = finder.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
      target.mLlWechat = (PercentLinearLayout) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.ll_confirm_item, "field 'mLlConfirmItem'");
      target.mLlConfirmItem = (PercentLinearLayout) view;
      view = finder.findRequiredView(source, R.id.v_item, "field 'mVItem'");
      // v_item is stored as a plain View with no cast, so any widget type in the layout fits this
      // field.
      target.mVItem = view;
      view = finder.findRequiredView(source, R.id.tv_now_pay, "field 'mTvNowPay' and method 'onViewClicked'");
      target.mTvNowPay = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.ll_card_item, "field 'mLlCardItem'");
      target.mLlCardItem = (PercentLinearLayout) view;
      view = finder.findRequiredView(source, R.id.ll_view_bg, "field 'mLlViewBg'");
      target.mLlViewBg = (PercentLinearLayout) view;
    }

    /**
     * Clears exactly the 17 fields inject assigned. The listeners attached in inject are not
     * removed from the views.
     */
    public static void reset(PromotionRechargeActivity target) {
      target.mTvLeft = null;
      target.mLlLeft = null;
      target.mTvBuyMoney = null;
      target.mIvCard = null;
      target.mTvDescription = null;
      target.mTvNeedMoney = null;
      target.mTvName = null;
      target.mTvGrade = null;
      target.mIvPayState = null;
      target.mLlPayoff = null;
      target.mIvWechatState = null;
      target.mLlWechat = null;
      target.mLlConfirmItem = null;
      target.mVItem = null;
      target.mTvNowPay = null;
      target.mLlCardItem = null;
      target.mLlViewBg = null;
    }
  }
