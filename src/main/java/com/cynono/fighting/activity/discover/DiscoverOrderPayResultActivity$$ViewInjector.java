/*
 * Binds DiscoverOrderPayResultActivity's title-bar, notice and action views to its fields and
 * hooks three of them (iv_left, tv_see_order and bt_ok) to the activity's onViewClicked. inject
 * needs source to already hold the inflated layout, because each id is fetched with
 * findRequiredView, which fails with the field name in its message when the id is missing. reset
 * sets back to null the fifteen fields that inject fills.
 */
package com.cynono.fighting.activity.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class DiscoverOrderPayResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverOrderPayResultActivity target, Object source) {
    View view;
    // Each clickable view is fetched once into view, so the same instance is stored in the field
    // and given the listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // The clicked view is passed on unchanged; the activity tells the three sources apart by
    // getId.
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
    // tvNotice gets no listener; the activity only styles it.
    target.tvNotice = (TextView) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    // tv_see_order is a TextView but becomes clickable because a listener is set on it here.
    view = finder.findRequiredView(source, R.id.tv_see_order, "field 'tvSeeOrder' and method 'onViewClicked'");
    target.tvSeeOrder = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
   * Nulls every field that inject assigned, in the same order; keep both lists aligned when the
   * layout gains or loses a bound view.
   */
  public static void reset(DiscoverOrderPayResultActivity target) {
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
    target.tvNotice = null;
    target.tvSeeOrder = null;
    target.btOk = null;
  }
}
