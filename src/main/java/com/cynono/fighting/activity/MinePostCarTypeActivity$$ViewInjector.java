/*
 * Binds the views of MinePostCarTypeActivity to its annotated fields and routes clicks on the back
 * row and the OK button to target.onViewClicked, passing the clicked view. reset clears the same
 * four fields.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MinePostCarTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MinePostCarTypeActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mEtContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = (TextView) view;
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
   * Drops the view references so the activity no longer holds its views.
   */
  public static void reset(MinePostCarTypeActivity target) {
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mEtContent = null;
    target.mTvOk = null;
  }
}
