package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineOilDetailActivity;
import com.cynono.fighting.domain.Record;

import java.util.List;

/**
 * 油币明细 rows: cause, time and the oil money gained or spent.
 */
public class MineOilDetailAdapter extends BaseAdapter {

    private MineOilDetailActivity activity;
    private List<Record> records;
    private ViewHolder holder;

    public MineOilDetailAdapter(MineOilDetailActivity activity, List<Record> records) {
        this.activity = activity;
        this.records = records;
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
            convertView = View.inflate(activity, R.layout.item_mine_record, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Record record = records.get(position);
        holder.tvTitle.setText(record.cause);
        holder.tvTime.setText(record.postTime);
        // Type 1 is an expense (the server sample: "加油支出", type 1), shown with "-"; other types add.
        holder.tvPrice.setText((record.type == 1 ? "-" : "+") + record.price);
        holder.tvPrice.setTextColor(activity.getResources().getColor(record.type == 1 ? R.color.text_gray_big : R.color.text_red_EE1515));
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle, tvTime, tvPrice;
    }
}
