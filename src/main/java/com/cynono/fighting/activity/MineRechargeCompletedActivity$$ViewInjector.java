/*
 * Binds the recharge-completed screen's views to the activity's fields. Clicks on the back row,
 * the card text and the gas-station text all go to the single onViewClicked handler, which tells
 * them apart by view id. reset clears the same five fields again.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MineRechargeCompletedActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final MineRechargeCompletedActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so the
    // layout must contain every id used here.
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
    // The card image is only stored in a field; it gets no click listener.
    target.mIvCard = (ImageView) finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    view = finder.findRequiredView(source, R.id.tv_back_card, "field 'mTvBackCard' and method 'onViewClicked'");
    target.mTvBackCard = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_gas_station, "field 'mTvGoGasStation' and method 'onViewClicked'");
    target.mTvGoGasStation = (TextView) view;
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
   * Nulls each field that inject set, so the activity keeps no view references after unbinding.
   */
  public static void reset(MineRechargeCompletedActivity target) {
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mIvCard = null;
    target.mTvBackCard = null;
    target.mTvGoGasStation = null;
  }
}
