/*
 * Binds the three views of MineWaitGetCardActivity and clears them again. inject looks each view
 * up by id as a required view, casts it to the field's type and stores it on the target. It also
 * routes clicks on the left layout to target.onViewClicked. reset sets the same three fields back
 * to null.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MineWaitGetCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineWaitGetCardActivity target, Object source) {
    View view;
    // The text passed with each id names the field or method that needs the view, and
    // findRequiredView uses it when it reports a missing view.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    // The anonymous listener keeps its own reference to target, so reset nulling the fields does
    // not detach it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_get_card, "field 'mRvGetCard'");
    target.mRvGetCard = (XRecyclerView) view;
  }

  public static void reset(MineWaitGetCardActivity target) {
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mRvGetCard = null;
  }
}
