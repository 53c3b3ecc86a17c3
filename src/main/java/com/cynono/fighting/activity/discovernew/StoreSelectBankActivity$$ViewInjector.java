/*
 * Binds the views of StoreSelectBankActivity's layout to its fields and sends taps on the left
 * icon to the activity's onViewClicked handler. inject needs a source that already holds every
 * listed id, and reset sets the same thirteen fields back to null so the activity drops its view
 * references.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class StoreSelectBankActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreSelectBankActivity target, Object source) {
    View view;
    // findRequiredView throws an exception quoting this description when the layout has no view
    // with this id, so a missing view fails at injection rather than as a later null field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // The anonymous listener reads target, which is why that parameter is final; each click is
    // forwarded with the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No listener is attached here, so the lookup is cast and stored in one step without the
    // shared view variable.
    target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (PercentRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
  }

  /**
   * Clears each field that inject assigned, in the same order; the click listener set on ivLeft is
   * not removed.
   */
  public static void reset(StoreSelectBankActivity target) {
    target.ivLeft = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.llTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvShare = null;
    target.ivRight2 = null;
    target.rlTitle = null;
    target.jrv = null;
  }
}
