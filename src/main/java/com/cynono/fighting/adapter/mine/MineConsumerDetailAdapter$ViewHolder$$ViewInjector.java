/*
 * Binds the three text views of a consumer detail row, for oil type, unit price and count, into
 * the holder by id. reset clears them. Each lookup is required, so a layout missing any id fails
 * at bind time.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineConsumerDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineConsumerDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_oil_type, "field 'mTvOilType'");
    target.mTvOilType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'mTvUnitPrice'");
    target.mTvUnitPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = (TextView) view;
  }

  /**
   * Nulls all three fields that inject set.
   */
  public static void reset(MineConsumerDetailAdapter.ViewHolder target) {
    target.mTvOilType = null;
    target.mTvUnitPrice = null;
    target.mTvCount = null;
  }
}
