package com.cynono.fighting.adapter.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineConsumerDetailActivity;
import com.cynono.fighting.activity.MineSpeedRecordActivity;
import com.cynono.fighting.domain.ConsumeRecord;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 消费记录 rows: store, pay time and amount. A tap opens the record's 消费详情.
 */
public class MineSpeedRecordAdapter extends BaseAdapter {

    private MineSpeedRecordActivity activity;
    private List<ConsumeRecord> consumeRecords;
    private ViewHolder holder;

    public MineSpeedRecordAdapter(MineSpeedRecordActivity activity, List<ConsumeRecord> consumeRecords) {
        this.activity = activity;
        this.consumeRecords = consumeRecords;
    }

    @Override
    public int getCount() {
        return consumeRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return consumeRecords.get(position);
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
        final ConsumeRecord record = consumeRecords.get(position);
        holder.tvTitle.setText(record.storeName);
        holder.tvTime.setText(record.payTime);
        holder.tvPrice.setText("￥" + record.payMoney);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("consumeRecord", record);
                Tools.invoke(activity, MineConsumerDetailActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle, tvTime, tvPrice;
    }
}
