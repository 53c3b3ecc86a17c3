/*
 * Binds Store items for a BaseQuickAdapter list using the layout id given by the caller, which
 * must contain the name, picture and three badge views that convert refers to.
 */
package com.cynono.fighting.adapter.home;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynono.fighting.R;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class HomeRecommendStationAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {
    public HomeRecommendStationAdapter(@LayoutRes int layoutResId, @Nullable List<Store> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Store item) {
        // setGone hides a view when its flag is false, so each badge shows only when its field
        // equals 1.
        helper.setText(R.id.tv_name, item.name)
                .setGone(R.id.iv_yahui, item.hasYahui == 1)
                .setGone(R.id.iv_partner, item.hasPartner == 1)
                .setGone(R.id.iv_fitment, item.hasFitment == 1);

        Tools.loadImage(item.image, (ImageView) helper.getView(R.id.iv_pic), R.mipmap.shop_default);
    }
}
