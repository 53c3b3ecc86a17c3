/*
 * Fills the consume-record rows that MineRecordAdapter lays out, supplying only the per-row bind
 * step. The holder, the context and the list handling come from that base class.
 */
package com.cynono.fighting.adapter.mine;

import android.os.Bundle;
import android.view.View;

import com.cynono.fighting.activity.MineConsumerDetailActivity;
import com.cynono.fighting.activity.MineSpeedRecordActivity;
import com.cynono.fighting.domain.ConsumeRecord;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 消费记录 rows: store, pay time and amount. A tap opens the record's 消费详情.
 */
public class MineSpeedRecordAdapter extends MineRecordAdapter<ConsumeRecord> {

    public MineSpeedRecordAdapter(MineSpeedRecordActivity activity, List<ConsumeRecord> consumeRecords) {
        super(activity, consumeRecords);
    }

    @Override
    void bind(final ConsumeRecord record, ViewHolder holder, View convertView) {
        holder.tvTitle.setText(record.storeName);
        holder.tvTime.setText(record.payTime);
        holder.tvPrice.setText("￥" + record.payMoney);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole record goes under the key consumeRecord as a Parcelable, so
                // ConsumeRecord must implement Parcelable.
                bundle.putParcelable("consumeRecord", record);
                Tools.invoke(context, MineConsumerDetailActivity.class, bundle, false);
            }
        });
    }
}
