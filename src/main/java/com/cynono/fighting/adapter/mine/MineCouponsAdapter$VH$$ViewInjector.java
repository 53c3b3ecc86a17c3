/*
 * Binds a coupon row holder's background image, price, name, store, validity text and root
 * container by id, and reset clears them. Each view is required, so a missing id fails inside
 * inject and names the field.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineCouponsAdapter$VH$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineCouponsAdapter.VH target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_store, "field 'tvCouponStore'");
    target.tvCouponStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_time, "field 'tvCouponTime'");
    target.tvCouponTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = (LinearLayout) view;
  }

  /**
   * Sets all six fields that inject filled back to null.
   */
  public static void reset(MineCouponsAdapter.VH target) {
    target.ivBg = null;
    target.tvCouponPrice = null;
    target.tvCouponName = null;
    target.tvCouponStore = null;
    target.tvCouponTime = null;
    target.llRoot = null;
  }
}
