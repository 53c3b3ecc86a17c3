/*
 * Binds the order payment screen's views. inject looks up each required view by id from source and
 * casts it into the matching OrderPayActivity field. It routes clicks on the back icon, both
 * payment-method rows and the confirm button into target.onViewClicked. reset clears the same
 * fields. Every id named must exist in the source's layout, because each lookup uses
 * findRequiredView.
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

public class OrderPayActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. The local view is reused for
   * each lookup, so each cast and listener applies only to the view fetched just before it.
   */
  public static void inject(ButterKnife.Finder finder, final OrderPayActivity target, Object source) {
    View view;
    // The description string is used only in the finder's error message. A missing view raises an
    // exception, and a wrong view type fails the cast, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.iv_select_wx, "field 'ivSelectWx'");
    target.ivSelectWx = (ImageView) view;
    // Both payment rows forward to the same handler, which tells them apart by view id, so this id
    // must match a case in onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_select_zfb, "field 'ivSelectZfb'");
    target.ivSelectZfb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = (LinearLayout) view;
    // The confirm button is the only bound view that starts a network request, through its case in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields inject sets. Listeners already attached to the views are left in
   * place.
   */
  public static void reset(OrderPayActivity target) {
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
    target.llBg = null;
    target.tvOk = null;
  }
}
