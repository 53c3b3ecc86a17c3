/*
 * Shows each prize of an activity as a row with the item name, the prize name and an image.
 * Tapping the image opens HomeCertificateZoomActivity. The bundle holds the images of all prizes
 * in list order and the tapped row's index.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeCertificateZoomActivity;
import com.cynono.fighting.domain.ActivityDetail;
import com.cynono.fighting.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MineLotteryDetailsAdapter extends RecyclerView.Adapter<MineLotteryDetailsAdapter.ViewHolder> {

  private final List<ActivityDetail.PrizesBean> prizes;

  private Context context;

  public MineLotteryDetailsAdapter(List<ActivityDetail.PrizesBean> prizes) {
    this.prizes = prizes;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Stored from the parent so the click handler can cast it to Activity when starting the next
    // screen.
    context = parent.getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.item_mine_lottery_details, null);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    // The row index maps straight to the prize list, with no header offset.
    holder.itemMineLotteryName.setText(prizes.get(position).itemname);
    Tools.loadImage(prizes.get(position).image, holder.itemMineLotteryGoods, R.mipmap.car_default);
    holder.itemMineLotteryRank.setText(prizes.get(position).prizename);
    holder.itemMineLotteryGoods.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Collects every prize's image in list order, so position indexes the same prize within
        // images. For example, tapping the third row sends position 2 together with all of the
        // images.
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < prizes.size(); i++) {
          images.add(prizes.get(i).image);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("images", images);
        bundle.putInt("type", 1);
        Tools.invoke((Activity) context, HomeCertificateZoomActivity.class, bundle, false);
      }
    });
  }

  @Override
  public int getItemCount() {
    // One row for each prize. An empty list shows nothing.
    return prizes.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.item_mine_lottery_goods)
    ImageView itemMineLotteryGoods;
    @InjectView(R.id.item_mine_lottery_rank)
    TextView itemMineLotteryRank;
    @InjectView(R.id.item_mine_lottery_name)
    TextView itemMineLotteryName;

    ViewHolder(View view) {
      super(view);
      ButterKnife.inject(this, view);
    }
  }
}
