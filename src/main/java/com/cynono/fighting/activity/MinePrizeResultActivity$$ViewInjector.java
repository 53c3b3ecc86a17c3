/*
 * Binds the list, header views and refresh layout of MinePrizeResultActivity to its fields. Only
 * the back row gets a click listener, and it calls target.onViewClicked with no argument.
 */
package com.cynono.fighting.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MinePrizeResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MinePrizeResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv, "field 'mElv'");
    target.mElv = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.mSrRefresh = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.sr_refresh, "field 'mSrRefresh'");
  }

  /**
   * Nulls every field set by inject.
   */
  public static void reset(MinePrizeResultActivity target) {
    target.mElv = null;
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mSrRefresh = null;
  }
}
