/*
 * Binds the 13 views of the payment-result layout to DiscoverShopOrderResultActivity's fields by
 * ID, and forwards clicks on iv_left and tv_ok to its onViewClicked. reset nulls the same fields.
 * Each ID is required, so a missing one stops the binding with an error.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class DiscoverShopOrderResultActivity$$ViewInjector {
  /**
   * target is final so that the click listeners created below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverShopOrderResultActivity target, Object source) {
    View view;
    // The description text appears only in the error raised when iv_left is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (android.widget.ImageView) view;
    // Clicks are forwarded unchanged. onViewClicked then picks the action from the clicked view's
    // ID.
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
    // The cast must match the class used in the layout, or a ClassCastException is thrown here.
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
    // tv_ok is the second and last view given a click listener in this class.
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
   * Nulls every field that inject set. The listeners stay attached to the views.
   */
  public static void reset(DiscoverShopOrderResultActivity target) {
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
    target.tvOk = null;
  }
}
