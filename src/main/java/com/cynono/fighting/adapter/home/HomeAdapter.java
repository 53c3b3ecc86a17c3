/*
 * Builds the home menu rows from MenuHomeFragment's static images, titles and contents arrays, all
 * indexed by position. titles sets the row count, so images and contents must be at least as long.
 * Each row gets a click that maps its position to a screen. Position 0 opens HomeShopActivity, and
 * every later position opens AcNewActivity with a type one less than the position.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.AcNewActivity;
import com.cynono.fighting.activity.HomeShopActivity;
import com.cynono.fighting.fragment.MenuHomeFragment;
import com.cynono.fighting.utils.Tools;

/**
 * The fixed entries of MenuHomeFragment (its images, titles and contents). 官方推荐 opens the
 * official store; the others open AcNewActivity's news (0), offers (1) and group buys (2).
 */
public class HomeAdapter extends BaseAdapter {
    private Context context;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return MenuHomeFragment.titles.length;
    }

    @Override
    public Object getItem(int position) {
        return MenuHomeFragment.titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_text, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Images are local resources, so no loading or fallback is involved.
        holder.iv.setImageResource(MenuHomeFragment.images[position]);
        holder.tvTitle.setText(MenuHomeFragment.titles[position]);
        holder.tvContent.setText(MenuHomeFragment.contents[position]);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    // HomeShopActivity is started with null extras, since it needs no parameters.
                    Tools.invoke(context, HomeShopActivity.class, null, false);
                } else {
                    Bundle bundle = new Bundle();
                    // Shifting by one maps the rows after the first to types 0, 1, 2 and so on;
                    // for example, a tap on row 2 sends type 1.
                    bundle.putInt("type", position - 1);
                    Tools.invoke(context, AcNewActivity.class, bundle, false);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
        private TextView tvContent;
    }
}
