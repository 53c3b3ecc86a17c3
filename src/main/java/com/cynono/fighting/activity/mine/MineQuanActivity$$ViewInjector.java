/*
 * Binds the views of MineQuanActivity's layout to the activity's fields and wires three clickable
 * views to one shared handler. inject looks up each id through the finder in source, casts the
 * view to the field's declared type and stores it on target. reset later sets the same eighteen
 * fields back to null. inject must run after the layout exists on source, because every lookup is
 * required.
 */
package com.cynono.fighting.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineQuanActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes the finder fail at that
   * point, and the quoted description names the field, and the method where there is one, in the
   * failure. A view whose class does not match the field type fails the cast instead.
   */
  public static void inject(final ButterKnife.Finder finder, final com.cynono.fighting.activity.mine.MineQuanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (android.widget.ImageView) view;
    // The back icon, tv1 and tv2 each get their own listener, but all three call onViewClicked
    // with the clicked view, and that method tells them apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        @Override
        public void onClick(
          android.view.View p0
        ) {target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    // These containers are typed as the percent layouts from the gclibrary package, so the layout
    // must declare those classes or subclasses of them for the casts to succeed.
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
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money2, "field 'tvMoney2'");
    target.tvMoney2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        @Override
        public void onClick(
          android.view.View p0
        ) {target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        @Override
        public void onClick(
          android.view.View p0
        ) {target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tabs, "field 'llTabs'");
    target.llTabs = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    // The list view is cast to JRecyclerView because the activity builds its RefreshUtil and
    // adapter on that type.
    target.jrv = (com.cynono.gclibrary.rvlist.view.JRecyclerView) view;
  }
  /**
   * Clears only the field references. The click listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(com.cynono.fighting.activity.mine.MineQuanActivity target) {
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
    target.tvMoney = null;
    target.tvMoney2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.llTabs = null;
    target.jrv = null;
  }
}
