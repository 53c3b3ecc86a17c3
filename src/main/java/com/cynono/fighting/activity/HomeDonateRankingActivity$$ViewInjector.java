/*
 * Binds HomeDonateRankingActivity's view fields. inject looks up each field's view by id in
 * source, casts it to the field's type and assigns it. It also forwards clicks on ll_left and
 * iv_query to onViewClicked. reset sets all nine fields back to null.
 */
package com.cynono.fighting.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class HomeDonateRankingActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, and the quoted text names the field in that
   * error, so each id must exist in the layout being bound.
   */
  public static void inject(ButterKnife.Finder finder, final HomeDonateRankingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mtvLeft'");
    target.mtvLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'");
    target.mIvHeadPortrait = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_donate_total, "field 'mTvDonateTotal'");
    target.mTvDonateTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_Ranking, "field 'mTvRanking'");
    target.mTvRanking = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rv_donate_ranking, "field 'mRvDonateRanking'");
    target.mRvDonateRanking = (com.jcodecraeer.xrecyclerview.XRecyclerView) view;
    // The view stored in mLlLeft also gets a listener that passes the clicked view to
    // target.onViewClicked, which tells ll_left and iv_query apart by id.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
    target.mLlLeft = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_query, "field 'mIvQuery' and method 'onViewClicked'");
    target.mIvQuery = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops every view reference, so none of these fields may be used after reset until inject runs
   * again.
   */
  public static void reset(HomeDonateRankingActivity target) {
    target.mIvBack = null;
    target.mtvLeft = null;
    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvDonateTotal = null;
    target.mTvRanking = null;
    target.mRvDonateRanking = null;
    target.mLlLeft = null;
    target.mIvQuery = null;
  }
}
