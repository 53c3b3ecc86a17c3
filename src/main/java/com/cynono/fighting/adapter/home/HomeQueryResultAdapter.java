/*
 * Shows CarHistory records one row each in item_home_query_result. The list is held by reference,
 * so the owner changes it and must notify the adapter before the list redraws. Rows are recycled
 * through a ViewHolder kept as the view's tag.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.CarHistory;

import java.util.List;

/**
 * Traffic violations: time, place, content, fine and points, and the handling status.
 */
public class HomeQueryResultAdapter extends BaseAdapter {
    private Context context;
    private List<CarHistory> list;

    public HomeQueryResultAdapter(Context context, List<CarHistory> list) {
        this.context = context;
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
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its five text views looked up once. A recycled row reuses the
        // holder from its tag, so the bind below must set every view each time.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_query_result, null);
            holder = new ViewHolder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarHistory carHistory = list.get(position);
        holder.tvTime.setText(carHistory.occur_date);
        holder.tvTitle.setText(carHistory.occur_area);
        holder.tvContent.setText(carHistory.info);
        // Fine and points share one line: money 200 and fen 3 give "罚款 200 元，扣 3 分".
        holder.tvMoney.setText("罚款 " + carHistory.money + " 元，扣 " + carHistory.fen + " 分");
        holder.tvStatus.setText(carHistory.status);
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTime;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvMoney;
        private TextView tvStatus;
    }
}
