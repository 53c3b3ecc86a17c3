/*
 * Binds the views of MineCardActivity's layout to its fields and clears them again. inject finds
 * five required views by id through the ButterKnife finder, casts them and stores them on target.
 * Clicks on the back row and on the right-hand text both go to onViewClicked(View), and reset
 * nulls the same five fields.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MineCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.MineCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is passed on, so onViewClicked can tell the back row from the right
          // text by its id.
          target.onViewClicked(p0);
        }
      });
    // This is the second view wired to the same method, and its click listener matches the back
    // row's.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_card, "field 'mRvCard'");
    target.mRvCard = (XRecyclerView) view;
  }

  /**
   * Nulls every field that inject set, so no view references stay on the activity.
   */
  public static void reset(com.cynono.fighting.activity.MineCardActivity target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlLeft = null;
    target.mTvRight = null;
    target.mRvCard = null;
  }
}
