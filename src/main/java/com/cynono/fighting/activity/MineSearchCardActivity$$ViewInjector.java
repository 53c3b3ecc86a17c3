/*
 * Binds the views of MineSearchCardActivity's layout to its fields and wires its clicks, in the
 * shape of a ButterKnife generated injector. inject looks up each required view by id in source
 * through the finder, casts it to the field's type and stores it on target. Five of the views
 * (back arrow, clear icon, search text and both voice-search views) get a listener that forwards
 * the clicked view to target.onViewClicked, which switches on the id. reset nulls the same ten
 * fields, so the two methods must be kept in step when a field is added or removed.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MineSearchCardActivity$$ViewInjector {
    /**
     * The description string given to each lookup is what ButterKnife reports when the id is
     * absent from source, so injection fails at that view rather than leaving its field null.
     */
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.MineSearchCardActivity target, Object source) {
        View view;
        // view is reused across lookups and is only needed where a listener has to be attached
        // after the cast.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        // Each listener passes the clicked view itself, so onViewClicked can tell
                        // the five sources apart by getId.
                        target.onViewClicked(p0);
                    }
                });
        // Views with no click binding are cast and assigned in one step.
        target.mTvSelect = (TextView) finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
        target.mIvDel = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.mRv = (XRecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.iv_progress, "field 'mIvProgress'");
        target.mIvProgress = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_voice_search, "field 'mTvVoiceSearch' and method 'onViewClicked'");
        target.mTvVoiceSearch = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_voice_search, "field 'mLlVoiceSearch' and method 'onViewClicked'");
        target.mLlVoiceSearch = (PercentLinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.mSpinKit = (SpinKitView) finder.findRequiredView(source, R.id.spin_kit, "field 'mSpinKit'");
    }

    /**
     * Clearing the fields drops the activity's references to the old view tree; the listeners set
     * in inject stay on the views themselves.
     */
    public static void reset(com.cynono.fighting.activity.MineSearchCardActivity target) {
        target.mIvLeft = null;
        target.mTvSelect = null;
        target.mEtSearch = null;
        target.mIvDel = null;
        target.mTvSearch = null;
        target.mRv = null;
        target.mIvProgress = null;
        target.mTvVoiceSearch = null;
        target.mLlVoiceSearch = null;
        target.mSpinKit = null;
    }
}
