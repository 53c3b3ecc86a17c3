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
import com.cynono.fighting.domain.New;
import com.cynono.fighting.fragment.MineNewFragment;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 收藏 › 资讯 rows. A tap opens the detail screen; 取消收藏 asks
 * MineNewFragment to remove the item through its confirm dialog.
 */
public class MineCollectNewAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<New> news;
    private ViewHolder holder;

    public MineCollectNewAdapter(FragmentActivity activity, List<New> news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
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
        final New item = news.get(position);
        Tools.loadImage(item.image, holder.iv, R.mipmap.new_default);
        holder.tvTitle.setText(item.title);
        holder.tvTime.setText(item.postTime);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineNewFragment.mineNewFragment.n = item;
                Tools.showDialog(MineNewFragment.mineNewFragment.dCollect);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same keys as the 活动 tab's detail links; type 0 marks news.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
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
