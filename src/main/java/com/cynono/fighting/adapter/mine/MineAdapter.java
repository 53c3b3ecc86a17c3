/*
 * Builds an icon-and-title menu from three parallel arrays and starts the Activity class found at
 * the tapped row's index. The public constructor supplies the 我的 layout, the MenuMineFragment
 * arrays and nine target screens. The protected constructor lets subclasses pass their own layout,
 * title view id and arrays.
 */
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
 * opens the screen at that index of screens, so the three arrays keep the same order. Other icon
 * and title menus pass their own layout and arrays.
 */
public class MineAdapter extends BaseAdapter {

    private FragmentActivity activity;
    /**
     * One holder field is reused across getView calls. It only carries the views from the lookup
     * to the bind within a single call.
     */
    private ViewHolder holder;
    private int layout, titleId;
    private String[] titles;
    private int[] images;
    private Class<?>[] screens;

    /**
     * getCount uses titles.length. MenuMineFragment.titles must therefore not be longer than
     * images or than this nine-entry screens array, or binding or tapping the extra rows throws
     * ArrayIndexOutOfBoundsException.
     */
    public MineAdapter(FragmentActivity activity) {
        this(activity, R.layout.item_mine_menu, R.id.tv_title, MenuMineFragment.titles, MenuMineFragment.images,
                new Class<?>[]{MineOilCardActivity.class, MineCardActivity.class, MineCouponActivity.class,
                        MineMyCarActivity.class, MineAddressActivity.class, MineLotteryActivity.class, MineServiceActivity.class,
                        MineAdviseActivity.class, MineAboutActivity.class});
    }

    /**
     * The image view is looked up as R.id.iv in every case, so any layout passed here needs that
     * id. Only the title view's id can be set, through titleId.
     */
    protected MineAdapter(FragmentActivity activity, int layout, int titleId, String[] titles, int[] images,
                          Class<?>[] screens) {
        this.activity = activity;
        this.layout = layout;
        this.titleId = titleId;
        this.titles = titles;
        this.images = images;
        this.screens = screens;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the click listener can capture it. Each bind sets a new listener, so a
     * recycled row opens the screen for its current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, layout, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(titleId);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv.setImageResource(images[position]);
        holder.tvTitle.setText(titles[position]);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null Bundle is passed, so the target is chosen only by the class at this
                // position.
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
