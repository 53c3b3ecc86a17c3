package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineAddCarActivity;

import java.util.List;

/**
 * 能量类型 grid of MineAddCarActivity, one entry of its state marked 1. The other pickers of that
 * screen extend it with their own names, flags and refresh.
 */
public class MineAddCarFightAdapter extends BaseAdapter {

    protected MineAddCarActivity activity;
    private List<?> list;

    public MineAddCarFightAdapter(MineAddCarActivity activity, List<?> list) {
        this.activity = activity;
        this.list = list;
    }

    protected String name(int position) {
        return (String) list.get(position);
    }

    protected int[] state() {
        return activity.state;
    }

    protected void refresh() {
        activity.refreshFight();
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
        tvName.setText(name(position));
        tvName.setSelected(state()[position] == 1);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: only the tapped entry stays 1. The dialog's OK button applies it.
                int[] state = state();
                for (int i = 0; i < state.length; i++) {
                    state[i] = i == position ? 1 : 0;
                }
                refresh();
            }
        });
        return convertView;
    }
}
