/*
 * Binds the cart activity's eighteen view fields by id and wires clicks on five of them (ivLeft,
 * tvRight, tvAll, tvOk, tvOk2) to the activity's single onViewClicked handler. inject runs once
 * against an inflated layout, so every id must already exist in it. reset is its counterpart: it
 * clears the same eighteen fields so the activity stops holding view references.
 */
package com.cynono.fighting.activity.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.view.TextViewDrawable;

public class DiscoverCarActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent instead of leaving a null field. The cast that follows fails if the layout
   * declares a different view type. One local variable is reused for every lookup, so each
   * setOnClickListener must come directly after the lookup of its own view.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverCarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // The clicked view is passed on unchanged so onViewClicked can switch on its id; target is
    // final so the anonymous listener can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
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
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (PercentRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = (TextViewDrawable) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onViewClicked'");
    target.tvOk2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
  }

  /**
   * Only the fields are nulled; the click listeners attached in inject stay on the views.
   */
  public static void reset(DiscoverCarActivity target) {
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
    target.jrv = null;
    target.tvAll = null;
    target.tvPrice = null;
    target.tvOk = null;
    target.tvOk2 = null;
    target.llBottom = null;
  }
}
