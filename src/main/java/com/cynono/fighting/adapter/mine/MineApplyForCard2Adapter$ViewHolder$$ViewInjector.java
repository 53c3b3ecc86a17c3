/*
 * Binds the five view fields of MineApplyForCard2Adapter.ViewHolder from the source by id through
 * the finder. When a view is absent, findRequiredView uses the quoted field name in its
 * description. reset sets all five fields back to null.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineApplyForCard2Adapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MineApplyForCard2Adapter.ViewHolder target, Object source)
    {

        View view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard'");
        target.mIvCard = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
        target.mTvDes = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_give, "field 'mTvGive'");
        target.mTvGive = (TextView) view;
    }

    /**
     * Clears every injected field so the holder no longer refers to its row views.
     */
    public static void reset(MineApplyForCard2Adapter.ViewHolder target)
    {
        target.mIvCard = null;
        target.mTvDes = null;
        target.mTvMoney = null;
        target.mTvPrice = null;
        target.mTvGive = null;
    }
}
