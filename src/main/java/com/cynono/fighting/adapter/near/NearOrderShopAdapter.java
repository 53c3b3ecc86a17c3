/*
 * Binds Good items into product rows with a quantity stepper, coordinating with the host
 * NearOrderShopActivity through its public sState array and its good and count fields. Only the
 * row whose sState entry is 1 shows the stepper; tapping a row makes it the single selected one
 * and asks the activity to refreshShop. The minus and plus buttons store the row's Good and a
 * delta of -1 or 1 in the activity before calling requestaddGoods, so both fields are set ahead of
 * that call. The Context passed in must be that activity.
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
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.List;

/**
 * 附近下单 选择单个商品
 */
public class NearOrderShopAdapter extends BaseAdapter {

    private Context context;
    private List<Good> goods;
    private ViewHolder holder;

    public NearOrderShopAdapter(Context context, List<Good> goods) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_near_order_shop, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvPriceUnit = (TextView) convertView.findViewById(R.id.tv_shop_unit);
            holder.llBuyCount = (PercentLinearLayout) convertView.findViewById(R.id.ll_buy_count);
            holder.ivMin = (ImageView) convertView.findViewById(R.id.iv_min);
            holder.tvBuyCount = (TextView) convertView.findViewById(R.id.tv_buy_count);
            holder.ivMax = (ImageView) convertView.findViewById(R.id.iv_max);
            holder.vLine = convertView.findViewById(R.id.v_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden first because rows are recycled; INVISIBLE rather than GONE keeps the stepper's
        // space in the layout.
        holder.llBuyCount.setVisibility(View.INVISIBLE);
        // sState is indexed by list position, so it must be at least as long as goods.
        if (((NearOrderShopActivity) context).sState[position] == 1) {
            holder.llBuyCount.setVisibility(View.VISIBLE);
        }
        final Good good = goods.get(position);
        Tools.loadImage(good.image, holder.iv, R.mipmap.shop_default);
        holder.tvTitle.setText(good.name);
        holder.tvCount.setText("销量 " + good.saleCount);
        holder.tvPrice.setText("￥" + good.price);
        holder.tvPriceUnit.setText(good.unit);
        // Converting to a String keeps setText from treating the number as a string resource id.
        holder.tvBuyCount.setText(good.count + "");

        // Hides the divider on the last row only; with four goods, position 3 gets GONE and
        // positions 0 to 2 keep it.
        holder.vLine.setVisibility(position == goods.size() - 1 ? View.GONE : View.VISIBLE);

        holder.ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At a count of zero the tap does nothing, so this button never asks for a count
                // below zero; otherwise it sends a delta of -1 for this Good.
                if (good.count == 0) {
                } else {
                    ((NearOrderShopActivity) context).good = good;
                    ((NearOrderShopActivity) context).count = -1;
                    ((NearOrderShopActivity) context).requestaddGoods();
                }
            }
        });
        // Sends a delta of 1 with no upper limit checked here.
        holder.ivMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NearOrderShopActivity) context).good = good;
                ((NearOrderShopActivity) context).count = 1;
                ((NearOrderShopActivity) context).requestaddGoods();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole sState array, not just the list size; tapping row 2 with an
                // array of length 4 gives {0,0,1,0}, and refreshShop then redraws.
                for (int i = 0; i < ((NearOrderShopActivity) context).sState.length; i++) {
                    if (position == i) {
                        ((NearOrderShopActivity) context).sState[i] = 1;
                    } else {
                        ((NearOrderShopActivity) context).sState[i] = 0;
                    }
                }
                ((NearOrderShopActivity) context).refreshShop();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv, ivMin, ivMax;
        private TextView tvTitle, tvCount, tvPrice, tvPriceUnit, tvBuyCount;
        private PercentLinearLayout llBuyCount;
        private View vLine;
    }
}
