/*
 * Fills the five view fields of NearSelectCardAdapter.ViewHolder from a source view by id, and
 * clears them again on reset.
 */
package com.cynono.fighting.adapter.near;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class NearSelectCardAdapter$ViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject in the holder's constructor; findRequiredView fails with
   * the given field description when an id is absent, so a layout missing any of these views fails
   * at bind time rather than leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.adapter.near.NearSelectCardAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_total_litre, "field 'mTvTotalLitre'");
    target.mTvTotalLitre = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = (TextView) view;
  }

  /**
   * Nulls every field so the holder stops referencing the row's views.
   */
  public static void reset(com.cynono.fighting.adapter.near.NearSelectCardAdapter.ViewHolder target) {
    target.mTvName = null;
    target.mIvBg = null;
    target.mTvTotalLitre = null;
    target.mTvPrice = null;
    target.mTvTotalPrice = null;
  }
}
