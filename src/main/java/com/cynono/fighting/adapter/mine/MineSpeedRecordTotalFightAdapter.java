package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineSpeedRecordTotalActivity;

import java.util.List;

/**
 * 能量类型 grid of the statistics screen: one entry of the activity's state marked 1.
 */
public class MineSpeedRecordTotalFightAdapter extends BaseAdapter {

    private MineSpeedRecordTotalActivity activity;
    private List<String> list;

    public MineSpeedRecordTotalFightAdapter(MineSpeedRecordTotalActivity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_near_fight, null);
            convertView.setTag(convertView.findViewById(R.id.tv_name));
        }
        TextView tvName = (TextView) convertView.getTag();
        tvName.setText(list.get(position));
        tvName.setSelected(activity.state[position] == 1);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: only the tapped entry stays 1. The dialog's OK button shows it.
                for (int i = 0; i < activity.state.length; i++) {
                    activity.state[i] = i == position ? 1 : 0;
                }
                activity.refreshFight();
            }
        });
        return convertView;
    }
}
