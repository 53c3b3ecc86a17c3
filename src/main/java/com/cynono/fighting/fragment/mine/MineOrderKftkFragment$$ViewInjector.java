/*
 * Looks up the tab strip and the view pager by id in the source and assigns them to the fragment,
 * failing if either is missing; reset sets both back to null so neither view is held after
 * teardown.
 */
package com.cynono.fighting.fragment.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MineOrderKftkFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineOrderKftkFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) view;
  }

  public static void reset(MineOrderKftkFragment target) {
    target.tabs = null;
    target.vp = null;
  }
}
