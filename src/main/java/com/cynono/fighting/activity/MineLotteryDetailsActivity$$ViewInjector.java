/*
 * Binds the views of the lottery details screen onto the fields of a MineLotteryDetailsActivity,
 * and sends clicks from five of them to the activity's single onViewClicked handler. inject looks
 * up each view by resource id through the ButterKnife finder. It must run after the layout holding
 * those ids is in place, because every lookup is a required one. reset nulls the same fields once
 * the activity no longer needs them.
 */
package com.cynono.fighting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;

public class MineLotteryDetailsActivity$$ViewInjector
{
    /**
     * source is whatever the finder searches for the ids, such as the activity itself or a root
     * view. The quoted text in each lookup names the field, and the click method where one is
     * bound, so a missing view can be reported by name.
     */
    public static void inject(ButterKnife.Finder finder, final MineLotteryDetailsActivity target, Object source)
    {
        target.vTitle = ((View)finder.findRequiredView(source, R.id.v_title, "field 'vTitle'"));
        target.ivLeft = ((ImageView)finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"));
        target.ivBack = ((ImageView)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"));
        target.tvLeft = ((TextView)finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"));
        // llLeft is both stored and given a click listener. The listener captures the final
        // target, so a click after inject always reaches the same activity instance.
        target.llLeft = ((PercentLinearLayout)finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'"));
        target.llLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // All five listeners call the same method, which tells them apart by view.getId().
                // Each id bound here needs a matching case there, or its click does nothing.
                target.onViewClicked(view);
            }
        });
        target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.ivTitle = ((ImageView)finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'"));
        target.llTitle = ((PercentLinearLayout)finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"));
        target.ivRight = ((ImageView)finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"));
        // tvRight is the second view routed to onViewClicked. The activity uses it to open the
        // prize result screen.
        target.tvRight = ((TextView)finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'"));
        target.tvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.tvShare = ((TextView)finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"));
        target.ivRight2 = ((ImageView)finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'"));
        target.rlTitle = ((PercentRelativeLayout)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"));
        target.lotteryDetailsPic = ((ImageView)finder.findRequiredView(source, R.id.lottery_details_pic, "field 'lotteryDetailsPic'"));
        target.lotteryDetailsTittle = ((TextView)finder.findRequiredView(source, R.id.lottery_details_tittle, "field 'lotteryDetailsTittle'"));
        target.actDateIv = ((ImageView)finder.findRequiredView(source, R.id.act_date_iv, "field 'actDateIv'"));
        target.actDateTv = ((TextView)finder.findRequiredView(source, R.id.act_date_tv, "field 'actDateTv'"));
        target.actAddressTv = ((TextView)finder.findRequiredView(source, R.id.act_address_tv, "field 'actAddressTv'"));
        target.customerHotlineTv = ((TextView)finder.findRequiredView(source, R.id.customer_hotline_tv, "field 'customerHotlineTv'"));
        target.actPrizeRv = ((RecyclerView)finder.findRequiredView(source, R.id.act_prize_rv, "field 'actPrizeRv'"));
        // The arrow image gets a click handler too. The handler scrolls the horizontal prize list
        // that is bound just above.
        target.actArrowRight = ((ImageView)finder.findRequiredView(source, R.id.act_arrow_right, "field 'actArrowRight' and method 'onViewClicked'"));
        target.actArrowRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.actDetalisTv = ((TextView)finder.findRequiredView(source, R.id.act_detalis_tv, "field 'actDetalisTv'"));
        // The join button forwards its clicks. The activity then decides from the activity status
        // and the join state whether a click shows a message, opens the invite dialog or sends a
        // join request.
        target.actJoinNowBtn = ((TextView)finder.findRequiredView(source, R.id.act_join_now_btn, "field 'actJoinNowBtn' and method 'onViewClicked'"));
        target.actJoinNowBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // The whole hotline row is clickable, not only the number's TextView, so taps anywhere on
        // the row reach the dial handling.
        target.rlHotline = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_hotline, "field 'rlHotline' and method 'onViewClicked'"));
        target.rlHotline.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // This is the last lookup. lotteryDetailsSv is the pull-to-refresh container whose refresh
        // listener the activity attaches later.
        target.lotteryDetailsSv = ((PullToRefreshScrollView)finder.findRequiredView(source, R.id.lottery_details_sv, "field 'lotteryDetailsSv'"));
    }

    /**
     * reset clears only the references held by the activity. The click listeners stay attached to
     * the views themselves, so it should run when the views are being discarded.
     */
    public static void reset(MineLotteryDetailsActivity target)
    {
        target.vTitle = null;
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
        target.lotteryDetailsPic = null;
        target.lotteryDetailsTittle = null;
        target.actDateIv = null;
        target.actDateTv = null;
        target.actAddressTv = null;
        target.customerHotlineTv = null;
        target.actPrizeRv = null;
        target.actArrowRight = null;
        target.actDetalisTv = null;
        target.actJoinNowBtn = null;
        target.rlHotline = null;
        target.lotteryDetailsSv = null;
    }
}
