/*
 * Lists shop goods in a ListView, recycling rows through a ViewHolder kept in each row's tag. Each
 * row shows the good's image, name and current price, plus a stock line built from repertory. A
 * tap on the cart icon is passed to the listener from setOnItemClickListener along with the row
 * position, so a listener must be set before any cart icon is tapped.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.IntegralShopGood;
import com.cynono.fighting.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomeIntegralShopAdapter extends BaseAdapter {

    /**
     * The empty starting list is replaced by the constructor argument, so getCount and getView
     * read the caller's list.
     */
    private List<IntegralShopGood> IntegralShopGoods = new ArrayList<>();
    private Context context;

    public HomeIntegralShopAdapter(Context context, List<IntegralShopGood> IntegralShopGoods) {
        this.context = context;
        this.IntegralShopGoods = IntegralShopGoods;
    }

    @Override
    public int getCount() {
        return IntegralShopGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return IntegralShopGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A single holder field shared by all getView calls; both branches below assign it, so it
     * refers to the row being bound in the current call.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_integral_shop, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvNewPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.ivCar = (ImageView) convertView.findViewById(R.id.iv_car);
            holder.vLine = convertView.findViewById(R.id.v_line);
            holder.vLine2 = convertView.findViewById(R.id.v_line2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final IntegralShopGood integralShopGood = IntegralShopGoods.get(position);

        Tools.loadImage(integralShopGood.image, holder.iv, R.mipmap.shop_default);

        holder.tvContent.setText(integralShopGood.name);
        // The price becomes text through concatenation; the stock line places repertory between
        // fixed labels.
        holder.tvNewPrice.setText(integralShopGood.currentPrice + "");
        holder.tvOldPrice.setText("库存" + integralShopGood.repertory + "件");

        // The listener is recreated on each bind and captures the final position, so a recycled
        // row reports its current position.
        holder.ivCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private ImageView ivCar;
        private TextView tvNewPrice;
        private TextView tvOldPrice;
        private TextView tvContent;
        private View vLine;
        private View vLine2;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
