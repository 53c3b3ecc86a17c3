/*
 * Shows the shopping-cart rows (title, price and quantity) for a HomeShopActivity and sends every
 * row action back into that activity's public fields. A row's plus/minus control is visible only
 * when the activity's cState entry for that position is 1. Tapping a row marks it as the only
 * selected entry and calls refreshCar. The minus and plus buttons write the lock flag, a quantity
 * step of -1 or +1, the goods id and the position into the activity, then call
 * requestaddDefaultGoods. The context must be a HomeShopActivity, and cState must hold an entry
 * for every list position.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeShopActivity;
import com.cynono.fighting.domain.GoodsItem;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeShopCarAdapter extends BaseAdapter {

    private Context context;
    /**
     * One holder field is shared by all rows; it is reassigned on every getView call and is only
     * meaningful during that call.
     */
    private ViewHolder holder;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later edits to
     * that list appear after notifyDataSetChanged.
     */
    private List<GoodsItem> goodsItems = new ArrayList<>();

    public HomeShopCarAdapter(Context context, List<GoodsItem> goodsItems) {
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
        // The row id is simply the position, so ids follow the current list order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has no recycled view; otherwise the holder
        // stored in the tag is reused so the views are not looked up again.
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
        final GoodsItem goodsItem = goodsItems.get(position);
        // Concatenating with an empty string turns the count into text before it is shown.
        holder.tvBuyCount.setText("" + goodsItem.count);
        holder.tvTitle.setText(goodsItem.goods.name);
        holder.tvPrice.setText("" + goodsItem.goods.price);
        // Hide the quantity control first because a recycled row may still be visible from an
        // earlier position; INVISIBLE keeps its space, so rows stay the same height.
        holder.llBuyCount.setVisibility(View.INVISIBLE);
        if (((HomeShopActivity) context).cState[position] == 1) {
            holder.llBuyCount.setVisibility(View.VISIBLE);
        }
        // The divider is dropped under the last row only: with 3 items, position 2 gets GONE and
        // positions 0 and 1 stay VISIBLE.
        holder.vLine.setVisibility(position == goodsItems.size() - 1 ? View.GONE : View.VISIBLE);
        // Minus sends a step of -1 for this goods id and position; lockCar is set before the
        // request is made.
        holder.ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeShopActivity) context).lockCar = true;
                ((HomeShopActivity) context).count = -1;
                ((HomeShopActivity) context).defaultStoreGoodsId = goodsItem.goods.id;
                ((HomeShopActivity) context).cartPositon = position;
                ((HomeShopActivity) context).requestaddDefaultGoods();
            }
        });
        // Plus is the same request as minus, but with a step of +1.
        holder.ivMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeShopActivity) context).lockCar = true;
                ((HomeShopActivity) context).count = 1;
                ((HomeShopActivity) context).defaultStoreGoodsId = goodsItem.goods.id;
                ((HomeShopActivity) context).cartPositon = position;
                ((HomeShopActivity) context).requestaddDefaultGoods();
            }
        });
        // Tapping a row selects it and clears the selection everywhere else, so at most one row
        // shows the quantity control after refreshCar.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With position 2 and four entries, cState becomes [0, 0, 1, 0].
                for (int i = 0; i < ((HomeShopActivity) context).cState.length; i++) {
                    if (position == i) {
                        ((HomeShopActivity) context).cState[i] = 1;
                    } else {
                        ((HomeShopActivity) context).cState[i] = 0;
                    }
                }
                ((HomeShopActivity) context).refreshCar();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle, tvPrice, tvBuyCount;
        private ImageView ivMin, ivMax;
        private View vLine;
        private PercentLinearLayout llBuyCount;
    }
}
