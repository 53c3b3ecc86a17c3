/*
 * Lists RechargeCard offers, showing each offer's description, image, price and bonus amount.
 * Tapping a row first notifies the optional listener. It then opens MineCardBuyActivity with the
 * card, store id, the member card id and the isFromApplyCard flag, but only when hasGetVipCard is
 * true; otherwise it shows a prompt. The setters and public flags are read when the tap happens,
 * so they must be set before the user taps.
 */
package com.cynono.fighting.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineCardBuyActivity;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class MineApplyForCard2Adapter extends BaseAdapter {
    private final Context context;
    private final List<RechargeCard> rechargeCards;

    public void setVipCardId(long vipCardId) {
        this.vipCardId = vipCardId;
    }

    public void setVipCardSize(int vipCardSize) {
        this.vipCardSize = vipCardSize;
    }

    private long     vipCardId;
    private int      vipCardSize;


    /**
     * Read on every tap: while this is false, the purchase screen is never opened.
     */
    public boolean hasGetVipCard=false;

    public MineApplyForCard2Adapter(Context context, List<RechargeCard> rechargeCards) {
        this.context = context;
        this.rechargeCards = rechargeCards;
    }

    @Override
    public int getCount() {
        return rechargeCards.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apply_for_card2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RechargeCard rechargeCard = rechargeCards.get(position);
        holder.mTvDes.setText(rechargeCard.detail);
        // The bonus is worth minus price, truncated to a whole number; worth 120 and price 100
        // shows 20.
        holder.mTvGive.setText("" + (int) (rechargeCard.worth - rechargeCard.price));
        // tvMoney shows the price as it prints after the currency sign, while tvPrice shows it cut
        // to an integer.
        holder.mTvMoney.setText("¥" + rechargeCard.price);
        holder.mTvPrice.setText("" + (int) rechargeCard.price);
        Tools.loadImage(rechargeCard.img, holder.mIvCard, R.mipmap.shop_default);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is called before the hasGetVipCard check, so it fires even when the
                // purchase is refused.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemclick();
                }
                // The bundle keys rechargeCard, storeId, myVipCardId and isFromApplyCard are the
                // names the purchase screen receives.
                Bundle bundle = new Bundle();
                bundle.putSerializable("rechargeCard",rechargeCard);
                bundle.putLong("storeId",storeId);
                bundle.putLong("myVipCardId", myVipCardId);
                bundle.putBoolean("isFromApplyCard",isFromApplyCard);
                if (!hasGetVipCard)
                    Tools.isStrEmptyShow((Activity)context,"请先领取小油库");
                else
                    Tools.invoke((Activity)context, MineCardBuyActivity.class,bundle,false);
            }
        });



        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_card)
        ImageView mIvCard;
        @InjectView(R.id.tv_des)
        TextView  mTvDes;
        @InjectView(R.id.tv_money)
        TextView  mTvMoney;
        @InjectView(R.id.tv_price)
        TextView  mTvPrice;
        @InjectView(R.id.tv_give)
        TextView mTvGive;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnItemClickListener {
        public void onItemclick();
    }

    /**
     * Passed to the purchase screen with each tap; it is false unless the caller sets it.
     */
    public boolean isFromApplyCard=false;
    private long myVipCardId;
    private long storeId;

    public void setMyVipCardId(long myVipCardId) {
        this.myVipCardId = myVipCardId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }


    private MineApplyForCard2Adapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MineApplyForCard2Adapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
