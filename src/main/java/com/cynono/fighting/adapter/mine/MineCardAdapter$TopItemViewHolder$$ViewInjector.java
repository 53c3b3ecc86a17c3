/*
 * Binds the header row holder's pending-card label and its container by id, and reset clears them.
 * Both views are required, so a layout without either id fails inside inject.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineCardAdapter$TopItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineCardAdapter.TopItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wait_get_card, "field 'mTvWaitGetCard'");
    target.mTvWaitGetCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_wait_get_card, "field 'mLlWaitGetCard'");
    target.mLlWaitGetCard = (LinearLayout) view;
  }

  /**
   * Undoes inject by nulling both fields it set.
   */
  public static void reset(MineCardAdapter.TopItemViewHolder target) {
    target.mTvWaitGetCard = null;
    target.mLlWaitGetCard = null;
  }
}
