/*
 * Binds the eighteen views of OrderOilDesActivity's order-detail layout to the activity's fields
 * and routes taps on the left icon to onViewClicked. Every lookup uses ButterKnife's required-view
 * finder, so the layout must contain each listed id or injection fails with the quoted field
 * description. reset undoes the binding by setting each of the same fields to null.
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

public class OrderOilDesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderOilDesActivity target, Object source) {
    View view;
    // The description names both a field and a method because this one view is stored as a field
    // and also acts as the click source.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // Clicks pass through unchanged; onViewClicked decides the action from the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ivBack has no listener, so its lookup result is cast and stored directly.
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
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (PercentRelativeLayout) view;
    // From here on the views belong to the order body: store image, name, price, status and the
    // two containers that the activity later fills with info rows.
    view = finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'");
    target.ivStore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    // llInfo and llInfo2 are cast to plain LinearLayout to match the activity's field types; the
    // activity appends child rows into them.
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_info2, "field 'llInfo2'");
    target.llInfo2 = (LinearLayout) view;
  }

  /**
   * Clears the eighteen fields in the same order inject set them; the ivLeft click listener stays
   * attached.
   */
  public static void reset(OrderOilDesActivity target) {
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
    target.ivStore = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.llInfo = null;
    target.llInfo2 = null;
  }
}
