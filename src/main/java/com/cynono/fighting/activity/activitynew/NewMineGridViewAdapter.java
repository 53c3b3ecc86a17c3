package com.cynono.fighting.activity.activitynew;

import android.support.v4.app.FragmentActivity;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineAboutActivity;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.MineCollectActivity;
import com.cynono.fighting.activity.MineMyCarActivity;
import com.cynono.fighting.activity.MineServiceActivity;
import com.cynono.fighting.activity.mine.MineReceiptChangeActivity;
import com.cynono.fighting.adapter.mine.MineAdapter;

/**
 * The 我的 tab's service grid: one cell per NewMineFragment.titles2 entry, with the icon of the
 * same index. A tap opens the screen at that index of screens, so the three arrays keep the same
 * order.
 */
public class NewMineGridViewAdapter extends MineAdapter {

    public NewMineGridViewAdapter(FragmentActivity activity) {
        super(activity, R.layout.item_mine_scdd, R.id.tv, NewMineFragment.titles2, NewMineFragment.images2,
                new Class<?>[]{MineMyCarActivity.class, MineAddressActivity.class, MineServiceActivity.class,
                        MineCollectActivity.class, MineReceiptChangeActivity.class, MineAboutActivity.class, NewHomeDonateActivity.class});
    }
}
