package com.cynono.fighting.adapter.mine;

import android.view.View;

import com.cynono.fighting.activity.MineIntegralActivity;
import com.cynono.fighting.domain.IntegalRecord;

import java.util.List;

/**
 * 我的积分 rows: cause, time and the points gained or spent.
 */
public class MineIntegralAdapter extends MineRecordAdapter<IntegalRecord> {

    public MineIntegralAdapter(MineIntegralActivity activity, List<IntegalRecord> integalRecords) {
        super(activity, integalRecords);
    }

    @Override
    void bind(IntegalRecord record, ViewHolder holder, View convertView) {
        holder.tvTitle.setText(record.cause);
        holder.tvTime.setText(record.postTime);
        // As in 油币明细, type 1 is points spent.
        setAmount(holder.tvPrice, record.type, record.count);
    }
}
