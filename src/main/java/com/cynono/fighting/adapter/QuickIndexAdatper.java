/*
 * A list of Person names. getView hands row filling to the static bind and passes the previous
 * row's pinyin, so bind can tell whether this row starts a new letter group. Taps go through
 * onSelect, which subclasses can override to send the chosen name elsewhere. The grouping is only
 * correct when the list is ordered by pinyin.
 */
package com.cynono.fighting.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineAddCarActivity;
import com.cynono.fighting.domain.Person;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Names sorted by pinyin; the first row of each letter shows the letter. A tap hands the brand to
 * MineAddCarActivity and closes the screen.
 */
public class QuickIndexAdatper extends BaseAdapter {
    protected Activity activity;
    private List<Person> list;

    public QuickIndexAdatper(Activity activity, List<Person> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final Person person = list.get(position);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect(person);
                Tools.invokeBack(activity, true);
            }
        };
        // Row 0 has no predecessor, so null is passed and its letter always shows.
        return bind(activity, convertView, person.name, person.pinyin,
                position == 0 ? null : list.get(position - 1).pinyin, listener);
    }

    protected void onSelect(Person person) {
        // Writes to the screen held in MineAddCarActivity's static field, so that screen must
        // exist when a name is tapped.
        MineAddCarActivity.mineAddCarActivity.setCarName(person.name);
    }

    private static String letter(String pinyin) {
        // Null or empty pinyin gives "", so such rows group together under a blank header; for
        // example, "baoma" gives "b".
        return TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1);
    }

    /**
     * Fills an item_quick_index row; the letter shows when it differs from the previous row's.
     */
    public static View bind(Activity activity, View convertView, String name, String pinyin, String lastPinyin,
                            View.OnClickListener listener) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_quick_index, null);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String letter = letter(pinyin);
        holder.tvLetter.setText(letter);
        // Example: the previous pinyin "aodi" and this row's "aerfa" both give "a", so the header
        // is hidden; a following "baoma" gives "b", so its header shows. The comparison is
        // case-sensitive, so "A" and "a" start separate groups.
        holder.tvLetter.setVisibility(lastPinyin != null && letter.equals(letter(lastPinyin)) ? View.GONE : View.VISIBLE);
        holder.tvName.setText(name);
        // Only the name view takes the tap, not the whole row; the listener is set again on every
        // bind because a recycled row may show a different person.
        holder.tvName.setOnClickListener(listener);
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvLetter;
        private TextView tvName;
    }
}
