/*
 * Shows recharge cards in a grid. Each cell shows the card image through Glide, a "充price得worth"
 * title, an optional gift line and an oil-type icon. A tap is debounced by
 * BaseActivity.isFastClick2, then notifies an optional listener and builds a Bundle describing the
 * card and store. It then either prompts the user to claim the card first or opens
 * Activitygouyoufanganxiangqing, depending on hasGetVipCard.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class NewVIPMyGridviewCardAdapter extends BaseAdapter {
    /**
     * Both flags are public and read at tap time, so changes made after construction affect later
     * taps.
     */
    public boolean hasGetVipCard = false;
    public boolean isFromApplyCard = false;
    private final Context context;
    private final List<RechargeCard> rechargeCards;
    /**
     * Holds the constructor's vipCardId and is passed on as "myVipCardId".
     */
    private long myVipCardId;
    private long storeId;
    private String storeName;
    private long vipCardId;
    private int vipCardSize;
    /**
     * Overwritten by whichever card was bound last; the Bundle uses each card's own oilType
     * instead.
     */
    private int oilType;
    /**
     * When 0, every cell shows the type_all icon whatever the card's oilType; it is also forwarded
     * in the Bundle.
     */
    private int apart;

    public NewVIPMyGridviewCardAdapter(Context context, List<RechargeCard> rechargeCards, long vipCardId, long storeId, String storeName, boolean hasVipCard, int apart) {
        this.context = context;
        this.rechargeCards = rechargeCards;
        this.myVipCardId = vipCardId;
        this.storeId = storeId;
        this.storeName = storeName;
        hasGetVipCard = hasVipCard;
        this.apart = apart;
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

    /**
     * Shared holder, reassigned on each getView call.
     */
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.vip_item_card_gridview, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The views are looked up on every call, including for recycled rows.
        holder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
        holder.tv_title_message = (TextView) convertView.findViewById(R.id.tv_title_message);
        holder.iv_type_oil = (ImageView) convertView.findViewById(R.id.iv_type_oil);
        holder.iv_card = (ImageView) convertView.findViewById(R.id.iv_card);
        // DiskCacheStrategy.SOURCE tells Glide to cache the original downloaded image data.
        Glide.with(context).load(rechargeCards.get(position).img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_card);
        final RechargeCard rechargeCard = rechargeCards.get(position);
        // The int casts truncate: a price of 100.0 and a worth of 120.5 give "充100得120".
        holder.tv_title_name.setText("充" + (int) rechargeCard.price + "得" + (int) rechargeCard.worth);
        // The null checks come first, so the comparison and equals never run on null. INVISIBLE
        // keeps the line's space in the cell. A prizePrice of 58.8 with a real prize shows
        // "--附赠价值58元大礼包--".
        if (rechargeCard.prizePrice == null || rechargeCard.prizePrice <= 0 || rechargeCard.prize == null || rechargeCard.prize.equals("无") || rechargeCard.prize.equals("")) {
            holder.tv_title_message.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_title_message.setVisibility(View.VISIBLE);
            holder.tv_title_message.setText("--附赠价值" + (int) rechargeCard.prizePrice.doubleValue() + "元大礼包--");
        }

        // The icon follows the card's oilType: 1 and 2 get their own images, and any other value
        // gets type_all.
        if (rechargeCard.oilType == 1) {
            holder.iv_type_oil.setImageResource(R.mipmap.type_gas);
            oilType = 1;
        } else if (rechargeCard.oilType == 2) {
            holder.iv_type_oil.setImageResource(R.mipmap.type_des);
            oilType = 2;
        } else {
            holder.iv_type_oil.setImageResource(R.mipmap.type_all);
            oilType = 0;
        }
        if (apart == 0) {
            holder.iv_type_oil.setImageResource(R.mipmap.type_all);
        }
        //跳转至购油方案详细页面
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counted as too fast only shows the toast; nothing else runs.
                if (BaseActivity.isFastClick2()) {
                    Toast.makeText(context, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    if (mOnItemClickListener != null) {
                        // The listener fires before the hasGetVipCard check, so it runs even when
                        // the tap only shows the prompt.
                        mOnItemClickListener.onItemclick();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("rechargeCard", rechargeCard);
                    bundle.putLong("storeId", storeId);
                    bundle.putLong("myVipCardId", myVipCardId);
                    bundle.putBoolean("isFromApplyCard", isFromApplyCard);
                    bundle.putInt("oilType", rechargeCard.oilType);
                    bundle.putString("storeName", storeName);
                    bundle.putDouble("totalMoney", rechargeCard.price);
                    bundle.putString("wayName", rechargeCard.name);
                    bundle.putString("wayType", "固定购油方案");
                    bundle.putInt("apart", apart);
                    // The context must be an Activity for both casts.
                    if (!hasGetVipCard) {
                        Tools.isStrEmptyShow(((Activity) context), "请先领取小油库");
                    } else {
                        Tools.invoke(((Activity) context), Activitygouyoufanganxiangqing.class, bundle, false);
                    }
                }
            }
        });
        return convertView;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the owner of the grid to react to an accepted tap.
     */
    public interface OnItemClickListener {
        void onItemclick();
    }

    private class ViewHolder {
        private TextView tv_title_name;
        private ImageView iv_type_oil;
        private TextView tv_title_message;
        private ImageView iv_card;
    }
}
