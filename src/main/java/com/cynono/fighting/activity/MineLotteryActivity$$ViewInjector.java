/*
 * Binds the lottery screen's tab strip, pager, title texts and back layout into the fields of
 * MineLotteryActivity, and clears them again. inject fetches each view with findRequiredView and
 * casts it to the field's declared type. It also makes a click on the back layout call
 * onViewClicked. reset sets the same five fields to null.
 */
package com.cynono.fighting.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.fighting.view.NoSmallScrollViewPager;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MineLotteryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineLotteryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (NoSmallScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    // Only this view gets a click listener. The other four are bound only as fields.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    // The anonymous listener uses target, which is why the parameter is declared final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
  }

  public static void reset(MineLotteryActivity target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mTvTitle = null;
  }
}
