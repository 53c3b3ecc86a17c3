/*
 * Lists member cards that are waiting to be claimed, one row for each entry of myWaitGetVipCards,
 * with no header. Each row shows the store name and the card image. Tapping a row opens
 * MineApplyForCardActivity with that card's store id.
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
import com.cynono.fighting.activity.MineApplyForCardActivity;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class MineGetCardAdapter extends RecyclerView.Adapter<MineGetCardAdapter.ViewHolder> {

  private final List<MyVipCard> myWaitGetVipCards;

  /**
   * Taken from the parent when holders are created and cast to Activity on tap, so the list must
   * be shown inside an Activity.
   */
  private Context mContext;

  public MineGetCardAdapter(List<MyVipCard> myWaitGetVipCards) {
    this.myWaitGetVipCards = myWaitGetVipCards;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_get_card, null);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    holder.mTvNum.setText(myWaitGetVipCards.get(position).storeName);
    Tools.loadImage(myWaitGetVipCards.get(position).img, holder.mIvBg, R.mipmap.shop_default);
    // The click reads the list at the position captured at bind time. It sends the store id of the
    // entry found at that index when tapped.
    holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("storeId", myWaitGetVipCards.get(position).storeId);
        Tools.invoke((Activity) mContext, MineApplyForCardActivity.class, bundle, false);
      }
    });
  }

  @Override
  public int getItemCount() {
    // One row for each pending card. The position maps straight to the list index with no offset.
    return myWaitGetVipCards.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_get_now)
    TextView mTvGetNow;
    @InjectView(R.id.tv_num)
    TextView mTvNum;
    @InjectView(R.id.ll_root)
    LinearLayout mLlRoot;
    @InjectView(R.id.iv_bg)
    ImageView mIvBg;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }
}
