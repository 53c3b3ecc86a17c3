/*
 * Fills record rows from TransactionRecord entries, with a formatted time and an amount prefixed
 * by the yuan sign.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;

import com.cynono.fighting.activity.MineExchangeDetailActivity;
import com.cynono.fighting.domain.TransactionRecord;
import com.cynono.fighting.utils.TimeUtils;

import java.util.List;

/**
 * 交易明细 rows: title, time (postTime in milliseconds) and amount.
 */
public class MineExchangeDetailAdapter extends MineRecordAdapter<TransactionRecord> {

    public MineExchangeDetailAdapter(MineExchangeDetailActivity activity, List<TransactionRecord> transactionRecords) {
        super(activity, transactionRecords);
    }

    @Override
    void bind(TransactionRecord record, ViewHolder holder, View convertView) {
        holder.tvTitle.setText(record.title);
        // postTime is turned into display text by TimeUtils.getStrTime, not shown raw.
        holder.tvTime.setText(TimeUtils.getStrTime(record.postTime));
        // The amount is shown as ¥ plus the string form of money, with no sign and no colour
        // change, unlike rows that use setAmount.
        holder.tvPrice.setText("¥" + record.money);
    }
}
