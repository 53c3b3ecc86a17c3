/*
 * Lists names from a list in item_near_fight rows and keeps one of them marked through an int
 * array that the subclass owns and returns from state(). getView reads that array to give each
 * name its selected look, and the click listener rewrites the same array so the tapped index holds
 * 1 and every other index 0. Control then passes to refresh(), where the subclass redraws. The
 * array and the list are matched by index, so state() must be at least as long as the list.
 */
package com.cynono.fighting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;

import java.util.List;

/**
 * Names in item_near_fight rows, the one whose state() entry is 1 selected. A tap on the row (or
 * on the name alone, when nameTaps) leaves only that entry 1 and calls refresh.
 */
public abstract class SingleChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<?> list;
    private boolean nameTaps;

    protected SingleChoiceAdapter(Context context, List<?> list, boolean nameTaps) {
        this.context = context;
        this.list = list;
        this.nameTaps = nameTaps;
    }

    protected String name(int position) {
        // The cast requires every list element to be a String; a subclass whose list holds
        // something else can override this.
        return (String) list.get(position);
    }

    protected abstract int[] state();

    protected abstract void refresh();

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
            convertView = View.inflate(context, R.layout.item_near_fight, null);
            // The tag holds the name view itself, so recycled rows skip findViewById.
            convertView.setTag(convertView.findViewById(R.id.tv_name));
        }
        TextView tvName = (TextView) convertView.getTag();
        tvName.setText(name(position));
        tvName.setSelected(state()[position] == 1);
        (nameTaps ? tvName : convertView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] state = state();
                for (int i = 0; i < state.length; i++) {
                    // For example, with three entries and a tap on position 1, the array becomes
                    // {0, 1, 0}.
                    state[i] = i == position ? 1 : 0;
                }
                refresh();
            }
        });
        return convertView;
    }
}
