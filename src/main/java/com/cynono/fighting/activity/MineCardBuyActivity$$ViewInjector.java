/*
 * Binds MineCardBuyActivity's six layout views to its fields by resource id, and makes a click on
 * the buy-now view call the activity's onViewClicked. reset clears those same six fields.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineCardBuyActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the target field, which ButterKnife uses in its error
   * when a required id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final MineCardBuyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
    target.mIvCard = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = (TextView) view;
    // The listener ignores the clicked view and always forwards to the activity, so inject must
    // have run before the button can trigger a purchase.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, so the activity stops referencing the views after
   * reset.
   */
  public static void reset(MineCardBuyActivity target) {
    target.mIvCard = null;
    target.mTvDes = null;
    target.mTvMoney = null;
    target.mTvBuyNow = null;
    target.mTvDescription = null;
    target.tv = null;
  }
}
