/*
 * Connects the activity's layout views to its fields, wires two click handlers, and clears those
 * fields again. inject looks up each id in source through the finder, casts the view to the
 * field's declared type, and assigns it to target. The ll_left and tv_right views also get a
 * listener that forwards the tapped view to target.onViewClicked, which switches on the view id.
 * reset sets the same thirteen fields back to null so the activity stops holding the views; it
 * leaves the listeners attached.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.fighting.view.QuickIndexBarStation;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.CircleLinearLayout;

public class SelectGasStationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.SelectGasStationActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field described in the string when the id is
    // not in source, so a layout missing any of these ids stops injection instead of leaving a
    // null field; mVTitle and mVLine take the plain View without a cast.
    view = finder.findRequiredView(source, R.id.v_title, "field 'mVTitle'");
    target.mVTitle = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (PercentLinearLayout) view;
    // The anonymous listener keeps a reference to the final target, so clicks reach the activity
    // instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
    target.mLlSearch = (CircleLinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_index, "field 'mTvIndex'");
    target.mTvIndex = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mVLine = view;
    view = finder.findRequiredView(source, R.id.qi, "field 'mQi'");
    target.mQi = (QuickIndexBarStation) view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter'");
    target.mTvCenter = (TextView) view;
    // The description names both the field and the handler method, because this view fills a field
    // and also gets the shared onViewClicked listener.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views and still
   * point at target.
   */
  public static void reset(com.cynono.fighting.activity.SelectGasStationActivity target) {
    target.mVTitle = null;
    target.mIvLeft = null;
    target.mIvBack = null;
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mEtSearch = null;
    target.mLlSearch = null;
    target.mLv = null;
    target.mTvIndex = null;
    target.mVLine = null;
    target.mQi = null;
    target.mTvCenter = null;
    target.mTvRight = null;
  }
}
