package com.cynono.fighting.adapter.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.AcNewDetailActivity;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.fragment.MineAcFragment;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 收藏 › 优惠活动 rows. A tap opens the detail screen; 取消收藏 asks
 * MineAcFragment to remove the item through its confirm dialog.
 */
public class MineCollectLowestPriceAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<Ac> acs;
    private ViewHolder holder;

    public MineCollectLowestPriceAdapter(FragmentActivity activity, List<Ac> acs) {
        this.activity = activity;
        this.acs = acs;
    }

    @Override
    public int getCount() {
        return acs.size();
    }

    @Override
    public Object getItem(int position) {
        return acs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_mine_collect, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Ac item = acs.get(position);
        Tools.loadImage(item.image, holder.iv, R.mipmap.lowest_price_default);
        holder.tvTitle.setText(item.title);
        holder.tvTime.setText(item.postTime);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAcFragment.mineAcFragment.ac = item;
                Tools.showDialog(MineAcFragment.mineAcFragment.dCollect);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same keys as the 活动 tab's detail links; type 1 marks an activity.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("url", item.chain);
                bundle.putLong("id", item.id);
                bundle.putInt("isCollect", item.hasCollected);
                if (item.collectionId != null) {
                    bundle.putLong("collectId", item.collectionId);
                }
                Tools.invoke(activity, AcNewDetailActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle, tvTime, tvCancel;
    }
}
