/*
 * Lists donation projects in item_home_donate_project rows through a protected bind that works for
 * any project class. getCount caps the list at max when max is positive. getView casts the item to
 * BenifitDonationProject and hands its fields to bind. bind fills the holder, computes the
 * progress percentage and sets a click that opens HomeProjectDetailActivity with the project id.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeProjectDetailActivity;
import com.cynono.fighting.domain.BenifitDonationProject;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Donation projects: first image, name, progress toward the target and donor count. A tap opens
 * the project. At most max rows are shown (0 shows all); the 更多 screens list the rest.
 * The other project adapters differ only in the project class and use bind().
 */
public class HomeBenifitAdapter extends BaseAdapter {
    private Context context;
    /**
     * The element type is left open so that subclasses can pass their own project lists; each
     * getView casts to the class it expects.
     */
    private List<?> projects;
    private int max;

    public HomeBenifitAdapter(Context context, List<?> projects, int max) {
        this.context = context;
        this.projects = projects;
        this.max = max;
    }

    @Override
    public int getCount() {
        // For example, max 3 with 5 projects shows 3 rows, and max 3 with 2 projects shows 2; a
        // max of 0 or below shows all of them.
        return max > 0 ? Math.min(max, projects.size()) : projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BenifitDonationProject p = (BenifitDonationProject) getItem(position);
        return bind(convertView, p.id, p.name, p.images, p.gross, p.target, p.population);
    }

    protected View bind(View convertView, final int id, String name, List<String> images, double gross, double target,
                        int population) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_donate_project, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.pb = (ProgressBar) convertView.findViewById(R.id.pb);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or absent image list passes null, so the default picture is used; otherwise the
        // first image is loaded.
        Tools.loadImage(Tools.isListEmpty(images) ? null : images.get(0), holder.iv, R.mipmap.shop_default);
        holder.tvName.setText(name);
        // Progress is the raised share in percent: a gross of 250 against a target of 1000 gives
        // 25. A target of 0 or below gives 0 rather than dividing by zero.
        holder.pb.setProgress(target > 0 ? (int) (gross * 100 / target) : 0);
        // Amounts are doubles, so they print in Java's default form; for example, 250 shows as
        // 250.0.
        holder.tvContent.setText("已筹￥" + gross + " / 目标￥" + target + "　" + population + "人次");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The int id is widened to long; the detail screen receives it under the key "id".
                bundle.putLong("id", id);
                Tools.invoke(context, HomeProjectDetailActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private ProgressBar pb;
        private TextView tvContent;
    }
}
