/*
 * Lists VipCard entries with the store name, card name, condition text and background image. A
 * card whose state is 0 shows the claim label and, when tapped, passes its id, requirement and the
 * card itself to the optional listener. A card with any other state shows the claimed label in
 * grey and only shows a prompt when tapped. The list reference is kept as given, and the caller
 * sets the listener separately.
 */
package com.cynono.fighting.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.VipCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class MineApplyForCard1Adapter extends BaseAdapter {
    private final Context     context;
    private final List<VipCard> vipCards;

    public MineApplyForCard1Adapter(Context context, List<VipCard> vipCards) {
        this.context = context;
        this.vipCards=vipCards;
    }

    @Override
    public int getCount() {
        return vipCards.size();
    }

    @Override
    public Object getItem(int position) {
        return vipCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is local here, taken from a new inflation or from the recycled view's tag.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apply_for_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VipCard vipCard = vipCards.get(position);
        holder.mTvName.setText(vipCard.storeName);
        holder.mTvGrade.setText(vipCard.name);
        holder.mTvCondition.setText(vipCard.detail);
        // Both branches set the text, text colour and background, so a recycled row never keeps
        // the look of the card it showed before.
        if (vipCard.state == 0) {
            holder.mTvGetNow.setText("立即领取");
            holder.mTvGetNow.setTextColor(context.getResources().getColor(R.color.text_gray_small));
            holder.mTvGetNow.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mTvGetNow.setText("已领取");
            holder.mTvGetNow.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvGetNow.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }
        // shop_default is passed as the fallback image for loading the card background.
        Tools.loadImage(vipCard.img, holder.mIvBg, R.mipmap.shop_default);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state is read from the captured card when the tap happens, so a changed state
                // takes effect on that tap even before the row is redrawn.
                if (vipCard.state == 0) {
                    // Without a listener, tapping an unclaimed card does nothing.
                    if (mOnItemClickListener != null) {
                        // The card's requirement is passed in the parameter named vipCardPrice.
                        mOnItemClickListener.onItemclick(vipCard.id, vipCard.requirement, vipCard);
                    }
                } else {
                    Tools.isStrEmptyShow((Activity) context, "你已领取");
                }
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.inject fills the annotated fields from the row view by their ids.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView  mTvName;
        @InjectView(R.id.tv_grade)
        TextView  mTvGrade;
        @InjectView(R.id.tv_get_now)
        TextView  mTvGetNow;
        @InjectView(R.id.tv_condition)
        TextView  mTvCondition;
        @InjectView(R.id.iv_bg)
        ImageView mIvBg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped card's id, its requirement value and the card itself.
         */
        public void onItemclick(long id, double vipCardPrice, VipCard vipCard);
    }

    private MineApplyForCard1Adapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MineApplyForCard1Adapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
