package com.cynono.fighting.activity.activitynew;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineAboutActivity;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.MineCollectActivity;
import com.cynono.fighting.activity.MineMyCarActivity;
import com.cynono.fighting.activity.MineServiceActivity;
import com.cynono.fighting.activity.mine.MineReceiptChangeActivity;
import com.cynono.fighting.utils.Tools;

/**
 * The 我的 tab's service grid: one cell per NewMineFragment.titles2 entry, with the icon of the
 * same index. A tap opens the screen at that index of screens, so the three arrays keep the same
 * order.
 */
public class NewMineGridViewAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private ViewHolder holder;
    private Class<?>[] screens = {MineMyCarActivity.class, MineAddressActivity.class, MineServiceActivity.class,
            MineCollectActivity.class, MineReceiptChangeActivity.class, MineAboutActivity.class, NewHomeDonateActivity.class};

    public NewMineGridViewAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return NewMineFragment.titles2.length;
    }

    @Override
    public Object getItem(int position) {
        return NewMineFragment.titles2[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_mine_scdd, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv.setImageResource(NewMineFragment.images2[position]);
        holder.tv.setText(NewMineFragment.titles2[position]);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.invoke(activity, screens[position], null, false);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tv;
    }
}
