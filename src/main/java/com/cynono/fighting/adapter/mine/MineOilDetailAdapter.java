package com.cynono.fighting.adapter.mine;

import android.view.View;

import com.cynono.fighting.activity.MineOilDetailActivity;
import com.cynono.fighting.domain.Record;

import java.util.List;

/**
 * 油币明细 rows: cause, time and the oil money gained or spent.
 */
public class MineOilDetailAdapter extends MineRecordAdapter<Record> {

    public MineOilDetailAdapter(MineOilDetailActivity activity, List<Record> records) {
        super(activity, records);
    }

    @Override
    void bind(Record record, ViewHolder holder, View convertView) {
        holder.tvTitle.setText(record.cause);
        holder.tvTime.setText(record.postTime);
        // Type 1 is an expense (the server sample: "加油支出", type 1).
        setAmount(holder.tvPrice, record.type, record.price);
    }
}
