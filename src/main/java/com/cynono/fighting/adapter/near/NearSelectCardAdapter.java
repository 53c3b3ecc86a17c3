/*
 * Lists MyVipCard entries as selectable cards showing store name and balance and, when a unit
 * price and energy name are set, the balance expressed as litres at that price. Each holder binds
 * its views through ButterKnife when it is constructed, and a row click hands that row's card to
 * the listener registered with setOnItemClickListener. The unit price and energy name are read on
 * every getView, so they must be set before the list draws, or the list refreshed afterwards, for
 * the litre line to appear.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * @des 汽车小件加油 选择优惠卡
 */
public class NearSelectCardAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyVipCard> myVipCards;

    // 单价和能源设置
    private Double unitPrice;
    private String energyName;

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setEnergyName(String energyName) {
        this.energyName = energyName;
    }

    public NearSelectCardAdapter(Context context, List<MyVipCard> myVipCards) {
        this.context = context;
        this.myVipCards = myVipCards;
    }

    @Override
    public int getCount() {
        return myVipCards.size();
    }

    @Override
    public Object getItem(int i) {
        return myVipCards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_select_card, null);
            // The constructor binds the holder's fields to this view, and the tag lets recycled
            // views reuse it.
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyVipCard myVipCard = myVipCards.get(i);

        holder.mTvName.setText(myVipCard.storeName);
        // The escape is the ¥ sign, placed before the raw balance.
        holder.mTvTotalPrice.setText("折合现金：\u00a5" + myVipCard.balance);

        // Both the unit price and the energy name must be present; with a balance of 300 and a
        // unit price of 6.0 the line reads 50 litres, after rounding by Tools.doubleRound.
        if (!(Tools.isDoubleEmpty(unitPrice) || Tools.isStrEmpty(energyName))) {
            holder.mTvTotalLitre.setText(Tools.doubleRound(myVipCard.balance / unitPrice) + "升");
            holder.mTvPrice.setText("x" + unitPrice + "(" + energyName + "参考)");
        }

        Tools.loadImage(myVipCard.img, holder.mIvBg, R.mipmap.shop_default);

        //条目点击事件,实现OnItemClickListener接口,并传输需要的参数
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemclick(myVipCard);
                }

            }
        });
        return view;
    }

    /**
     * Static with package-private fields, so the injector class in the same package can assign
     * them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.iv_bg)
        ImageView mIvBg;
        @InjectView(R.id.tv_total_litre)
        TextView mTvTotalLitre;
        @InjectView(R.id.tv_price)
        TextView mTvPrice;
        @InjectView(R.id.tv_total_price)
        TextView mTvTotalPrice;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    public interface OnItemClickListener {
        public void onItemclick(MyVipCard myVipCard);
    }

    /**
     * Holds one listener, replaced by each set call; null turns row clicks off.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }
}
