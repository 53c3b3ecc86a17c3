/*
 * Shows the user's oil cards in a RecyclerView backed by the activity's own list, which the
 * adapter holds by reference. Changes the activity makes to that list show after a notify call.
 * Each row shows the card's store name and balance, and a tap opens OilCardDetailActivity with the
 * card's id in a Bundle.
 */
package com.cynono.fighting.adapter.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineOilCardActivity;
import com.cynono.fighting.activity.OilCardDetailActivity;
import com.cynono.fighting.domain.OilCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 我的油卡 rows: store and balance, the same rows as MineOilCardChangeActivity. A tap opens the
 * card's 油卡消费明细.
 */
public class MyOilCardAdapter extends RecyclerView.Adapter<MyOilCardAdapter.ViewHolder> {

    private MineOilCardActivity activity;
    private List<OilCard> oilCards;

    public MyOilCardAdapter(MineOilCardActivity activity, List<OilCard> oilCards) {
        this.activity = activity;
        this.oilCards = oilCards;
    }

    /**
     * Empties the activity's own list, held by reference, before a reload appends to it.
     */
    public void clear() {
        oilCards.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the oil-card change layout. Passing parent with attachToRoot false gives the
        // row the right layout params without adding it to the parent twice.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_mine_oil_card_change, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OilCard oilCard = oilCards.get(position);
        holder.tvName.setText(oilCard.getStore_name());
        // The balance is a double printed by string concatenation, so a balance of 50 shows as
        // 余额：50.0.
        holder.tvPrice.setText("余额：" + oilCard.getOilMoney());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the int card id is passed, under the key userOilCardId, not the OilCard
                // object.
                bundle.putInt("userOilCardId", oilCard.getUserOilCard_id());
                Tools.invoke(activity, OilCardDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return oilCards.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
