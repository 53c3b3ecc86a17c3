/*
 * Base for money and points history lists. It inflates item_mine_record once for each new row,
 * keeps the three text views in a ViewHolder tag, and hands each record with that holder to the
 * subclass's bind. setAmount gives subclasses one shared way to show a signed, coloured amount.
 */
package com.cynono.fighting.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;

import java.util.List;

/**
 * Record rows (item_mine_record): title, time and amount, filled by bind.
 */
abstract class MineRecordAdapter<T> extends BaseAdapter {

    Context context;
    private List<T> records;
    private ViewHolder holder;

    MineRecordAdapter(Context context, List<T> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * convertView is passed too, so a subclass can reach views outside the holder.
     */
    abstract void bind(T record, ViewHolder holder, View convertView);

    /**
     * Type 1 is spent, shown with "-"; other types add.
     */
    void setAmount(TextView tvPrice, int type, Object amount) {
        // Type 1 with amount 50 shows "-50" in text_gray_big. Type 0, or any other type, with
        // amount 20 shows "+20" in text_red_EE1515.
        tvPrice.setText((type == 1 ? "-" : "+") + amount);
        tvPrice.setTextColor(context.getResources().getColor(type == 1 ? R.color.text_gray_big : R.color.text_red_EE1515));
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mine_record, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(records.get(position), holder, convertView);
        return convertView;
    }

    /**
     * Static and package-visible so subclasses can take it as a bind parameter and read its fields
     * directly.
     */
    static class ViewHolder {
        TextView tvTitle, tvTime, tvPrice;
    }
}
