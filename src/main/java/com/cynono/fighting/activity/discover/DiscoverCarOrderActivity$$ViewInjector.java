/*
 * Binds the car order screen's views to the fields of DiscoverCarOrderActivity and sends clicks
 * from five of those views to its single onViewClicked handler. inject runs once the activity's
 * content view exists; reset later clears the same field references. The ll_psfs view gets a click
 * listener but is never stored in a field, so reset has nothing to clear for it.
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
import com.cynono.gclibrary.view.MyListView;

public class DiscoverCarOrderActivity$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's finder, which fails with the quoted description if the
   * id is absent from the layout; the cast after it throws ClassCastException if the view at that
   * id has a different type. target is final so the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverCarOrderActivity target, Object source) {
    View view;
    // The description names both the field and the method, so a missing iv_left is reported as
    // breaking both bindings.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // Each listener forwards the clicked view unchanged, which lets onViewClicked tell the sources
    // apart by id in one switch.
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
    view = finder.findRequiredView(source, R.id.tv_addr_location, "field 'tvAddrLocation'");
    target.tvAddrLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addr_no, "field 'tvAddrNo'");
    target.tvAddrNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addr_name, "field 'tvAddrName'");
    target.tvAddrName = (TextView) view;
    // ll_addr is both stored and made clickable, like iv_left, iv_yhj_more and tv_ok.
    view = finder.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The list is stored as the library's MyListView type, so the layout must declare that class
    // at this id for the cast to pass.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yhj_price, "field 'tvYhjPrice'");
    target.tvYhjPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_yhj_more, "field 'ivYhjMore' and method 'onViewClicked'");
    target.ivYhjMore = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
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
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Binding ll_psfs for a click only means no field refers to it; the view is reached only
    // through this listener.
    view = finder.findRequiredView(source, R.id.ll_psfs, "method 'onViewClicked'");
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
   * Nulls every field that inject assigned, leaving click listeners attached to the views
   * themselves; calling it before inject just sets already-null fields to null.
   */
  public static void reset(DiscoverCarOrderActivity target) {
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
    target.tvAddrLocation = null;
    target.tvAddrNo = null;
    target.tvAddrName = null;
    target.llAddr = null;
    target.lv = null;
    target.tvShopPrice = null;
    target.tvYhjPrice = null;
    target.ivYhjMore = null;
    target.tvPrice = null;
    target.tvOk = null;
  }
}
