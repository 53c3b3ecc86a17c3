/*
 * Binds a list of cart goods items to rows that show count, name and price, with quantity controls
 * visible only on the row picked in the hosting NewHomeShopActivity. The adapter keeps no
 * selection of its own: it reads and writes the activity's cState array, where 1 marks the
 * selected row. Minus and plus taps store a delta, the goods id and the row position in activity
 * fields and then call requestaddDefaultGoods. A row tap rewrites cState and calls refreshCar. The
 * context must be a NewHomeShopActivity, and cState must have at least as many entries as the
 * list.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.GoodsItem;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NewHomeShopCarAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsItem> goodsItems = new ArrayList<>();
    /**
     * Reassigned on every getView call, so it refers only to the row being bound; the click
     * listeners capture the final position and goodsItem, not this field.
     */
    private ViewHolder holder;

    /**
     * The list is kept by reference, so changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    public NewHomeShopCarAdapter(Context context, List<GoodsItem> goodsItems) {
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

        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only once for each inflated row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_near_order_shop_car, null);
            holder = new ViewHolder();
            holder.tvTitle = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.tvPrice = ((TextView) convertView.findViewById(R.id.tv_price));
            holder.llBuyCount = ((PercentLinearLayout) convertView.findViewById(R.id.ll_buy_count));
            holder.ivMin = ((ImageView) convertView.findViewById(R.id.iv_min));
            holder.tvBuyCount = ((TextView) convertView.findViewById(R.id.tv_buy_count));
            holder.ivMax = ((ImageView) convertView.findViewById(R.id.iv_max));
            holder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        final GoodsItem goodsItem = goodsItems.get(position);

        // The count is concatenated into a String because setText(int) would treat the number as a
        // string resource id.
        holder.tvBuyCount.setText(goodsItem.count + "");
        holder.tvTitle.setText(goodsItem.goods.name);
        holder.tvPrice.setText(goodsItem.goods.price + "");
        // The controls are reset to INVISIBLE before the cState check because a recycled row may
        // still be visible from the position it showed before.
        holder.llBuyCount.setVisibility(View.INVISIBLE);

        if (((NewHomeShopActivity) context).cState[position] == 1) {
            holder.llBuyCount.setVisibility(View.VISIBLE);
        }

        // The divider is hidden only under the last row; with 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        holder.vLine.setVisibility(position == goodsItems.size() - 1 ? View.GONE : View.VISIBLE);

        // The activity fields must be set before requestaddDefaultGoods runs, since that call
        // takes its delta, goods id and position from them.
        holder.ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewHomeShopActivity) context).count = -1;
                ((NewHomeShopActivity) context).defaultStoreGoodsId = goodsItem.goods.id;
                ((NewHomeShopActivity) context).cartPositon = position;
                ((NewHomeShopActivity) context).requestaddDefaultGoods();
            }
        });
        holder.ivMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewHomeShopActivity) context).count = 1;
                ((NewHomeShopActivity) context).defaultStoreGoodsId = goodsItem.goods.id;
                ((NewHomeShopActivity) context).cartPositon = position;
                ((NewHomeShopActivity) context).requestaddDefaultGoods();
            }
        });

        // Makes the tapped row the only selected one; with cState of length 4 and a tap on
        // position 2, it becomes [0,0,1,0] before refreshCar redraws the cart.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < ((NewHomeShopActivity) context).cState.length; i++) {
                    if (position == i) {
                        ((NewHomeShopActivity) context).cState[i] = 1;
                    } else {
                        ((NewHomeShopActivity) context).cState[i] = 0;
                    }
                }
                ((NewHomeShopActivity) context).refreshCar();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle;
        private TextView tvPrice;
        private PercentLinearLayout llBuyCount;
        private ImageView ivMin;
        private TextView tvBuyCount;
        private ImageView ivMax;
        private View vLine;
    }
}
