/*
 * Binds GoodsItem entries, each pairing a Good with a count, into cart rows, mirroring the product
 * list but using the activity's cState array and refreshCar. The stepper shows only on the row
 * marked 1 in cState, and tapping a row makes it the single selected one. Minus and plus set the
 * activity's good to the item's wrapped Good and count to -1 or 1, then call requestaddGoods.
 * Unlike the product list, the minus button here checks no lower limit before sending its delta.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearOrderShopActivity;
import com.cynono.fighting.domain.GoodsItem;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.List;

/**
 * 附近下单 选择商品购物车
 */
public class NearOrderShopCarAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsItem> goodsItems;
    private ViewHolder holder;

    public NearOrderShopCarAdapter(Context context, List<GoodsItem> goodsItems) {
        this.context = context;
        this.goodsItems = goodsItems;
    }

    @Override
    public int getCount() {
        return goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_near_order_shop_car, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.llBuyCount = (PercentLinearLayout) convertView.findViewById(R.id.ll_buy_count);
            holder.ivMin = (ImageView) convertView.findViewById(R.id.iv_min);
            holder.tvBuyCount = (TextView) convertView.findViewById(R.id.tv_buy_count);
            holder.ivMax = (ImageView) convertView.findViewById(R.id.iv_max);
            holder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // goodsItem.goods is read directly for name and price, so every item must carry a non-null
        // Good.
        final GoodsItem goodsItem = goodsItems.get(position);
        holder.tvTitle.setText(goodsItem.goods.name);
        holder.tvPrice.setText("￥" + goodsItem.goods.price);
        // Converting to a String keeps setText from treating the count as a string resource id.
        holder.tvBuyCount.setText(goodsItem.count + "");
        // Reset before checking cState because a recycled row may have shown the stepper for
        // another position.
        holder.llBuyCount.setVisibility(View.INVISIBLE);
        // cState must be at least as long as goodsItems, since it is indexed by position.
        if (((NearOrderShopActivity) context).cState[position] == 1) {
            holder.llBuyCount.setVisibility(View.VISIBLE);
        }

        // Only the last cart row hides its divider.
        holder.vLine.setVisibility(position == goodsItems.size() - 1 ? View.GONE : View.VISIBLE);

        holder.ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NearOrderShopActivity) context).good = goodsItem.goods;
                ((NearOrderShopActivity) context).count = -1;
                ((NearOrderShopActivity) context).requestaddGoods();
            }
        });
        holder.ivMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NearOrderShopActivity) context).good = goodsItem.goods;
                ((NearOrderShopActivity) context).count = 1;
                ((NearOrderShopActivity) context).requestaddGoods();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection over the whole cState array; tapping position 1 with length 3
                // gives {0,1,0}, then refreshCar redraws the cart.
                for (int i = 0; i < ((NearOrderShopActivity)context).cState.length; i++) {
                    if (position==i) {
                        ((NearOrderShopActivity)context).cState[i]=1;
                    } else {
                        ((NearOrderShopActivity)context).cState[i]=0;
                    }
                }
                ((NearOrderShopActivity)context).refreshCar();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle, tvPrice, tvBuyCount;
        private PercentLinearLayout llBuyCount;
        private ImageView ivMin, ivMax;
        private View vLine;
    }
}
