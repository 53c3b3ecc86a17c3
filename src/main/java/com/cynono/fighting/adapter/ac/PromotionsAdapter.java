/*
 * RecyclerView adapter that shows Promotions items, each with a title, HTML-rendered content, a
 * cover image loaded by Glide and a status line. Tapping an item opens PromotionsActivity for it.
 * onBindViewHolder stores the row's position as the item view's tag, and VH's click handler reads
 * that tag to pick the item and pass on its id and store id.
 */
package com.cynono.fighting.adapter.ac;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.PromotionsActivity;
import com.cynono.fighting.domain.Promotions;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.VH> {
    /**
     * Used for inflating and for Glide, and cast to Activity in VH.onClick, so it must be an
     * Activity for taps to work.
     */
    private Context ctx;     // Context
    private List<Promotions> data;

    /**
     * Leaves data and ctx unset; getItemCount and binding read both, so they rely on the
     * two-argument constructor.
     */
    public PromotionsAdapter() {
    }

    public PromotionsAdapter(List<Promotions> data, Context ctx) {
        this.data = data;
        this.ctx = ctx;
    }

    @Override
    public PromotionsAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(ctx).inflate(R.layout.item_promotios, parent, false));

    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.tvPromotionsTitle.setText(data.get(position).getTitle());
        holder.tvPromotionsDetail.setText(Html.fromHtml(data.get(position).getContent()));
        Glide.with(ctx).load(data.get(position).getTitleImage()).into(holder.ivVod);
        // Only status 1 counts as running; any other value shows the ended text.
        if (data.get(position).getStatus() == 1){
            holder.tvValidityPeriod.setText("活动进行中");
        }else {
            holder.tvValidityPeriod.setText("活动已结束");
        }
        // Rewritten on every bind, so after recycling the tag still names the item now shown;
        // onClick uses it to find that item.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.iv_vod)
        ImageView ivVod;
        @InjectView(R.id.tv_promotions_title)
        TextView tvPromotionsTitle;
        @InjectView(R.id.tv_promotions_detail)
        TextView tvPromotionsDetail;
        @InjectView(R.id.tv_validity_period)
        TextView tvValidityPeriod;

        public VH(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView before the click listener is attached.
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putLong("id",data.get((int) view.getTag()).getId());
            bundle.putLong("store_id",data.get((int) view.getTag()).getStore_id());
            Tools.invoke((Activity) ctx, PromotionsActivity.class, bundle, false);
        }
    }
}
