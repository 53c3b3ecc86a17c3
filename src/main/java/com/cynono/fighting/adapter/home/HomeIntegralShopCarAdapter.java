/*
 * Lists the items of a shop cart in a ListView; each row shows the pack's name, its current price
 * and the chosen count, with minus and plus buttons. The adapter never changes counts itself: both
 * buttons report the row position to the listener from setOnItemClickListener, which must then
 * update the items and refresh the list. Plus is blocked with a message once the count reaches the
 * pack's stock, while minus is forwarded with no check.
 */
package com.cynono.fighting.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.integralShopGoodsItem;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeIntegralShopCarAdapter extends BaseAdapter {

    private List<integralShopGoodsItem> goodsItems = new ArrayList<>();
    private Context context;

    public HomeIntegralShopCarAdapter(Context context, List<integralShopGoodsItem> goodsItems) {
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

    /**
     * A shared holder field, reassigned on each getView call so that it points at the current
     * row's views.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Lookups happen only when a row is inflated; recycled rows get their views back from
            // the tag.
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

        final integralShopGoodsItem goodsItem = goodsItems.get(position);
        holder.tvBuyCount.setText(goodsItem.count + "");
        holder.tvTitle.setText(goodsItem.integralShopGoodsPack.name);
        holder.tvPrice.setText(goodsItem.integralShopGoodsPack.currentPrice + "");

        // The divider is hidden only under the last row, e.g. with 3 items position 2 has no line;
        // it is set on every bind so a recycled view does not carry the wrong state.
        holder.vLine.setVisibility(position == goodsItems.size() - 1 ? View.GONE : View.VISIBLE);

        holder.ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any lower bound on the count is left to the listener.
                mOnItemClickListener.onSubClick(v, position);

            }
        });

        holder.ivMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with stock 5 and count 5 the check trips, a message is shown and the
                // listener is skipped, while count 4 passes; context must be an Activity for the
                // cast in the message call.
                if (goodsItem.integralShopGoodsPack.repertory <= goodsItem.count) {
                    Tools.isStrEmptyShow((Activity) context, "您购买的数量超过库存了");
                    return;
                }
                mOnItemClickListener.onPlusClick(v, position);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle;
        private PercentLinearLayout llBuyCount;
        private ImageView ivMin;
        private TextView tvBuyCount;
        private ImageView ivMax;
        private TextView tvPrice;
        private View vLine;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onSubClick(View v, int position);

        void onPlusClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
