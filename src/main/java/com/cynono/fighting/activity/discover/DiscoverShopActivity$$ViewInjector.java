/*
 * Connects the fields of DiscoverShopActivity to the views in its layout, and disconnects them
 * again. inject looks up each id in source through the ButterKnife finder. It casts each result to
 * the field's type and stores it on the target. The iv_left view also gets a click listener that
 * forwards to target.onViewClicked. reset is the counterpart of inject and sets every field that
 * inject filled back to null.
 */
package com.cynono.fighting.activity.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class DiscoverShopActivity$$ViewInjector {
    /**
     * Every lookup is required: a missing id makes the finder fail, and the quoted description
     * names the field in that error. A view of the wrong class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.discover.DiscoverShopActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = (ImageView) view;
        // This listener is the only click wiring here, so iv_left is the only view whose clicks
        // reach onViewClicked.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // This lookup casts and assigns in one step without the shared local, because no listener
        // needs to be attached to it.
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
        view = finder.findRequiredView(source, R.id.fl_sort, "field 'flSort'");
        target.flSort = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
        target.jrv = (JRecyclerView) view;
    }

    /**
     * This clears exactly the fields that inject assigns, so the target stops holding references
     * to those views.
     */
    public static void reset(com.cynono.fighting.activity.discover.DiscoverShopActivity target) {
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
        target.flSort = null;
        target.jrv = null;
    }
}
