/*
 * Binds DiscoverFragment's jrv and llSearch fields from the source view and sends clicks on both
 * views to the fragment's onViewClicked; reset clears the two fields again.
 */
package com.cynono.fighting.fragment.discover;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class DiscoverFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the description naming the field and the
    // method goes into that failure message.
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv' and method 'onViewClicked'");
    target.jrv = (JRecyclerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(DiscoverFragment target) {
    target.jrv = null;
    target.llSearch = null;
  }
}
