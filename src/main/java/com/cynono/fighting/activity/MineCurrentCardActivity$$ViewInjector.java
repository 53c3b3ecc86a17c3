/*
 * Binds the views of MineCurrentCardActivity and wires its clicks: inject looks up each view in
 * source through the ButterKnife finder, casts it to the field's type and stores it on the target,
 * and reset clears those fields again. ButterKnife.inject(this) in the activity's onCreate reaches
 * inject. Three of the views also get listeners that all forward to the single
 * target.onViewClicked, which tells them apart by view id.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.view.MyGridView;

public class MineCurrentCardActivity$$ViewInjector
{
    /**
     * target is final so the anonymous listeners below can call back into it. findRequiredView
     * fails with the given description when an id is absent from source, so a layout lacking any
     * of these ids stops injection at that view. Each cast assumes the layout declares that id
     * with the matching widget type.
     */
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.MineCurrentCardActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        target.mTvLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClicked'");
        target.mLlLeft = (PercentLinearLayout) view;
        // The back row, the right title text and the recharge button each get their own listener.
        // All of them pass the clicked view to onViewClicked, whose switch on the id picks the
        // action.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_litre, "field 'mTvTotalLitre'");
        target.mTvTotalLitre = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
        target.mTvGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
        target.mTvDescription = (TextView) view;
        view = finder.findRequiredView(source, R.id.gv_apply_for_card, "field 'mGvApplyForCard'");
        target.mGvApplyForCard = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = (PullToRefreshScrollView) view;
        view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
        target.mEtMoney = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
        target.mTvRecharge = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
        target.mTvTotalPrice = (TextView) view;
    }

    /**
     * Sets every field that inject filled back to null; the click listeners attached by inject
     * remain on the views.
     */
    public static void reset(com.cynono.fighting.activity.MineCurrentCardActivity target)
    {
        target.mTvLeft = null;
        target.mLlLeft = null;
        target.mTvRight = null;
        target.mTvName = null;
        target.mTvTotalLitre = null;
        target.mTvNumber = null;
        target.mIvBg = null;
        target.mTvGrade = null;
        target.mTvDescription = null;
        target.mGvApplyForCard = null;
        target.mSv = null;
        target.mEtMoney = null;
        target.mTvRecharge = null;
        target.mTvPrice = null;
        target.mTvTotalPrice = null;
    }
}
