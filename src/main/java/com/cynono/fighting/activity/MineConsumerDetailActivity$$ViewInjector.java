/*
 * Binds the views of MineConsumerDetailActivity's layout onto its fields, wires two click
 * listeners, and later clears the fields again. inject looks up each id in source through the
 * ButterKnife finder, casts the result to the field's type and stores it on target. The copy
 * button and the ll_left container also get a listener that forwards to target.onViewClicked.
 * reset nulls the same fourteen fields so the activity stops holding view references.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.MyListView;

public class MineConsumerDetailActivity$$ViewInjector {
    /**
     * source is whatever the finder searches, such as the activity or a root view.
     * findRequiredView fails with an error carrying the quoted description when an id is missing,
     * so every listed id must exist in the layout in use.
     */
    public static void inject(ButterKnife.Finder finder, final MineConsumerDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_oil_type, "field 'mTvOilType'");
        target.mTvOilType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'mTvUnitPrice'");
        target.mTvUnitPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
        target.mTvTotal = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_oil_count, "field 'mTvOilCount'");
        target.mTvOilCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
        target.mTvOrderNumber = (TextView) view;
        // The description names both a field and a method because this view is used twice: it is
        // stored as mBtnCopy and given a click listener.
        view = finder.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy' and method 'onViewClicked'");
        target.mBtnCopy = (Button) view;
        // The anonymous listener captures the final target, so copy-button clicks reach
        // onViewClicked, which tells its two sources apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {

                        target.onViewClicked(p0);

                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
        target.mTvCreateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
        target.mTvPayTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        target.mTvLeft = (TextView) view;
        // Same pattern as the copy button: ll_left feeds onViewClicked with its own id, which the
        // activity maps to closing the screen.
        view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
        target.mLlLeft = (PercentLinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {

                        target.onViewClicked(p0);

                    }
                }
        );
        // The cast requires the lv id to be a MyListView in the layout; any other view type fails
        // here with a ClassCastException.
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = (MyListView) view;
    }

    /**
     * Only the field references set by inject are cleared; the click listeners stay attached to
     * their views.
     */
    public static void reset(MineConsumerDetailActivity target) {
        target.mTvName = null;
        target.mTvOilType = null;
        target.mTvUnitPrice = null;
        target.mTvCount = null;
        target.mTvTotal = null;
        target.mTvOilCount = null;
        target.mTvOrderNumber = null;
        target.mBtnCopy = null;
        target.mTvCreateTime = null;
        target.mTvPayTime = null;
        target.mIvBack = null;
        target.mTvLeft = null;
        target.mLlLeft = null;
        target.mLv = null;
    }
}
