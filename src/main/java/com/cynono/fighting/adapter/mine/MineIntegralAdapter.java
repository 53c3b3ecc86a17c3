package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineIntegralActivity;
import com.cynono.fighting.domain.IntegalRecord;

import java.util.List;

/**
 * 我的积分 rows: cause, time and the points gained or spent.
 */
public class MineIntegralAdapter extends BaseAdapter {

    private MineIntegralActivity activity;
    private List<IntegalRecord> integalRecords;
    private ViewHolder holder;

    public MineIntegralAdapter(MineIntegralActivity activity, List<IntegalRecord> integalRecords) {
        this.activity = activity;
        this.integalRecords = integalRecords;
    }

    @Override
    public int getCount() {
        return integalRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return integalRecords.get(position);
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
        IntegalRecord record = integalRecords.get(position);
        holder.tvTitle.setText(record.cause);
        holder.tvTime.setText(record.postTime);
        // As in 油币明细, type 1 is points spent, shown with "-"; other types add.
        holder.tvPrice.setText((record.type == 1 ? "-" : "+") + record.count);
        holder.tvPrice.setTextColor(activity.getResources().getColor(record.type == 1 ? R.color.text_gray_big : R.color.text_red_EE1515));
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle, tvTime, tvPrice;
    }
}
