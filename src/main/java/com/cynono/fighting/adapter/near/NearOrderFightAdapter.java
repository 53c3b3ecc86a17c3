package com.cynono.fighting.adapter.near;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearOrderActivity;

import java.util.List;

/**
 * Energy choice of NearOrderActivity's dialog: one entry of state is 1, the tapped one.
 */
public class NearOrderFightAdapter extends BaseAdapter {
    protected NearOrderActivity activity;
    private List<String> list;

    public NearOrderFightAdapter(NearOrderActivity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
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
        tvName.setText(list.get(position));
        tvName.setSelected(state()[position] == 1);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
