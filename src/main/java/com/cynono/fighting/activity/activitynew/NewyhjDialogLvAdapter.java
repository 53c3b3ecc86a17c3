/*
 * Lists one row per int in the given array. Each row shows the value as the amount, alongside
 * fixed literal texts for the terms, type, station name, place and time. A value of 1 shows both
 * the ll_cant_use area and the check mark; any other value hides ll_cant_use and leaves the check
 * hidden.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;

public class NewyhjDialogLvAdapter extends BaseAdapter {
    private Context context;
    /**
     * The array is kept as given; its length is the row count.
     */
    private int[] values;

    public NewyhjDialogLvAdapter(Context context, int[] values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows get a tagged holder, and recycled rows reuse it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_yhj_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.ll_cant_use = (LinearLayout) convertView.findViewById(R.id.ll_cant_use);
            viewHolder.tv_use_position = (TextView) convertView.findViewById(R.id.tv_use_position);
            viewHolder.tv_use_time = (TextView) convertView.findViewById(R.id.tv_use_time);
            viewHolder.tv_yhj_money = (TextView) convertView.findViewById(R.id.tv_yhj_money);
            viewHolder.tv_yhj_store_name = (TextView) convertView.findViewById(R.id.tv_yhj_store_name);
            viewHolder.tv_yhj_term = (TextView) convertView.findViewById(R.id.tv_yhj_term);
            viewHolder.tv_yhj_type = (TextView) convertView.findViewById(R.id.tv_yhj_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The check mark is reset first, because a recycled row may still show it from its
        // previous value.
        viewHolder.iv_select.setVisibility(View.INVISIBLE);//先全部隐藏
        // The raw value becomes the amount text, for example 5 shows as "5".
        viewHolder.tv_yhj_money.setText(String.valueOf(values[position]));
        viewHolder.tv_yhj_term.setText("这里填入使用条件");
        viewHolder.tv_yhj_type.setText("卷类型");
        viewHolder.tv_yhj_store_name.setText("加油站的名字");
        viewHolder.tv_use_position.setText("可以使用的地点");
        viewHolder.tv_use_time.setText("可以是用的时间");


        // 这里做个判断 判断条目是否已经被选中
        if (values[position] == 1) {
            viewHolder.ll_cant_use.setVisibility(View.VISIBLE);// 显示不可用部分
            viewHolder.iv_select.setVisibility(View.VISIBLE);// 选中之后就把对号显示出来
        } else {
            viewHolder.ll_cant_use.setVisibility(View.GONE);// 隐藏不可用部分
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_select;
        private LinearLayout ll_cant_use;
        private TextView tv_use_position;
        private TextView tv_use_time;
        private TextView tv_yhj_money;
        private TextView tv_yhj_store_name;
        private TextView tv_yhj_term;
        private TextView tv_yhj_type;
    }

    /**
     * Shared holder, reassigned on each getView call.
     */
    private ViewHolder viewHolder;

}
