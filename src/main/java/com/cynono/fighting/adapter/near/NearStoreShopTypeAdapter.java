/*
 * Lists goods classes and keeps the single selection in an int array returned by state(). The
 * adapter reaches its page only through the hooks state() and refreshType(). By default both go to
 * the static NearStoreShopFragment.nearStoreShopFragment, so that field must be set whenever rows
 * are drawn or tapped; subclasses override the hooks to use another screen. A tap rewrites the
 * array and then hands the class's goods to refreshType.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GoodsClass;
import com.cynono.fighting.fragment.NearStoreShopFragment;

import java.util.List;

/**
 * Goods classes of the v1 store page, as NewNearStoreShopTypeAdapter does for the new one: the class
 * whose tState entry is 1 is highlighted, and a tap selects it and shows its goods.
 */
public class NearStoreShopTypeAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsClass> goodsClasses;

    public NearStoreShopTypeAdapter(Context context, List<GoodsClass> goodsClasses) {
        this.context = context;
        this.goodsClasses = goodsClasses;
    }

    /**
     * The array needs at least one entry per class, because getView indexes it by position.
     */
    protected int[] state() {
        return NearStoreShopFragment.nearStoreShopFragment.tState;
    }

    protected void refreshType(int position, List<Good> goods) {
        NearStoreShopFragment.nearStoreShopFragment.refreshType(position, goods);
    }

    @Override
    public int getCount() {
        return goodsClasses.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsClasses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_frgment_type, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ivJiantou = (ImageView) convertView.findViewById(R.id.iv_jiantou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Colour and arrow are set in both branches on every bind, so a recycled row never keeps
        // an earlier highlight.
        boolean selected = state()[position] == 1;
        holder.tvTitle.setTextColor(Color.parseColor(selected ? "#EE1515" : "#333333"));
        holder.ivJiantou.setVisibility(selected ? View.VISIBLE : View.GONE);
        final GoodsClass goodsClass = goodsClasses.get(position);
        holder.tvTitle.setText(goodsClass.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three classes, tapping position 1 writes {0, 1, 0}. The adapter does not
                // notify itself, so the highlight moves only when refreshType or the page redraws
                // the list.
                int[] state = state();
                for (int i = 0; i < state.length; i++) {
                    state[i] = i == position ? 1 : 0;
                }
                refreshType(position, goodsClass.goods);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle;
        private ImageView ivJiantou;
    }
}
