/*
 * Feeds a horizontal strip from a list of Ac items, one row per item showing its image and title.
 * getCount, getItem and getView all read the list reference passed to the constructor, so later
 * changes the caller makes to that list appear after notifyDataSetChanged.
 */
package com.cynono.fighting.activity.activitynew;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * The 活动 tab's horizontal strip of activities: image and title. Taps are left to the strip's
 * item click listener.
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<Ac> activities;
    /**
     * Holds whichever row's holder getView bound last; it is reassigned on every call and only
     * read within that same call.
     */
    private ViewHolder holder;

    public HorizontalListViewAdapter(FragmentActivity activity, List<Ac> activities) {
        this.activity = activity;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views looked up once, while a recycled row gets its holder
        // back through its tag; either way holder ends up pointing at this row's views.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_ac_horizontal, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Image and title are set on every call, recycled rows included, so a reused row never
        // keeps the previous item's content.
        Tools.loadImage(activities.get(position).image, holder.iv, R.mipmap.lowest_price_default);
        holder.tvTitle.setText(activities.get(position).title);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
    }
}
