/*
 * Binds each view field of DiscoverShopDesActivity to its view in the inflated layout and routes
 * its click events back to the activity. inject looks up every id through the ButterKnife finder
 * in the given source, casts the result to the field's type and stores it on the target. For eight
 * of the views it also installs a listener that forwards the clicked view to the activity's single
 * onViewClicked handler. reset clears the same fields so the activity stops holding its views.
 */
package com.cynono.fighting.activity.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class DiscoverShopDesActivity$$ViewInjector {
  /**
   * Reuses one local for every lookup. findRequiredView throws as soon as an id is missing from
   * source, naming the field in its message, so the layout must contain all 32 ids before any
   * field is assigned. source can be the activity or a view, so the finder decides where the
   * search happens.
   */
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.discover.DiscoverShopDesActivity target, Object source) {
    View view;
    // The cast fails with ClassCastException if the layout declares this id with a view type other
    // than the field's type, which applies to every assignment below.
    view = finder.findRequiredView(source, R.id.sib, "field 'sib'");
    target.sib = (com.cynono.fighting.banner.SimpleImageBanner) view;
    // The description names both the field and the handler because this view also gets a click
    // listener, and the message appears only if the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (android.widget.ImageView) view;
    // The listener holds the final target and passes the clicked view itself, so onViewClicked can
    // tell the views apart only by switching on the view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tvPriceOld'");
    target.tvPriceOld = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
    target.tvTag3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sj_addr, "field 'tvSjAddr'");
    target.tvSjAddr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sjcn, "field 'tvSjcn'");
    target.tvSjcn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bjfs, "field 'tvBjfs'");
    target.tvBjfs = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hpl, "field 'tvHpl'");
    target.tvHpl = (android.widget.TextView) view;
    // llComment and tvSeeComment are both wired to the same handler, which opens the comment
    // screen for either one.
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = (com.cynono.gclibrary.view.MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_see_comment, "field 'tvSeeComment' and method 'onViewClicked'");
    target.tvSeeComment = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tvCar is a TextViewDrawable from the library rather than a plain TextView, so the layout
    // must declare that class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = (com.cynono.gclibrary.view.TextViewDrawable) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok1, "field 'tvOk1' and method 'onViewClicked'");
    target.tvOk1 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onViewClicked'");
    target.tvOk2 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onViewClicked'");
    target.tvDes = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ivLeft is the last view wired for clicks. It and ivBack both end up closing the activity in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title bar views from here down are bound as fields only, with no listeners attached.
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
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    // sv is bound last. The activity later registers its scroll callback on this instance, so the
    // binding has to be in place before initData runs.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (com.cynono.fighting.view.MyScrollView) view;
  }
  /**
   * Sets all 32 fields set by inject back to null. Any later access through these fields gives a
   * NullPointerException, so it must only run once the activity no longer touches its views.
   */
  public static void reset(com.cynono.fighting.activity.discover.DiscoverShopDesActivity target) {
    target.sib = null;
    target.ivBack = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvName = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.tvSjAddr = null;
    target.tvSjcn = null;
    target.tvBjfs = null;
    target.tvHpl = null;
    target.llComment = null;
    target.lvComment = null;
    target.tvSeeComment = null;
    target.tvCar = null;
    target.tvOk1 = null;
    target.tvOk2 = null;
    target.tvDes = null;
    target.ivLeft = null;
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
    target.llTop = null;
    target.sv = null;
  }
}
