/*
 * Lists the goods of one order with the shared goods-line layout, looking up the row views once
 * and keeping them in a ViewHolder tag. The product image is hidden, tv_money carries the old
 * price when there is one, and every row shows the same payTime.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Good;

import java.util.List;

/**
 * The lines of one order: name, unit price, count and line total; order lists also show the pay
 * time they set.
 */
public class NearOrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<Good> goods;
    /**
     * The order's id, set by the order lists; the rows do not show it.
     */
    private int order;
    private String payTime;

    public NearOrderDetailAdapter(Context context, List<Good> goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * Neither setter calls notifyDataSetChanged, so a value set after the list has drawn shows
     * only at the next redraw.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            // The image is hidden once at inflation. Recycled rows keep that state, so binding
            // need not repeat it.
            convertView.findViewById(R.id.iv).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Good good = goods.get(position);
        holder.tvName.setText(good.name);
        // A null unit becomes empty text. When price prints as 5 and unit is /件, the row reads
        // ￥5/件; without a unit it reads just ￥5.
        holder.tvPrice.setText("￥" + good.price + (good.unit == null ? "" : good.unit));
        holder.tvCount.setText("x" + good.saleCount);
        // tv_money gets empty text when oldPrice is null, so a missing value never prints as
        // ￥null.
        holder.tvMoney.setText(good.oldPrice == null ? "" : "￥" + good.oldPrice);
        holder.tvTime.setText(payTime);
        // The time is hidden when payTime is null, so lists that never call setPayTime show no
        // empty time line.
        holder.tvTime.setVisibility(payTime == null ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;
        private TextView tvMoney;
        private TextView tvTime;
    }
}
