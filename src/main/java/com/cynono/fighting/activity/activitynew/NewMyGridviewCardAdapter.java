/*
 * Fills a grid with recharge cards, each cell showing the card's worth, its price and the
 * difference as a bonus. A tap on a cell first notifies an optional listener. It then either shows
 * a prompt or opens the purchase screen with the card and the adapter's ids. The owner sets the
 * public flags, which are read at tap time.
 */
package com.cynono.fighting.activity.activitynew;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineCardBuyActivity;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class NewMyGridviewCardAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so getCount and getView always read its current contents.
     */
    private final List<RechargeCard> rechargeCards;
    private ViewHolder holder;
    private int vipCardSize;
    private long vipCardId;
    /**
     * Read inside the click handler rather than while binding, so changing it affects later taps
     * without rebinding.
     */
    public boolean hasGetVipCard = false;
    public boolean isFromApplyCard = false;
    private long myVipCardId;
    private long storeId;

    public NewMyGridviewCardAdapter(Context context, List<RechargeCard> rechargeCards) {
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
        // The position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell reuses the holder stored in its tag; a new cell is inflated and gets a
        // fresh holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_card_gridview, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mIvCard = (ImageView) convertView.findViewById(R.id.iv_card);
        holder.mTvTotal = (TextView) convertView.findViewById(R.id.tv_total);
        holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        holder.TvGive = (TextView) convertView.findViewById(R.id.tv_give);
        final RechargeCard rechargeCard = rechargeCards.get(position);
        // The int casts drop fractions, e.g. a worth of 100.5 shows as "100元油".
        holder.mTvTotal.setText((int) rechargeCard.worth + "元油");
        holder.mTvPrice.setText((int) rechargeCard.price + "");
        // Bonus is worth minus price, truncated, e.g. worth 110 and price 100 shows "10".
        holder.TvGive.setText((int) (rechargeCard.worth - rechargeCard.price) + "");
        Tools.loadImage(rechargeCard.img, holder.mIvCard, R.mipmap.shop_default);
        // A new listener is attached on every bind, capturing this position's card through the
        // final local.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The external callback runs before the check below, so it fires even when the
                // prompt is shown instead.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemclick();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("rechargeCard", rechargeCard);
                bundle.putLong("storeId", storeId);
                bundle.putLong("myVipCardId", myVipCardId);
                //是不是从申请会员卡进入充值卡购买界面
                bundle.putBoolean("isFromApplyCard", isFromApplyCard);
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity context or the tap throws ClassCastException.
                if (!hasGetVipCard){
                    Tools.isStrEmptyShow((Activity) context, "请先领取小油库");
                }else{
                    Tools.invoke((Activity) context, MineCardBuyActivity.class, bundle, false);
                }
            }
        });
        return convertView;
    }

    /**
     * The callback carries no position or card; the receiver learns only that some cell was
     * tapped.
     */
    public interface OnItemClickListener {


        public void onItemclick();

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private class ViewHolder {
        private ImageView mIvCard;
        private TextView mTvTotal;
        private TextView mTvPrice;
        private TextView TvGive;
    }
}
