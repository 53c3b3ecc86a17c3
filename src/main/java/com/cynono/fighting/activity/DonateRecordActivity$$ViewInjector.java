/*
 * Binds the DonateRecordActivity views from a ButterKnife finder source into the target's fields
 * and wires the ll_left click to target.onViewClicked; reset nulls those four fields again.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

public class DonateRecordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DonateRecordActivity target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // source, so every binding here is mandatory.
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        target.mTvLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
        target.mLlLeft = (PercentLinearLayout) view;
        // The listener captures the final target, so the click always reaches the instance passed
        // to this inject call.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onViewClicked();
                    }
                });
        target.mLvRecord = (PullToRefreshListView) finder.findRequiredView(source, R.id.lv_record, "field 'mLvRecord'");
    }

    public static void reset(DonateRecordActivity target) {
        target.mIvBack = null;
        target.mTvLeft = null;
        target.mLlLeft = null;
        target.mLvRecord = null;
    }
}
