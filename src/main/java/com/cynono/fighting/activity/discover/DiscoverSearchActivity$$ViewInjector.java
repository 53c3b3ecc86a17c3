/*
 * Binds the search screen's back icon, input field, search button, search box, delete icon and tag
 * layout to DiscoverSearchActivity, and routes clicks on iv_back, tv_search and iv_del to its
 * onViewClicked. reset clears those six fields again, and like inject it must name every field the
 * activity annotates.
 */
package com.cynono.fighting.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DiscoverSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverSearchActivity target, Object source) {
    View view;
    // iv_back needs both a field and a click listener, so the looked-up view is kept in view and
    // cast once for the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // etSearch gets no click listener here; the activity reads its text and adds its own
    // editor-action listener.
    target.etSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tfl is bound as a plain field; the activity gives it its tag adapter later, in initRv.
    target.tfl = (TagFlowLayout) finder.findRequiredView(source, R.id.tfl, "field 'tfl'");
  }

  public static void reset(DiscoverSearchActivity target) {
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.ivDel = null;
    target.tfl = null;
  }
}
