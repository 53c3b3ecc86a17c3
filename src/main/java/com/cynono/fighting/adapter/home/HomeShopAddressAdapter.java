/*
 * Lists UserLocation entries with name, phone and address, and shows a select mark read from the
 * hosting HomeShopAddressActivity's state array. The selection lives in that array, not in this
 * adapter. The activity updates state, and the list must be redrawn for the mark to move. Rows are
 * recycled through a ViewHolder in the view tag.
 */
package com.cynono.fighting.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeShopAddressActivity;
import com.cynono.fighting.domain.UserLocation;

import java.util.List;

/**
 * Delivery addresses; the row whose state entry is 1 shows as selected. The screen handles taps.
 */
public class HomeShopAddressAdapter extends BaseAdapter {
    private HomeShopAddressActivity activity;
    private List<UserLocation> userLocations;

    public HomeShopAddressAdapter(HomeShopAddressActivity activity, List<UserLocation> userLocations) {
        this.activity = activity;
        this.userLocations = userLocations;
    }

    @Override
    public int getCount() {
        return userLocations.size();
    }

    @Override
    public Object getItem(int position) {
        return userLocations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_home_shop_address, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTel = (TextView) convertView.findViewById(R.id.tv_tel);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserLocation userLocation = userLocations.get(position);
        holder.tvName.setText(userLocation.name);
        holder.tvTel.setText(userLocation.tel);
        holder.tvContent.setText(userLocation.location);
        // A null state means nothing is chosen, and every row shows select_no. Otherwise state
        // needs at least as many entries as userLocations. A row is marked only when its entry
        // equals 1; 0 or any other value shows as unselected.
        boolean selected = activity.state != null && activity.state[position] == 1;
        // The image is set on every bind, so a recycled row never keeps the previous row's mark.
        holder.ivSelect.setImageResource(selected ? R.mipmap.select_yes : R.mipmap.select_no);
        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private TextView tvTel;
        private TextView tvContent;
        private ImageView ivSelect;
    }
}
