/*
 * Shows the user's member cards in a RecyclerView under one header row. Position 0 is the header,
 * which shows how many cards are waiting to be claimed; each later position p shows myVipCards
 * entry p-1. getItemCount adds one slot for the header, and getItemViewType picks the holder type
 * that onCreateViewHolder builds and onBindViewHolder casts to, so all three must use the same
 * offset. Tapping a card opens MyYouKuActivity with that card's data and then tells the optional
 * listener. Tapping the pending row only tells the listener.
 */
package com.cynono.fighting.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.MyYouKuActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class MineCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type codes: 0 for the header at position 0 and 1 for every card row.
   */
  private static final int TOP_ITEM = 0;
  private static final int NORMAL_ITEM = 1;
  private final List<MyVipCard> myVipCards;
  private final List<MyVipCard> myWaitGetVipCards;
  /**
   * getItemViewType overwrites this on every call, so it holds the type of the last position that
   * was asked about.
   */
  public int currentType = TOP_ITEM;

  /**
   * Taken from the parent in onCreateViewHolder and cast to Activity when a card is tapped, so the
   * list must sit in a view tree whose context is an Activity.
   */
  private Context mContext;

  private OnItemClickListenser onItemClickListenser;

  public MineCardAdapter(List<MyVipCard> myVipCards, List<MyVipCard> myWaitGetVipCards) {
    this.myVipCards = myVipCards;
    this.myWaitGetVipCards = myWaitGetVipCards;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    mContext = parent.getContext();
    if (viewType == TOP_ITEM) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.activity_mine_menu_top, parent, false);
      holder = new TopItemViewHolder(view);
    } else if (viewType == NORMAL_ITEM) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_card, null);
      holder = new NormalItemViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // The header branch binds the pending count and the click each time, because the pending list
    // can change between binds.
    if (getItemViewType(position) == TOP_ITEM) {
      TopItemViewHolder topItemViewHolder = (TopItemViewHolder) holder;
      // The count comes from the pending-card list, not myVipCards; the row shows only while
      // that list holds cards.
      topItemViewHolder.mTvWaitGetCard.setText("待领取小油库(" + myWaitGetVipCards.size() + ")");
      topItemViewHolder.mLlWaitGetCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onItemClickListenser != null) {
            onItemClickListenser.onTopItemClick();
          }
        }
      });
      topItemViewHolder.mLlWaitGetCard.setVisibility(myWaitGetVipCards.isEmpty() ? View.GONE : View.VISIBLE);
    } else if (getItemViewType(position) == NORMAL_ITEM) {
      NormalItemViewHolder normalItemViewHolder = (NormalItemViewHolder) holder;
      // Card rows are shifted by one for the header: position 1 shows myVipCards.get(0), and
      // position 4 shows get(3).
      final MyVipCard myVipCard = myVipCards.get(position - 1);
      normalItemViewHolder.mTvNum.setText(myVipCard.storeName);
      normalItemViewHolder.mTvGrade.setText(myVipCard.name);
      Tools.loadImage(myVipCard.img, normalItemViewHolder.mIvBg, R.mipmap.shop_default);
      normalItemViewHolder.mLlRoot.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Taps for which BaseActivity.isFastClick returns true are dropped entirely, so the
          // screen does not open and the listener is not called.
          if (!BaseActivity.isFastClick()) {
            Bundle bundle = new Bundle();
            // The card id, store id and store name are sent under these keys, which the opened
            // activity has to match.
            bundle.putLong("myVipCardId", myVipCard.id);
            bundle.putLong("storeId", myVipCard.storeId);
            bundle.putString("storeName", myVipCard.storeName);
            Tools.invoke((Activity) mContext, MyYouKuActivity.class, bundle, false);
            // The listener gets the adapter position, header included, so the card index is
            // position - 1. In this branch position is always at least 1, so the check passes
            // whenever a listener is set.
            if (onItemClickListenser != null && position > 0) {
              onItemClickListenser.onItemClick(position);
            }
          }
        }
      });
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return currentType = TOP_ITEM;
    } else {
      return currentType = NORMAL_ITEM;
    }
  }

  @Override
  public int getItemCount() {
    // One slot is added for the header, so an empty card list still gives one row: the header.
    return myVipCards.size() + 1;
  }

  public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
    this.onItemClickListenser = onItemClickListenser;
  }

  /**
   * Callbacks for row taps. onItemClick gets the adapter position after the card screen has been
   * started. onTopItemClick fires when the pending-card row is tapped.
   */
  public interface OnItemClickListenser {
    void onItemClick(int position);

    void onTopItemClick();
  }

  /**
   * Holds the header's pending label and its clickable container. The views are bound through
   * ButterKnife when the holder is built.
   */
  public class TopItemViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_wait_get_card)
    TextView mTvWaitGetCard;
    @InjectView(R.id.ll_wait_get_card)
    LinearLayout mLlWaitGetCard;

    public TopItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }

  /**
   * Holds one card row's store name, card name, background image and clickable root.
   */
  public class NormalItemViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_num)
    TextView mTvNum;
    @InjectView(R.id.tv_grade)
    TextView mTvGrade;
    @InjectView(R.id.ll_root)
    LinearLayout mLlRoot;
    @InjectView(R.id.iv_bg)
    ImageView mIvBg;

    public NormalItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }
}
