/*
 * Binds and unbinds the list view of MineLotteryUnderwayFragment: inject looks up the required
 * view with id lv inside source and casts it into mLv, and reset sets that field back to null.
 */
package com.cynono.fighting.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

public class MineLotteryUnderwayFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MineLotteryUnderwayFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = (PullToRefreshListView) view;
    }

    public static void reset(MineLotteryUnderwayFragment target) {
        target.mLv = null;
    }
}
