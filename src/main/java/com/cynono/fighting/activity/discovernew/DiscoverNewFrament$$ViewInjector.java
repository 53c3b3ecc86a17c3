/*
 * Generated binding code for DiscoverNewFrament. inject looks up twelve views by resource id,
 * casts each to its field type and stores it in the fragment. It also sends clicks on the cart
 * frame and on the confirm text to the fragment's onViewClicked. reset later clears the same
 * twelve fields.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class DiscoverNewFrament$$ViewInjector {
  /**
   * Each findRequiredView call throws, with the quoted description in its message, when the id is
   * absent from source. Each cast fails when the layout holds a view of another type. A binding
   * failure therefore stops inject part way through.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverNewFrament target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'");
    target.ivStore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.jrv_left, "field 'jrvLeft'");
    target.jrvLeft = (JRecyclerView) view;
    view = finder.findRequiredView(source, R.id.fl_sort, "field 'flSort'");
    target.flSort = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.jrv_right, "field 'jrvRight'");
    target.jrvRight = (JRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_car, "field 'flCar' and method 'onViewClicked'");
    target.flCar = (FrameLayout) view;
    // The listener passes on the clicked view itself, so one onViewClicked method can tell the
    // cart and confirm views apart by their ids.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views that were detached.
   */
  public static void reset(DiscoverNewFrament target) {
    target.etSearch = null;
    target.llSearch = null;
    target.ivStore = null;
    target.tvStore = null;
    target.tvAddr = null;
    target.jrvLeft = null;
    target.flSort = null;
    target.jrvRight = null;
    target.tvCount = null;
    target.flCar = null;
    target.tvPrice = null;
    target.tvOk = null;
  }
}
