/*
 * Points NearStoreShopTypeAdapter's class list at NearOrderShopActivity instead of the store
 * fragment, so selection and the goods refresh go through the activity.
 */
package com.cynono.fighting.adapter.near;

import com.cynono.fighting.activity.NearOrderShopActivity;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GoodsClass;

import java.util.List;

/**
 * Goods classes of the convenience store in the v1 fuel order, kept in NearOrderShopActivity.tState.
 */
public class NearOrderShopTypeAdapter extends NearStoreShopTypeAdapter {
    private NearOrderShopActivity activity;

    public NearOrderShopTypeAdapter(NearOrderShopActivity activity, List<GoodsClass> goodsClasses) {
        // The activity is kept here as its own type, because the base class stores it only as a
        // Context.
        super(activity, goodsClasses);
        this.activity = activity;
    }

    @Override
    protected int[] state() {
        return activity.tState;
    }

    @Override
    protected void refreshType(int position, List<Good> goods) {
        activity.refreshType(position, goods);
    }
}
