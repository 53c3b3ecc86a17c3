/*
 * Binds the views of MineApplyForCardActivity's layout to its fields and clears them again. inject
 * finds each required view by id in source through the ButterKnife finder, casts it to the field's
 * type and stores it on target, and sends clicks on the back row to onViewClicked. reset sets the
 * same six fields back to null.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.view.MyGridView;
import com.cynono.gclibrary.view.MyListView;

public class MineApplyForCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.MineApplyForCardActivity target, Object source) {
    View view;
    // The quoted text names the field and method in the finder's error when this id is missing
    // from source.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    // The listener ignores the clicked view and calls the no-argument onViewClicked, which
    // finishes the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.lv_apply_for_card, "field 'mLvApplyForCard'");
    target.mLvApplyForCard = (MyListView) view;
    view = finder.findRequiredView(source, R.id.gv_apply_for_card, "field 'mGvApplyForCard'");
    target.mGvApplyForCard = (MyGridView) view;
  }

  /**
   * Nulls every field that inject set, so the activity keeps no view references after this call.
   */
  public static void reset(com.cynono.fighting.activity.MineApplyForCardActivity target) {
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mTvDescription = null;
    target.mSv = null;
    target.mLvApplyForCard = null;
    target.mGvApplyForCard = null;
  }
}
