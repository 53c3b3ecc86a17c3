/*
 * Shows the user donation ranking in a RecyclerView, one UserRank per row in list order. Each bind
 * loads the circular avatar, the nickname and the total prefixed with the ¥ sign, picks the rank
 * badge, and attaches a click handler that opens HomeUserDonateActivity with the row's user_id
 * under the key "id". The context passed to the constructor must be an Activity, because the click
 * handler casts it before starting the screen.
 */
package com.cynono.fighting.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeUserDonateActivity;
import com.cynono.fighting.domain.UserRank;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

import java.util.List;

public class HomeDonateRankingAdapter extends RecyclerView.Adapter<HomeDonateRankingAdapter.ViewHolder> {

    private List<UserRank> mUserRanks;
    private Context context;

    public HomeDonateRankingAdapter(Context context, List<UserRank> userRanks) {
        mUserRanks = userRanks;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // 加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_donate_ranking, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        // Declared final so the click listener below can capture this row's item.
        final UserRank userRank = mUserRanks.get(position);
        // 加载头像
        Tools.loadImageCircle(userRank.userImg, holder.mIv, R.mipmap.head_default);
        holder.mTvUsername.setText(userRank.nickName);
        holder.mTvTotalCount.setText("\u00a5"+userRank.totalprojContributions);

        // 设置第几名
        holder.mIvIcon.setVisibility(View.VISIBLE);
        holder.mTvNum.setVisibility(View.GONE);
        switch (position) {
            case 0:
                holder.mIvIcon.setImageResource(R.mipmap.icon_ft);
                holder.mIvKing.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.mIvIcon.setImageResource(R.mipmap.icon_sd);
                break;
            case 2:
                holder.mIvIcon.setImageResource(R.mipmap.icon_td);
                break;
        }

        // Rows past the third show the 1-based number, e.g. position 3 shows "4"; positions 1 and
        // 2 hide the crown, which stays visible only on the first row.
        if (position > 2) {
            holder.mIvIcon.setVisibility(View.GONE);
            holder.mIvKing.setVisibility(View.GONE);
            holder.mTvNum.setVisibility(View.VISIBLE);
            holder.mTvNum.setText(""+(position + 1));
        } else if (position > 0) {
            holder.mIvKing.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind, so a recycled row opens the user it
        // currently shows.
        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", userRank.user_id);
                Tools.invoke((Activity) HomeDonateRankingAdapter.this.context, HomeUserDonateActivity.class, bundle, false);
            }
        });
    }

    @Override
    public int getItemCount(){
        // The row count follows the list given to the constructor; the list is held by reference,
        // so later changes to it appear once the adapter is notified.
        return mUserRanks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.ll_root)
        PercentLinearLayout mLlRoot;
        @InjectView(R.id.iv_icon)
        ImageView mIvIcon;
        @InjectView(R.id.tv_num)
        TextView mTvNum;
        @InjectView(R.id.iv)
        ImageView mIv;
        @InjectView(R.id.rl_icon)
        PercentRelativeLayout mRlIcon;
        @InjectView(R.id.iv_king)
        ImageView mIvKing;
        @InjectView(R.id.tv_username)
        TextView mTvUsername;
        @InjectView(R.id.tv_total_count)
        TextView mTvTotalCount;
        @InjectView(R.id.v_line)
        View mVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
