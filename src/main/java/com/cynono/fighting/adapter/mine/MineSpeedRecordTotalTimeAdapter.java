/*
 * Lists the statistics screen's time ranges by reading the activity's titleTimes array on every
 * call, so the rows follow that array as it stands. A tap hands the chosen text to setTime and
 * only then dismisses dTime, so the label changes before the dialog closes.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineSpeedRecordTotalActivity;
import com.cynono.fighting.utils.Tools;

/**
 * 时间 dialog rows: the activity's titleTimes. A tap writes the range into the time label and
 * closes the dialog.
 */
public class MineSpeedRecordTotalTimeAdapter extends BaseAdapter {

    private MineSpeedRecordTotalActivity activity;

    public MineSpeedRecordTotalTimeAdapter(MineSpeedRecordTotalActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titleTimes.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.titleTimes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_near_fight, null);
            // The tag holds the name TextView itself rather than a holder object, since it is the
            // only view each row updates.
            convertView.setTag(convertView.findViewById(R.id.tv_name));
        }
        ((TextView) convertView.getTag()).setText(activity.titleTimes[position]);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so each listener sets the range of its own row. The listener
                // is replaced on every call, which keeps recycled rows correct.
                activity.setTime(activity.titleTimes[position]);
                Tools.dimssDialog(activity.dTime);
            }
        });
        return convertView;
    }
}
