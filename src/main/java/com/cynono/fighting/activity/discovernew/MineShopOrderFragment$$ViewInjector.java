/*
 * Binds MineShopOrderFragment's jrv field to the view with id jrv in source, which throws if that
 * id is missing; reset clears the field back to null.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class MineShopOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MineShopOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
  }

  public static void reset(MineShopOrderFragment target) {
    target.jrv = null;
  }
}
