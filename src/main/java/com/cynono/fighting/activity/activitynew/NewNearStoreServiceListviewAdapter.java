/*
 * Shows a list of Qoil entries, one row each with the energy name and the price with its unit.
 * getCount, getItem and getView all read the list passed in, by position, so it has to stay
 * unchanged between notifications.
 */
package com.cynono.fighting.activity.activitynew;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Qoil;

import java.util.List;

/**
 * 门店服务 rows of one energy section: the energy's name and its price followed by its unit.
 */
public class NewNearStoreServiceListviewAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<Qoil> qoils;
    /**
     * Reassigned on every getView call; it only carries the current row's holder from the
     * inflate-or-recycle branch to the setText calls.
     */
    private ViewHolder holder;

    public NewNearStoreServiceListviewAdapter(FragmentActivity activity, List<Qoil> qoils) {
        this.activity = activity;
        this.qoils = qoils;
    }

    @Override
    public int getCount() {
        return qoils.size();
    }

    @Override
    public Object getItem(int position) {
        return qoils.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse their holder from the tag, so findViewById runs only for newly
        // inflated rows.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_new_store_service, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Qoil qoil = qoils.get(position);
        // An entry without an energyPack shows an empty title instead of throwing.
        holder.tvTitle.setText(qoil.energyPack != null ? qoil.energyPack.name : "");
        holder.tvPrice.setText(qoil.price + qoil.unit);
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle, tvPrice;
    }
}
