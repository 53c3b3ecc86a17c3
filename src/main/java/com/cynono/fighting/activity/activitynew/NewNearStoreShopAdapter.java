package com.cynono.fighting.activity.activitynew;

import android.support.v4.app.FragmentActivity;

import com.cynono.fighting.adapter.near.NearStoreShopAdapter;
import com.cynono.fighting.domain.Good;

import java.util.List;

/**
 * Goods list of the new store page: the same rows as the old store page (NearStoreShopAdapter).
 */
public class NewNearStoreShopAdapter extends NearStoreShopAdapter {

    public NewNearStoreShopAdapter(FragmentActivity activity, List<Good> goods) {
        super(activity, goods);
    }
}
