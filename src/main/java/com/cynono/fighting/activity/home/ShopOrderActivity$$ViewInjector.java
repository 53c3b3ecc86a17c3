/*
 * Binds the views of ShopOrderActivity's layout to the activity's fields and routes clicks from
 * five of them to its single onViewClicked handler. inject fills the fields. reset empties them
 * again. inject has to run before the activity touches any of these fields.
 * ButterKnife.inject(this) in the activity's onCreate calls it with the activity as both target
 * and source.
 */
package com.cynono.fighting.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class ShopOrderActivity$$ViewInjector {
  /**
   * Each id is looked up with findRequiredView. If the view is missing from the source,
   * ButterKnife fails with the quoted description (for example "field 'tvOk'") so the message
   * names the field. The result is cast to the field's declared type, so a layout view of another
   * class fails here with a cast error. That happens at bind time, not on first use.
   */
  public static void inject(ButterKnife.Finder finder, final ShopOrderActivity target, Object source) {
    View view;
    // The description also names 'onViewClicked' because this view gets a click listener below,
    // not just a field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // The listener passes the clicked view through unchanged. The activity then tells the back
    // button, the two way rows, the address row and the confirm button apart by view.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No listener is needed here, so the found view is cast and stored directly without going
    // through the shared local.
    target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (PercentLinearLayout) view;
    target.ivRight = (ImageView) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.tvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (TextView) view;
    target.ivRight2 = (ImageView) finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (PercentRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tvWay'");
    target.tvWay = (TextView) view;
    // The payment-way row. Clicking it opens the bottom dialog in payment mode (type 0).
    view = finder.findRequiredView(source, R.id.ll_way, "field 'llWay' and method 'onViewClicked'");
    target.llWay = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivStore = (ImageView) finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = (TextView) view;
    target.ivShop = (ImageView) finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'tvPriceUnit'");
    target.tvPriceUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yh_price, "field 'tvYhPrice'");
    target.tvYhPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_get_way, "field 'tvGetWay'");
    target.tvGetWay = (TextView) view;
    // The delivery-way row. Clicking it opens the same dialog in delivery mode (type 1).
    view = finder.findRequiredView(source, R.id.ll_get_way, "field 'llGetWay' and method 'onViewClicked'");
    target.llGetWay = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvAddr = (TextView) finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    // The address row. Clicking it starts the address screen with request code 100.
    view = finder.findRequiredView(source, R.id.ll_addr_select, "field 'llAddrSelect' and method 'onViewClicked'");
    target.llAddrSelect = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llAddr = (LinearLayout) finder.findRequiredView(source, R.id.ll_addr, "field 'llAddr'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    // The submit button. Clicking it runs the activity's checks and then places the order.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The coupon row and its amount are bound like the rest. The activity hides this row when the
    // item has no oilRoll value.
    target.llYqhz = (LinearLayout) finder.findRequiredView(source, R.id.ll_yqhz, "field 'llYqhz'");
    view = finder.findRequiredView(source, R.id.tv_yqhz_price, "field 'tvYqhzPrice'");
    target.tvYqhzPrice = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the activity no longer holds the
   * views. Only the fields are cleared. The click listeners set in inject stay attached to the
   * views themselves.
   */
  public static void reset(ShopOrderActivity target) {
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
    target.tvWay = null;
    target.llWay = null;
    target.ivStore = null;
    target.tvStore = null;
    target.ivShop = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvPriceUnit = null;
    target.tvCount = null;
    target.tvTotalPrice = null;
    target.tvYhPrice = null;
    target.tvGetWay = null;
    target.llGetWay = null;
    target.tvAddr = null;
    target.llAddrSelect = null;
    target.llAddr = null;
    target.tvPrice = null;
    target.tvOk = null;
    target.llYqhz = null;
    target.tvYqhzPrice = null;
  }
}
