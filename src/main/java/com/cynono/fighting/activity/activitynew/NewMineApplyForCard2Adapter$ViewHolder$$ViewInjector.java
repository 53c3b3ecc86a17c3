/*
 * Fills the five view fields of NewMineApplyForCard2Adapter's row holder from a row view by
 * resource id, and nulls them again on reset; ButterKnife.inject in the holder's constructor
 * reaches inject, and each findRequiredView call gets the field's description for its error
 * report.
 */
package com.cynono.fighting.activity.activitynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class NewMineApplyForCard2Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewMineApplyForCard2Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    target.mIvCard = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_give, "field 'mTvGive'");
    target.mTvGive = (TextView) view;
  }

  /**
   * Drops all five view references so the holder no longer keeps the row's views; inject must run
   * again before the fields are used.
   */
  public static void reset(NewMineApplyForCard2Adapter.ViewHolder target) {
    target.mIvCard = null;
    target.mTvDes = null;
    target.mTvMoney = null;
    target.mTvPrice = null;
    target.mTvGive = null;
  }
}
