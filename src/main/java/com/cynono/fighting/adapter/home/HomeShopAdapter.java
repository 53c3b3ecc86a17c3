/*
 * Binds Good items to product rows and turns a tap into a switch of the hosting HomeShopActivity
 * to its detail state. The adapter writes directly into that activity's fields (isSearch, index,
 * good) and then calls setTypeTitle and requestdefaultGoodsDetail, so it works only with that
 * activity. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.cynono.fighting.adapter.home;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeShopActivity;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Goods of the official store, in NewHomeShopAdapter's row (new_item_home_shop). A tap opens the
 * detail part of HomeShopActivity the way NewHomeShopAdapter does for NewHomeShopActivity.
 */
public class HomeShopAdapter extends BaseAdapter {
    private HomeShopActivity activity;
    private List<Good> goods;

    public HomeShopAdapter(HomeShopActivity activity, List<Good> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.new_item_home_shop, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvNewPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            // The strike-through and the hidden v_syq view are set only when a row is inflated.
            // Recycled rows keep both, so they need no per-bind work.
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.findViewById(R.id.v_syq).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Good good = goods.get(position);
        Tools.loadImage(good.image, holder.iv, R.mipmap.shop_default);
        holder.tvContent.setText(good.name);
        holder.tvNewPrice.setText(good.price + "");
        // The old price shows only when it is present and non-zero: null or 0.0 hide it. Its text
        // is still set on every bind, so a recycled row never shows the previous good's price.
        holder.tvOldPrice.setVisibility(good.oldPrice == null || good.oldPrice == 0.0 ? View.GONE : View.VISIBLE);
        holder.tvOldPrice.setText("￥" + good.oldPrice);
        // The rounded box background is applied again on each bind, recycled rows included.
        com.cynono.gclibrary.utils.Tools.setBgCircleBox(holder.llBg, 10, 1, R.color.text_gray_eeeeee, R.color.white);
        // A new listener replaces the old one on each bind, so a recycled row opens the good now
        // at its position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detail opened from the search results goes back to them.
                activity.isSearch = activity.index == 1;
                // index is read for isSearch before it is set to 2. Swapping these two lines would
                // leave isSearch false every time.
                activity.index = 2;
                activity.setTypeTitle();
                // good is assigned before requestdefaultGoodsDetail is called, so that call finds
                // the tapped item already in place.
                activity.good = good;
                activity.requestdefaultGoodsDetail();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout llBg;
        private ImageView iv;
        private TextView tvNewPrice;
        private TextView tvOldPrice;
        private TextView tvContent;
    }
}
