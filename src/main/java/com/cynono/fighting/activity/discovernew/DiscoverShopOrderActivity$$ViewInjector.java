/*
 * Binds each view of the order-confirmation layout to the field of the same name on
 * DiscoverShopOrderActivity, and routes clicks on iv_left, ll_wx, ll_zfb and tv_ok into that
 * activity's single onViewClicked handler. inject looks up each ID in source, casts the view to
 * the field's declared type and stores it on target. reset clears the same 24 fields back to null.
 * Every lookup is required, so the layout must contain every listed ID.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class DiscoverShopOrderActivity$$ViewInjector {
  /**
   * source is the object the views are searched in; ButterKnife.inject(this) passes the activity
   * itself. target is final so the anonymous click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverShopOrderActivity target, Object source) {
    // One variable is reused for every lookup, so a listener has to be attached before the next
    // findRequiredView call replaces the view.
    View view;
    // The description string is used only in the error raised when the ID is missing from the
    // layout. It names both the field and the method bound to that view.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (android.widget.ImageView) view;
    // All four listeners forward to the same onViewClicked, which tells them apart by
    // view.getId(). A new clickable ID added here needs a matching case there.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    // The cast must match the class actually used in the layout. A plain LinearLayout under
    // ll_left would throw ClassCastException here.
    target.llLeft = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (com.cynono.gclibrary.percentlayout.PercentRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lvShop'");
    target.lvShop = (com.cynono.gclibrary.view.MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
    target.tvPriceTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_way, "field 'tvSendWay'");
    target.tvSendWay = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_select_wx, "field 'ivSelectWx'");
    target.ivSelectWx = (android.widget.ImageView) view;
    // The click is bound to the ll_wx container rather than to the iv_select_wx icon, so a tap
    // anywhere in the row reaches the handler.
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_select_zfb, "field 'ivSelectZfb'");
    target.ivSelectZfb = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    // In the activity, a tv_ok click opens DiscoverShopOrderResultActivity.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Undoes inject by nulling every bound field. The click listeners set on the views are not
   * removed here.
   */
  public static void reset(DiscoverShopOrderActivity target) {
    target.ivLeft = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.llTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvShare = null;
    target.ivRight2 = null;
    target.rlTitle = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvStore = null;
    target.lvShop = null;
    target.tvPriceTotal = null;
    target.tvSendWay = null;
    target.ivSelectWx = null;
    target.llWx = null;
    target.ivSelectZfb = null;
    target.llZfb = null;
    target.tvPrice = null;
    target.tvOk = null;
  }
}
