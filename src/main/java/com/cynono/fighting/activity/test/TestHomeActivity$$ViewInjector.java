/*
 * Binds the RecyclerView with id xRv_test into TestHomeActivity.xRvTest, failing if the layout
 * lacks it; reset drops that reference.
 */
package com.cynono.fighting.activity.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

// Generated code from Butter Knife. Do not modify!
public class TestHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRv_test, "field 'xRvTest'");
    target.xRvTest = (RecyclerView) view;
  }

  public static void reset(TestHomeActivity target) {
    target.xRvTest = null;
  }
}
