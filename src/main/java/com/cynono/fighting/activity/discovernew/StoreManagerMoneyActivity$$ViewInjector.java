/*
 * Binds the views of StoreManagerMoneyActivity's layout to its fields, wires click handling, and
 * can clear those fields again. inject looks up each id in source through the ButterKnife Finder,
 * casts the result to the field's declared type and stores it on target. Six of the views also get
 * a listener that forwards every click to target.onViewClicked, which tells them apart by view id.
 * reset nulls each field that inject set, so it belongs after inject, once the views are no longer
 * used.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class StoreManagerMoneyActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is absent from source, and the description string names the
   * field or method in that error. A layout lacking any one of these ids therefore stops injection
   * partway, leaving later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.discovernew.StoreManagerMoneyActivity target, Object source) {
    // view is reused for each lookup, so each setOnClickListener call attaches to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (android.widget.ImageView) view;
    // A click on the left icon goes to the shared handler; every listener in this method forwards
    // to the same onViewClicked.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ivBack is cast straight from the lookup without going through view and gets no listener.
    target.ivBack = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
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
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    // tv_cash both fills a field and forwards its clicks.
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    // ll_time is bound to a field and forwards clicks, but the handler has no case for its id.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The cast fixes the layout's jrv element to a JRecyclerView; any other type there would fail
    // with a ClassCastException at this line.
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (com.cynono.gclibrary.rvlist.view.JRecyclerView) view;
    // The three tag containers are looked up only to receive clicks, and no field keeps them.
    view = finder.findRequiredView(source, R.id.ll_tag1, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tag2, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tag3, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // arrayOf keeps the order tv_tag1, tv_tag2, tv_tag3, so index 0 to 2 lines up with the type
    // values the activity assigns for ll_tag1 to ll_tag3.
    target.tvTags = ButterKnife.Finder.arrayOf((android.widget.TextView) finder.findRequiredView(source, R.id.tv_tag1, "tvTags"), (android.widget.TextView) finder.findRequiredView(source, R.id.tv_tag2, "tvTags"), (android.widget.TextView) finder.findRequiredView(source, R.id.tv_tag3, "tvTags"));
    // vTags uses the same order as tvTags but plain View elements, so no cast is needed.
    target.vTags = ButterKnife.Finder.arrayOf(finder.findRequiredView(source, R.id.v_tag1, "vTags"), finder.findRequiredView(source, R.id.v_tag2, "vTags"), finder.findRequiredView(source, R.id.v_tag3, "vTags"));
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views.
   */
  public static void reset(com.cynono.fighting.activity.discovernew.StoreManagerMoneyActivity target) {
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
    target.tvPrice = null;
    target.tvCash = null;
    target.tvTime = null;
    target.llTime = null;
    target.jrv = null;
    target.tvTags = null;
    target.vTags = null;
  }
}
