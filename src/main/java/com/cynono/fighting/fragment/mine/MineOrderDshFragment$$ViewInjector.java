/*
 * Binds the fragment's jrv field to the JRecyclerView with id jrv found in the given source, which
 * ButterKnife requires to exist, and nulls that field again on reset.
 */
package com.cynono.fighting.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class MineOrderDshFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.fragment.mine.MineOrderDshFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
  }

  public static void reset(com.cynono.fighting.fragment.mine.MineOrderDshFragment target) {
    target.jrv = null;
  }
}
