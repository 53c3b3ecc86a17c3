/*
 * Looks up R.id.rv_sort in the source through the finder and stores it as the holder's rvSort;
 * reset clears it again. A layout without that id makes findRequiredView fail.
 */
package com.cynono.fighting.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class KeywordSortHolder$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.adapter.discover.KeywordSortHolder.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_sort, "field 'rvSort'");
    target.rvSort = (RecyclerView) view;
  }

  public static void reset(com.cynono.fighting.adapter.discover.KeywordSortHolder.ViewHolder target) {
    target.rvSort = null;
  }
}
