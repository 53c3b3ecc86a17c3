/*
 * Lists the goods of the chosen class on a store page from a list held by reference, so the page
 * swaps goods by changing that list and notifying. Rows use the shared goods-line layout, with the
 * time hidden and the old price struck through. Both are set once at inflation and kept by
 * recycled views.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Goods of the selected class on a store page: image, name, price per unit, sales and the old price
 * struck through.
 */
public class NearStoreShopAdapter extends BaseAdapter {
    private Context context;
    private List<Good> goods;

    public NearStoreShopAdapter(Context context, List<Good> goods) {
        this.context = context;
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
            convertView = View.inflate(context, R.layout.item_goods_line, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            // The strike-through is applied once to each inflated view, and recycled rows keep it.
            // Here tv_money is used only for the old price.
            holder.tvMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Good good = goods.get(position);
        Tools.loadImage(good.image, holder.iv, R.mipmap.shop_default);
        holder.tvName.setText(good.name);
        // A null unit adds nothing, so a price that prints as 8 with unit /瓶 reads ￥8/瓶.
        holder.tvPrice.setText("￥" + good.price + (good.unit == null ? "" : good.unit));
        // A null sales count shows as 已售 0 instead of 已售 null.
        holder.tvCount.setText("已售 " + (good.saleCount == null ? 0 : good.saleCount));
        // Without an old price the view gets empty text, so no struck-through ￥null appears.
        holder.tvMoney.setText(good.oldPrice == null ? "" : "￥" + good.oldPrice);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;
        private TextView tvMoney;
    }
}
