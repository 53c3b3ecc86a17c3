/*
 * Renders a donation ranking in a ListView from a list of ProjRank entries, recycling row views
 * through a ViewHolder stored in each row's tag. Each row shows the donor's avatar as a circle,
 * either the nickname or a fixed anonymous label, and the total contribution count. The first
 * three positions show a medal image, while later rows hide it and show the 1-based rank number
 * instead.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.ProjRank;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class HomeDonateRankAdapter extends BaseAdapter {
    private final List<ProjRank> projRanks;
    private final Context context;

    public HomeDonateRankAdapter(Context context, List<ProjRank> projRanks) {
        this.context = context;
        this.projRanks = projRanks;
    }

    @Override
    public int getCount() {
        return projRanks.size();
    }

    @Override
    public Object getItem(int position) {
        return projRanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row inflates the layout once and stores its looked-up children in the tag, and a
        // recycled row reads them back; either way, each bind below overwrites what the previous
        // item left in those views.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_home_donate_rank, null);
            holder.ivIcon = (ImageView)convertView.findViewById(R.id.iv_icon);
            holder.tvNum = (TextView)convertView.findViewById(R.id.tv_num);
            holder.iv = (ImageView)convertView.findViewById(R.id.iv);
            holder.tvUsername = (TextView)convertView.findViewById(R.id.tv_username);
            holder.tvTotalCount = (TextView)convertView.findViewById(R.id.tv_total_count);
            holder.vLine = convertView.findViewById(R.id.v_line);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder)convertView.getTag();
        }
        ProjRank projRank = projRanks.get(position);
        // An anonymous value of 0 shows the nickname; any other value replaces it with the fixed
        // label.
        if (projRank.anonymous==0){
            holder.tvUsername.setText(projRank.nickName);
        }else {
            holder.tvUsername.setText("匿名用户");
        }

        Tools.loadImageCircle(projRank.userImg, holder.iv, R.mipmap.head_default);
        holder.tvTotalCount.setText(""+projRank.totalprojContributions);

        // 设置第几名
        switch (position) {
            case 0:
               holder.ivIcon.setImageResource(R.mipmap.icon_ft);
                break;
            case 1:
                holder.ivIcon.setImageResource(R.mipmap.icon_sd);
                break;
            case 2:
                holder.ivIcon.setImageResource(R.mipmap.icon_td);
                break;
        }
        // Visibility is set on both branches because a recycled view may come from a row of the
        // other kind; e.g. position 4 hides the medal and shows "5", while position 1 shows the
        // second medal and hides the number.
        if (position > 2) {
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("" + (position + 1));
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
        }

        return convertView;
    }


    // 缓存list中item控件
    private class ViewHolder {
        private ImageView ivIcon;
        private TextView tvNum;
        private ImageView iv;
        private TextView tvUsername;
        private TextView tvTotalCount;
        private View vLine;
    }
}
