/*
 * Binds the nine views of a HomeDonateRankingAdapter row holder by resource id, casting each one
 * to its field's type, and nulls the same fields in reset. inject runs from the holder's
 * constructor via ButterKnife.inject, so every id listed here must exist in the inflated row
 * layout.
 */
package com.cynono.fighting.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class HomeDonateRankingAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeDonateRankingAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when that id is absent from source;
    // a view of another type fails at the cast instead.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_king, "field 'mIvKing'");
    target.mIvKing = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'mTvTotalCount'");
    target.mTvTotalCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon'");
    target.mRlIcon = (PercentRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mVLine = view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = (PercentLinearLayout) view;
  }

  /**
   * After reset the holder keeps no view references, so the row's views are no longer reachable
   * through it.
   */
  public static void reset(HomeDonateRankingAdapter.ViewHolder target) {
    target.mIvIcon = null;
    target.mTvNum = null;
    target.mIv = null;
    target.mIvKing = null;
    target.mTvUsername = null;
    target.mTvTotalCount = null;
    target.mRlIcon = null;
    target.mVLine = null;
    target.mLlRoot = null;
  }
}
