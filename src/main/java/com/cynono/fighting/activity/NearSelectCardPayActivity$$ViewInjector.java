/*
 * Binds NearSelectCardPayActivity's four view fields by id from a source and sends clicks on the
 * back row to onViewClicked; reset nulls those fields.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

public class NearSelectCardPayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NearSelectCardPayActivity target, Object source) {
    View view;
    // If the id is missing from the source, the lookup fails, and the quoted text names the field
    // in the error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
		public void onClick(View view) {
          target.onViewClicked();
        }
      });
    target.mLvSelectCard = (PullToRefreshListView) finder.findRequiredView(source, R.id.lv_select_card, "field 'mLvSelectCard'");
  }

  /**
   * Only drops the view references; the click listener set in inject stays on the view.
   */
  public static void reset(NearSelectCardPayActivity target) {
    target.mIvBack = null;
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mLvSelectCard = null;
  }
}
