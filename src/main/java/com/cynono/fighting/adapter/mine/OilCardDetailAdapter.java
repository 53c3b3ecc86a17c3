/*
 * Lists oil-card spending records in a RecyclerView. Each row shows the store's name, the price as
 * a negative amount in yuan, and the post time formatted by Tools.toymdhms. VH gets its three
 * TextViews through ButterKnife injection when it is created, and onBindViewHolder fills them from
 * the list entry at that position.
 */
package com.cynono.fighting.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.OilCardDetail;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 页面描述：油卡详情的适配器
 */
public class OilCardDetailAdapter extends RecyclerView.Adapter<OilCardDetailAdapter.VH> {
    private Context ctx;
    private List<OilCardDetail> data;

    /**
     * Leaves ctx and data null, so creating or counting rows needs the two-argument constructor.
     */
    public OilCardDetailAdapter() {
    }

    public OilCardDetailAdapter(Context ctx, List<OilCardDetail> data) {
        this.ctx = ctx;
        this.data = data;
    }
    /**
     * Empties the list object the caller passed in, then redraws with no rows.
     */
    public void clear(){
        data.clear();
        notifyDataSetChanged();
    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(ctx).inflate(R.layout.item_oil_card_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.tvStoreName.setText(data.get(position).getStore().getName());
        // For example, a price of 50 shows as "- 50 元".
        holder.tvPrice.setText("- " + data.get(position).getPrice()+" 元");
        holder.tvTime.setText(Tools.toymdhms(data.get(position).getPostTime()));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class VH extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_store_name)
        TextView tvStoreName;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_time)
        TextView tvTime;

        public VH(View itemView) {
            super(itemView);
            // Fills tvStoreName, tvPrice and tvTime from itemView through the generated injector.
            ButterKnife.inject(this, itemView);
        }
    }
}
