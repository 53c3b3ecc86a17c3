package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineExchangeDetailActivity;
import com.cynono.fighting.domain.TransactionRecord;
import com.cynono.fighting.utils.TimeUtils;

import java.util.List;

/**
 * 交易明细 rows: title, time (postTime in milliseconds) and amount.
 */
public class MineExchangeDetailAdapter extends BaseAdapter {

    private MineExchangeDetailActivity activity;
    private List<TransactionRecord> transactionRecords;
    private ViewHolder holder;

    public MineExchangeDetailAdapter(MineExchangeDetailActivity activity, List<TransactionRecord> transactionRecords) {
        this.activity = activity;
        this.transactionRecords = transactionRecords;
    }

    @Override
    public int getCount() {
        return transactionRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return transactionRecords.get(position);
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
        TransactionRecord record = transactionRecords.get(position);
        holder.tvTitle.setText(record.title);
        holder.tvTime.setText(TimeUtils.getStrTime(record.postTime));
        holder.tvPrice.setText("¥" + record.money);
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle, tvTime, tvPrice;
    }
}
