/*
 * Binds the home fragment's annotated views. inject looks up six required views in the source,
 * casts each into the matching package-private field of the target, and sends clicks on five of
 * them to the target's onViewClicked. reset clears the same six fields. MenuHomeFragment calls
 * both through ButterKnife, in onCreateView and onDestroyView, so the fields hold views only
 * between those two callbacks.
 */
package com.cynono.fighting.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.MyGridView;

public class MenuHomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MenuHomeFragment target, Object source) {
    View view;
    // The description string is what the finder reports when the id is not found. The single local
    // view variable is reused by every lookup before its cast.
    view = finder.findRequiredView(source, R.id.pll_scan, "field 'mPllScan' and method 'onViewClicked'");
    target.mPllScan = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // All five listeners go to one method, which tells the views apart by getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pll_fight, "field 'mPllFight' and method 'onViewClicked'");
    target.mPllFight = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pll_gas, "field 'mPllGas' and method 'onViewClicked'");
    target.mPllGas = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pll_charge, "field 'mPllCharge' and method 'onViewClicked'");
    target.mPllCharge = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_donate_love, "field 'mIvDonateLove' and method 'onViewClicked'");
    target.mIvDonateLove = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The grid is the only view here with no click listener; the fragment wires its item clicks
    // itself in initRecommendStation.
    view = finder.findRequiredView(source, R.id.gv_recommend_station, "field 'mGvRecommendStation'");
    target.mGvRecommendStation = (MyGridView) view;
  }
  /**
   * Nulls exactly the fields that inject assigned, so the fragment keeps no views from a destroyed
   * layout.
   */
  public static void reset(MenuHomeFragment target) {
    target.mPllScan = null;
    target.mPllFight = null;
    target.mPllGas = null;
    target.mPllCharge = null;
    target.mIvDonateLove = null;
    target.mGvRecommendStation = null;
  }
}
