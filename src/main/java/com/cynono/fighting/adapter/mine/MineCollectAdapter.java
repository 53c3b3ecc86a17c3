/*
 * Base for collection lists: it inflates item_mine_collect, recycles rows through a ViewHolder
 * tag, and leaves three hooks to subclasses. bind fills each row's image, title and time. cancel
 * runs when the row's cancel view is tapped, and open runs when the rest of the row is tapped.
 */
package com.cynono.fighting.adapter.mine;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;

import java.util.List;

/**
 * 收藏 rows (item_mine_collect): a tap calls open, 取消收藏 calls cancel.
 */
abstract class MineCollectAdapter<T> extends BaseAdapter {

    /**
     * Package-visible so subclasses can start screens from it in open.
     */
    FragmentActivity activity;
    private List<T> items;
    /**
     * A single holder field is shared across getView calls and only carries the views from lookup
     * to bind within one call.
     */
    private ViewHolder holder;

    MineCollectAdapter(FragmentActivity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Called on every getView, recycled rows included, so an implementation must set all three
     * views each time.
     */
    abstract void bind(T item, ImageView iv, TextView tvTitle, TextView tvTime);

    abstract void cancel(T item);

    abstract void open(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        // item is final so both listeners capture this row's item. The listeners are replaced on
        // every bind, so a recycled row acts on its new item, not the one it showed before.
        final T item = items.get(position);
        bind(item, holder.iv, holder.tvTitle, holder.tvTime);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(item);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle, tvTime, tvCancel;
    }
}
