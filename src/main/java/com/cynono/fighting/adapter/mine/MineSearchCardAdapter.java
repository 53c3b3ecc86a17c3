/*
 * RecyclerView adapter for Store search results. Each row shows the store's name, address and
 * image, and a tap starts MineApplyForCardActivity for that store. The list is held by reference,
 * so whoever changes it must notify the adapter.
 */
package com.cynono.fighting.adapter.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineApplyForCardActivity;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Stations found by name. A tap opens 申请小油库 for that station's storeId.
 */
public class MineSearchCardAdapter extends RecyclerView.Adapter<MineSearchCardAdapter.ViewHolder> {

    private final List<Store> stores;

    public MineSearchCardAdapter(List<Store> stores) {
        this.stores = stores;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the view to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_search_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Store store = stores.get(position);
        holder.tvName.setText(store.name);
        holder.tvAddress.setText(store.location);
        Tools.loadImage(store.image, holder.iv, R.mipmap.shop_default);
        // A new listener is set on each bind, so a recycled view starts the screen for the store
        // now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("storeId", store.id);
                // The row's context is cast to Activity, so the RecyclerView must be inflated from
                // an Activity context. The id goes in as a long under "storeId".
                Tools.invoke((Activity) v.getContext(), MineApplyForCardActivity.class, bundle, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tvName, tvAddress;

        /**
         * The views are looked up once per holder, so binding only sets text and the image.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
