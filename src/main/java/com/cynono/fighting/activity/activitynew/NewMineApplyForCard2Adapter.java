/*
 * Shows recharge cards one row per card, with the card's description, price and bonus, and loads
 * its image. Rows are recycled through a ViewHolder stored as the view's tag. A row tap first
 * tells the optional OnItemClickListener, then opens MineCardBuyActivity with the card, storeId,
 * myVipCardId and isFromApplyCard, but only when hasGetVipCard is true; otherwise it shows a
 * prompt. The click handler reads these fields at tap time, so setter calls made after binding
 * still take effect.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineCardBuyActivity;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class NewMineApplyForCard2Adapter extends BaseAdapter{
    private final Context context;
    private final List<RechargeCard> rechargeCards;
	private OnItemClickListener mOnItemClickListener;
	private long myVipCardId;
	private long storeId;
	/**
	 * Gates row taps: while false, a tap shows the claim prompt instead of opening the purchase
	 * screen.
	 */
	public boolean hasGetVipCard = false;
	public boolean isFromApplyCard = false;
	private int vipCardSize;//vip卡的个数
	private long vipCardId;
	
    public NewMineApplyForCard2Adapter(Context context, List<RechargeCard> rechargeCards) {
        this.context = context;
        this.rechargeCards = rechargeCards;
    }
    
    public void setVipCardId(long vipCardId) {
		this.vipCardId = vipCardId;
    }
    
    public void setVipCardSize(int vipCardSize) {
		this.vipCardSize = vipCardSize;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored as the tag; otherwise the tag is reused and must be a ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.new_item_apply_for_card2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RechargeCard rechargeCard = rechargeCards.get(position);
        holder.mTvDes.setText(rechargeCard.detail);
        // Bonus is worth minus price, truncated to int: worth 120.0 and price 100.0 show "20";
        // worth 50.5 and price 50.0 show "0".
        holder.mTvGive.setText(((int) (rechargeCard.worth-rechargeCard.price))+"");
        holder.mTvMoney.setText("¥"+rechargeCard.price);
        // The same price is shown two ways: price 99.9 gives "¥99.9" above and "99" here.
        holder.mTvPrice.setText(((int)rechargeCard.price)+"");
        Tools.loadImage(rechargeCard.img, holder.mIvCard, R.mipmap.shop_default);
    	
    	// A new listener is set on each bind so that a recycled row acts on its current card, not
    	// the card it first showed.
    	convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemclick();
				}
            	Bundle bundle = new Bundle();
            	bundle.putSerializable("rechargeCard", rechargeCard);
            	bundle.putLong("storeId", storeId);
                bundle.putLong("myVipCardId", myVipCardId);//这里是vip卡的id
                bundle.putBoolean("isFromApplyCard", isFromApplyCard);
                if(!hasGetVipCard){
                	// Both casts require the adapter's context to be an Activity; any other
                	// Context throws ClassCastException when a row is tapped.
                	Tools.isStrEmptyShow((Activity)context, "请先领取小油库");
				}else {
					Tools.invoke((Activity)context, MineCardBuyActivity.class, bundle, false);
				}
			}
		});
        return convertView;
    }


	public void setMyVipCardId(long myVipCardId) {
		this.myVipCardId = myVipCardId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

	class ViewHolder {
        @InjectView(R.id.iv_card)ImageView mIvCard;
        @InjectView(R.id.tv_des)TextView mTvDes;
        @InjectView(R.id.tv_money)TextView mTvMoney;
        @InjectView(R.id.tv_price)TextView mTvPrice;
        @InjectView(R.id.tv_give)TextView mTvGive;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
	
		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			mOnItemClickListener = onItemClickListener;
		}
		
		public interface OnItemClickListener {
			void onItemclick();
		}
    
}
