/*
 * Binds the four views of a PromotionsAdapter.VH row. inject looks up each id in the source
 * through the finder, casts the view and stores it in the matching field, and reset sets the same
 * fields back to null. findRequiredView fails with the quoted field name when an id is absent, so
 * the row layout must contain all four.
 */
package com.cynono.fighting.adapter.ac;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class PromotionsAdapter$VH$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.adapter.ac.PromotionsAdapter.VH target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_vod, "field 'ivVod'");
    target.ivVod = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_promotions_title, "field 'tvPromotionsTitle'");
    target.tvPromotionsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_promotions_detail, "field 'tvPromotionsDetail'");
    target.tvPromotionsDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_validity_period, "field 'tvValidityPeriod'");
    target.tvValidityPeriod = (TextView) view;
  }

  public static void reset(com.cynono.fighting.adapter.ac.PromotionsAdapter.VH target) {
    target.ivVod = null;
    target.tvPromotionsTitle = null;
    target.tvPromotionsDetail = null;
    target.tvValidityPeriod = null;
  }
}
