/*
 * Binds the fragment's jrv field to the view with id jrv found in the source. Finding it is
 * required and fails with a message naming field 'jrv' if absent. reset sets jrv back to null.
 */
package com.cynono.fighting.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MineOrderKftkApply1Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineOrderKftkApply1Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
  }

  public static void reset(MineOrderKftkApply1Fragment target) {
    target.jrv = null;
  }
}
