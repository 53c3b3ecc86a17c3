/*
 * Binds the registration screen's phone and code inputs and its two buttons to the activity's
 * fields. Clicks on the get-code and next buttons are sent to onViewClicked, and reset clears all
 * four fields.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineRegisterActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final MineRegisterActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set.
   */
  public static void reset(MineRegisterActivity target) {
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mTvNext = null;
  }
}
