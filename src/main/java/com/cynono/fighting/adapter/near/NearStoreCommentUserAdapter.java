/*
 * Shows one attendant row per entry of an int array owned by the calling screen, and writes the
 * choice back into that same array. The screen therefore reads the selected attendant from its own
 * state without a callback. The two public constructors accept only NearOrderFirstActivity or
 * NearStoreCommentActivity and pass that screen's state to the private one.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearOrderFirstActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;

/**
 * The attendant choice of dialog_store_comment, one row per entry of the screen's state; a tap
 * marks that row 1 and the others 0.
 */
public class NearStoreCommentUserAdapter extends BaseAdapter {
    private Context context;
    private int[] state;

    public NearStoreCommentUserAdapter(NearOrderFirstActivity activity) {
        this(activity, activity.state);
    }

    public NearStoreCommentUserAdapter(NearStoreCommentActivity activity) {
        this(activity, activity.state);
    }

    private NearStoreCommentUserAdapter(Context context, int[] state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public int getCount() {
        // The row count is the array length, so the screen sets how many attendants exist by
        // sizing state.
        return state.length;
    }

    @Override
    public Object getItem(int position) {
        return state[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_near_comment_user, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Names are built from the position, so position 0 reads 1号加油员.
        holder.tvName.setText((position + 1) + "号加油员");
        holder.ivSelect.setImageResource(state[position] == 1 ? R.mipmap.select_yes : R.mipmap.select_no);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With four rows, tapping position 2 leaves state as {0, 0, 1, 0}, and a repeated
                // tap gives the same array. notifyDataSetChanged then redraws the marks.
                for (int i = 0; i < state.length; i++) {
                    state[i] = i == position ? 1 : 0;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private ImageView ivSelect;
    }
}
