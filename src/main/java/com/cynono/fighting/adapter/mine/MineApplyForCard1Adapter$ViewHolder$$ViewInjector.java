/*
 * Binds the five view fields of MineApplyForCard1Adapter.ViewHolder by looking up each id in the
 * source through the finder. The quoted field name is the description findRequiredView uses when a
 * required view is absent. reset clears the same five fields.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineApplyForCard1Adapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MineApplyForCard1Adapter.ViewHolder target, Object source)
    {

        View view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
        target.mTvGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_get_now, "field 'mTvGetNow'");
        target.mTvGetNow = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition'");
        target.mTvCondition = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = (ImageView) view;
    }

    /**
     * Setting every injected field to null drops the holder's references to its row views.
     */
    public static void reset(MineApplyForCard1Adapter.ViewHolder target)
    {
        target.mTvName = null;
        target.mTvGrade = null;
        target.mTvGetNow = null;
        target.mTvCondition = null;
        target.mIvBg = null;

    }
}
