/*
 * Draws title and content rows, read on every call from the activity's titles and contents arrays,
 * so the activity changes a row by editing its arrays and notifying. Only the last row reacts to
 * taps: it swaps the divider, shows an arrow and opens dUser through Tools.showDialog.
 */
package com.cynono.fighting.adapter.near;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearOrderFirstActivity;
import com.cynono.fighting.utils.Tools;

/**
 * The rows of NearOrderFirstActivity (titles and contents). The last row, 加油员编号, opens the
 * screen's attendant dialog dUser.
 */
public class NearOrderFirstAdapter extends BaseAdapter {
    private NearOrderFirstActivity activity;

    public NearOrderFirstAdapter(NearOrderFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The row count follows titles, so contents must be at least as long, or getView throws
        // ArrayIndexOutOfBoundsException.
        return activity.titles.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.contents[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_near_order, null);
            holder = new ViewHolder();
            holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.vLine = convertView.findViewById(R.id.v_line);
            holder.vLine2 = convertView.findViewById(R.id.v_line2);
            // The old-price view of this shared layout is hidden once at inflation, and recycled
            // rows keep it hidden.
            convertView.findViewById(R.id.tv_old_price).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With five titles, only position 4 counts as last. It gets vLine2 and the arrow instead
        // of vLine.
        boolean last = position == getCount() - 1;
        holder.tvTitle.setText(activity.titles[position]);
        holder.tvContent.setText(activity.contents[position]);
        holder.vLine.setVisibility(last ? View.GONE : View.VISIBLE);
        holder.vLine2.setVisibility(last ? View.VISIBLE : View.GONE);
        holder.ivRight.setVisibility(last ? View.VISIBLE : View.GONE);
        // Every other row gets a null listener. This clears a listener left on a recycled view
        // that was once the last row, so those rows do not open the dialog.
        convertView.setOnClickListener(last ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showDialog(activity.dUser);
            }
        } : null);
        return convertView;
    }

    private class ViewHolder {
        private ImageView ivRight;
        private TextView tvTitle;
        private TextView tvContent;
        private View vLine;
        private View vLine2;
    }
}
