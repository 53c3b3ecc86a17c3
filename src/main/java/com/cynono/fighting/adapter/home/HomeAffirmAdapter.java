/*
 * Shows the goods lines of an IntegralShopOrder in item_goods_line rows, reusing the layout with
 * its money and time fields hidden. Each row takes its picture and name from the nested
 * integralShopGoods. The price in points and the quantity come from the line itself. Rows have no
 * tap action.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.request.IntegralShopOrder;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Lines of an integral shop order: image, name, price in points and count.
 */
public class HomeAffirmAdapter extends BaseAdapter {
    private Context context;
    private List<IntegralShopOrder.IntegralShopGoodsItemsBean> items;

    public HomeAffirmAdapter(Context context, List<IntegralShopOrder.IntegralShopGoodsItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            // The money and time views are hidden once, at inflation, because these rows show
            // neither.
            convertView.findViewById(R.id.tv_money).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegralShopOrder.IntegralShopGoodsItemsBean item = items.get(position);
        // For a line without goods details, the image and name are not set; price and count are
        // still filled from the line.
        if (item.integralShopGoods != null) {
            Tools.loadImage(item.integralShopGoods.image, holder.iv, R.mipmap.shop_default);
            holder.tvName.setText(item.integralShopGoods.name);
        }
        // Price and count are concatenated as they are; for example, count 3 shows as "x3".
        holder.tvPrice.setText(item.price + "积分");
        holder.tvCount.setText("x" + item.count);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;
    }
}
