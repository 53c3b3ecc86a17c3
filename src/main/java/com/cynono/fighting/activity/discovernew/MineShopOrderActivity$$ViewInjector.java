/*
 * Binds the four views of the mall order-list layout to MineShopOrderActivity and forwards iv_back
 * clicks to its onViewClicked. reset nulls those four fields.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineShopOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineShopOrderActivity target, Object source) {
    View view;
    // On this screen the click is bound to iv_back, not iv_left as on the other order screens.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (com.cynono.gclibrary.view.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    // The cast requires the layout to use the support-library ViewPager or a subclass of it.
    target.vp = (android.support.v4.view.ViewPager) view;
  }
  public static void reset(MineShopOrderActivity target) {
    target.ivBack = null;
    target.llSearch = null;
    target.tabs = null;
    target.vp = null;
  }
}
