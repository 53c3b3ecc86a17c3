/*
 * Binds each view field of DiscoverSearchResultActivity by looking it up in the source through
 * ButterKnife's Finder and casting it to the field's type. It also routes clicks on the back icon
 * and the search label to the activity's onViewClicked. reset later nulls the same six fields.
 */
package com.cynono.fighting.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class DiscoverSearchResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverSearchResultActivity target, Object source) {
    View view;
    // The description string names the field and method for the error raised when the view is
    // absent. The same view is stored in the field and then given a listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // etSearch and jrv take no listener, so they are cast and assigned directly without the shared
    // local.
    target.etSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.jrv = (JRecyclerView) finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    view = finder.findRequiredView(source, R.id.fl_sort, "field 'flSort'");
    target.flSort = (FrameLayout) view;
  }

  /**
   * Clears every field that inject set, so the activity no longer holds references to its views.
   */
  public static void reset(DiscoverSearchResultActivity target) {
    target.ivBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.jrv = null;
    target.flSort = null;
  }
}
