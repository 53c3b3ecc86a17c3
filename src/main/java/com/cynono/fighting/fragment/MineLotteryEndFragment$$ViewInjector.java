/*
 * Binds the R.id.lv view from a MineLotteryEndFragment's root into its mLv field. findRequiredView
 * fails when that view is missing, and reset nulls the field again.
 */
package com.cynono.fighting.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

public class MineLotteryEndFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MineLotteryEndFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (PullToRefreshListView) view;
  }

  public static void reset(MineLotteryEndFragment target) {
    target.mLv = null;
  }
}
