/*
 * Renders the goods classes as rows whose highlight comes from the creating fragment's tState
 * array. A tap sets that array so that only the tapped position is 1, then calls the fragment's
 * refreshType with that class's goods. The fragment is taken from NewNearStoreShopFragment's
 * static field once, at construction.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.GoodsClass;

import java.util.ArrayList;
import java.util.List;

public class NewNearStoreShopTypeAdapter extends BaseAdapter {

    //商品类集合
    private List<GoodsClass> goodsClasses = new ArrayList<>();
    private Context context;
    /**
     * Scratch holder reused by every getView call; it is valid only within the current call.
     */
    private ViewHolder holder;
    // The fragment that created this adapter; kept so a later screen does not take over its taps.
    private final NewNearStoreShopFragment fragment = NewNearStoreShopFragment.newnearStoreShopFragment;

    public NewNearStoreShopTypeAdapter(Context context, List<GoodsClass> goodsClasses) {
        this.context = context;
        // The list is kept by reference, so the fragment's in-place changes appear after
        // notifyDataSetChanged.
        this.goodsClasses = goodsClasses;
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
        // Recycled rows reuse the tagged holder instead of searching for their views again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_frgment_type, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_jiantou = (ImageView) convertView.findViewById(R.id.iv_jiantou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // tState must have an entry for every position; its length matches the class count set in
        // the fragment's onSuccess.
        if (fragment.tState[position] == 1) {
            holder.tvTitle.setTextColor(Color.parseColor("#EE1515"));
            holder.iv_jiantou.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.iv_jiantou.setVisibility(View.GONE);
        }
        final GoodsClass goodsClass = goodsClasses.get(position);
        holder.tvTitle.setText(goodsClass.name);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 classes, tapping position 1 turns tState into [0,1,0].
                for (int i = 0; i < fragment.tState.length; i++) {
                    if (position == i) {
                        fragment.tState[i] = 1;
                    } else {
                        fragment.tState[i] = 0;
                    }
                }

                // refreshType redraws this list, so the new highlight appears, and replaces the
                // goods list with this class's goods.
                fragment.refreshType(position, goodsClass.goods);


            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle;
        private ImageView iv_jiantou;
    }
}
