/*
 * Binds the views of the product review activity from its layout into that activity's fields, and
 * connects four of them to its single click handler. inject resolves each id through the
 * ButterKnife Finder against the given source, casts the result to the field's type and stores it
 * on the target. reset sets the same eighteen fields back to null. inject has to run before the
 * activity uses any of these fields. After reset, the fields are null again until inject is called
 * once more.
 */
package com.cynono.fighting.activity.discover;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.gclibrary.view.TextViewDrawable;

public class DiscoverShopCommentActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails the whole binding instead of leaving
   * a null field. The quoted description names the field, plus the method where there is one, so
   * the failure message points at the binding that broke. target is final so that the anonymous
   * click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.discover.DiscoverShopCommentActivity target, Object source) {
    // Scratch reference reused for every lookup, so that a listener can be attached to the same
    // view that was just cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // Forwards the click to the activity's shared handler, which tells the sources apart by view
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No listener is needed for this view, so it is cast and stored directly without going through
    // the scratch variable.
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
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.tv_hpl, "field 'tvHpl'");
    target.tvHpl = (TextView) view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) view;
    // Binds the second of the four clickable views; its clicks go to the same handler as ivLeft.
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = (TextViewDrawable) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Binds tvOk1; its clicks reach onViewClicked with this view as the argument.
    view = finder.findRequiredView(source, R.id.tv_ok1, "field 'tvOk1' and method 'onViewClicked'");
    target.tvOk1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Binds tvOk2, the last clickable view, wired the same way as tvOk1.
    view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onViewClicked'");
    target.tvOk2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Clears every field that inject set, in the same order. It leaves the listeners set on the
   * views untouched.
   */
  public static void reset(com.cynono.fighting.activity.discover.DiscoverShopCommentActivity target) {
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
    target.tabs = null;
    target.tvHpl = null;
    target.vp = null;
    target.tvCar = null;
    target.tvOk1 = null;
    target.tvOk2 = null;
  }
}
