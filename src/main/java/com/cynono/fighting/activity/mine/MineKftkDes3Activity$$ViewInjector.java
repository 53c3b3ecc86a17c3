/*
 * Binds MineKftkDes3Activity's 19 view fields to views found by id in source, and clears them
 * again in reset. inject looks up each id through the ButterKnife finder, casts it to the field's
 * type and assigns it to target. Only iv_left gets a click listener, which forwards the click to
 * target.onViewClicked. reset nulls each field that inject set.
 */
package com.cynono.fighting.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class MineKftkDes3Activity$$ViewInjector {
    /**
     * findRequiredView throws when an id is missing from source and quotes the description string
     * in the error, so the fields after a missing id are left unassigned. A view of the wrong type
     * fails its cast with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.mine.MineKftkDes3Activity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = (ImageView) view;
        // The anonymous listener captures the final target and passes the clicked view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                });
        // The lookup and the cast happen in one expression here; the result is the same as the
        // two-step form used for the other fields.
        target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
        target.llLeft = (PercentLinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
        target.ivTitle = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = (PercentLinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
        target.ivRight2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (PercentRelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
        target.tvNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
        target.tvRule = (TextView) view;
        // tv_price is the view the activity fills with styled price text, so it has to exist in
        // the layout like the other ids.
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
    }

    /**
     * Nulls all 19 references. The listener on iv_left is not removed and still refers to target.
     */
    public static void reset(com.cynono.fighting.activity.mine.MineKftkDes3Activity target) {
        target.ivLeft = null;
        target.ivBack = null;
        target.tvLeft = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.llTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvShare = null;
        target.ivRight2 = null;
        target.rlTitle = null;
        target.tvNo = null;
        target.tvStatus = null;
        target.tv = null;
        target.iv = null;
        target.tvName = null;
        target.tvRule = null;
        target.tvPrice = null;
    }
}
