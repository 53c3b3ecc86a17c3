/*
 * Binds MinePrizeListActivity's four view fields by id from the given source and routes clicks on
 * the back area to onViewClicked. reset drops the field references again.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MinePrizeListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.adapter.mine.MinePrizeListActivity target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the message names the field it was
        // meant for.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
        target.mIvLeft = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        target.mTvLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
        target.mLlLeft = (PercentLinearLayout) view;
        // The click is forwarded without the view argument, because onViewClicked takes none.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Only the fields are nulled. The click listener set in inject stays attached to the view.
     */
    public static void reset(com.cynono.fighting.adapter.mine.MinePrizeListActivity target) {
        target.mRv = null;
        target.mIvLeft = null;
        target.mTvLeft = null;
        target.mLlLeft = null;
    }
}
