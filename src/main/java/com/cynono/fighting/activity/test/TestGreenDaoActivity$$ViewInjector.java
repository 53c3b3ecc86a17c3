/*
 * Binds the four buttons of TestGreenDaoActivity from the view source into its fields and routes
 * every click to the one onViewClicked handler, which tells them apart by view id; reset clears
 * the fields again.
 */
package com.cynono.fighting.activity.test;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

// Generated code from Butter Knife. Do not modify!
public class TestGreenDaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestGreenDaoActivity target, Object source) {
    View view;
    // findRequiredView uses the description in its error when the id is missing from the source,
    // so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
    target.mBtnQuery = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the button fields so the activity no longer holds the views; the click listeners set by
   * inject stay on the views.
   */
  public static void reset(TestGreenDaoActivity target) {
    target.mBtnAdd = null;
    target.mBtnDel = null;
    target.mBtnUpdate = null;
    target.mBtnQuery = null;
  }
}
