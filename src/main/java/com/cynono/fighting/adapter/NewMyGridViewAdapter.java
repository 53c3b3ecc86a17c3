/*
 * A grid of icon and label cells built from parallel arrays. titles sets the cell count and images
 * is read at the same index, so images must be at least as long as titles. A cell's click picks
 * its target screen by matching the label text, which makes the labels the routing keys.
 */
package com.cynono.fighting.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.AcNewActivity;
import com.cynono.fighting.activity.HomeIntegralShoppingActivity;
import com.cynono.fighting.activity.HomeShopActivity;
import com.cynono.fighting.activity.activitynew.NewHomeDonateActivity;
import com.cynono.fighting.utils.Tools;

/**
 * Function grid of the activity tab. Each cell opens the screen its label names, as MenuHomeFragment
 * mapped 团购 and 直营超市.
 */
public class NewMyGridViewAdapter extends BaseAdapter {
    private Context context;
    private int[] images;
    private String[] titles;

    public NewMyGridViewAdapter(Context context, int[] images, String[] titles) {
        this.context = context;
        this.images = images;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // item_image_text also has content and time views; they are hidden once at inflation
            // and stay hidden when the cell is recycled.
            convertView = View.inflate(context, R.layout.item_image_text, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv.setImageResource(images[position]);
        holder.tvTitle.setText(titles[position]);
        // Set on every bind because a recycled cell may now show a different position; the
        // listener reads titles[position] when the click happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Matching uses exact strings: a label missing from these cases, or renamed in the
                // titles array, makes the tap do nothing.
                switch (titles[position]) {
                    case "团购":
                        // Only the 团购 branch passes extras, a type of 2; the other screens get no
                        // bundle.
                        bundle.putInt("type", 2);
                        Tools.invoke(context, AcNewActivity.class, bundle, false);
                        break;
                    case "直营超市":
                        Tools.invoke(context, HomeShopActivity.class, null, false);
                        break;
                    case "我爱捐":
                        Tools.invoke(context, NewHomeDonateActivity.class, null, false);
                        break;
                    case "积分商城":
                        Tools.invoke(context, HomeIntegralShoppingActivity.class, null, false);
                        break;
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
    }
}
