/*
 * Binds the transaction detail screen's views into the fields of MineExchangeDetailActivity and
 * clears them again. inject looks up each view by id in source through the ButterKnife Finder and
 * casts it to the field's declared type. It also makes a click on the back layout call
 * onViewClicked. reset sets the same five fields to null.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

public class MineExchangeDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineExchangeDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    // findRequiredView fails instead of returning null when the id is missing, so once inject
    // returns every field here is set.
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
    view = finder.findRequiredView(source, R.id.tv_total_recharge, "field 'mTvTotalRecharge'");
    target.mTvTotalRecharge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_refuelling, "field 'mTvTotalRefuelling'");
    target.mTvTotalRefuelling = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (PullToRefreshListView) view;
  }

  public static void reset(MineExchangeDetailActivity target) {
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mTvTotalRecharge = null;
    target.mTvTotalRefuelling = null;
    target.mLv = null;
  }
}
