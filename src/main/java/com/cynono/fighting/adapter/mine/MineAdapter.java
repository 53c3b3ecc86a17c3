package com.cynono.fighting.adapter.mine;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineAboutActivity;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.MineAdviseActivity;
import com.cynono.fighting.activity.MineCardActivity;
import com.cynono.fighting.activity.MineCouponActivity;
import com.cynono.fighting.activity.MineLotteryActivity;
import com.cynono.fighting.activity.MineMyCarActivity;
import com.cynono.fighting.activity.MineOilCardActivity;
import com.cynono.fighting.activity.MineServiceActivity;
import com.cynono.fighting.fragment.MenuMineFragment;
import com.cynono.fighting.utils.Tools;

/**
 * 我的 menu rows: one per MenuMineFragment.titles entry, with the icon of the same index. A tap
 * opens the screen at that index of screens, so the three arrays keep the same order.
 */
public class MineAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private ViewHolder holder;
    private Class<?>[] screens = {MineOilCardActivity.class, MineCardActivity.class, MineCouponActivity.class,
            MineMyCarActivity.class, MineAddressActivity.class, MineLotteryActivity.class, MineServiceActivity.class,
            MineAdviseActivity.class, MineAboutActivity.class};

    public MineAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MenuMineFragment.titles.length;
    }

    @Override
    public Object getItem(int position) {
        return MenuMineFragment.titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_mine_menu, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv.setImageResource(MenuMineFragment.images[position]);
        holder.tvTitle.setText(MenuMineFragment.titles[position]);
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
        private TextView tvTitle;
    }
}
