/*
 * Binds DonationProjectProgresse items into item_image_text rows, using all four of the row's
 * fields. The time line joins the publisher and the formatted time. Rows have no tap action.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.DonationProjectProgresse;
import com.cynono.fighting.utils.TimeUtils;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Progress reports of a project: image, name, text, publisher and time.
 */
public class HomeProjectProgressAdapter extends BaseAdapter {
    private Context context;
    private List<DonationProjectProgresse> progresses;

    public HomeProjectProgressAdapter(Context context, List<DonationProjectProgresse> progresses) {
        this.context = context;
        this.progresses = progresses;
    }

    @Override
    public int getCount() {
        return progresses.size();
    }

    @Override
    public Object getItem(int position) {
        return progresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_text, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DonationProjectProgresse progress = progresses.get(position);
        // Reports without a picture fall back to shop_default.
        Tools.loadImage(progress.image, holder.iv, R.mipmap.shop_default);
        holder.tvTitle.setText(progress.name);
        holder.tvContent.setText(progress.detail);
        holder.tvTime.setText((progress.publisher == null ? "" : progress.publisher + "　") + TimeUtils.getStrTime(progress.time));
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
    }
}
