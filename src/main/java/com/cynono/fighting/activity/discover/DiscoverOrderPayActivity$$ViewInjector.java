/*
 * Binds the views of DiscoverOrderPayActivity's layout to its fields and sends clicks on four of
 * them (iv_left, ll_wx, ll_zfb, bt_ok) to the activity's single onViewClicked handler. inject
 * needs source to already hold the inflated layout, because each id is looked up with
 * findRequiredView, and ButterKnife raises an error naming the field when an id is absent. reset
 * nulls the same fields again, so both lists must change together whenever a bound view is added
 * or removed.
 */
package com.cynono.fighting.activity.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class DiscoverOrderPayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverOrderPayActivity target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same instance that is cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // The anonymous listener captures target, which is why the parameter is final, and passes on
    // the clicked view unchanged so onViewClicked can switch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.tvLeft = (TextView) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.llLeft = (PercentLinearLayout) finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.ivTitle = (ImageView) finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.llTitle = (PercentLinearLayout) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.ivRight = (ImageView) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.tvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvShare = (TextView) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.ivRight2 = (ImageView) finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.rlTitle = (PercentRelativeLayout) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.ivSelectWx = (ImageView) finder.findRequiredView(source, R.id.iv_select_wx, "field 'ivSelectWx'");
    // The option is picked by tapping the ll_wx row, not the ivSelectWx icon; the activity only
    // shows or hides the icon.
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivSelectZfb = (ImageView) finder.findRequiredView(source, R.id.iv_select_zfb, "field 'ivSelectZfb'");
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // bt_ok shares the same forwarding handler as the other three clickable views; the activity
    // tells them apart only by id.
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears all seventeen fields that inject set, so the activity stops holding its view
   * references; the listeners attached in inject are left on the views.
   */
  public static void reset(DiscoverOrderPayActivity target) {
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
    target.ivSelectWx = null;
    target.llWx = null;
    target.ivSelectZfb = null;
    target.llZfb = null;
    target.btOk = null;
  }
}
