/*
 * Shows a list of coupons under a fixed rule header. Position 0 inflates a rule layout that has no
 * data bound to it, and each position p after it shows coupon p-1. getItemViewType, getItemCount
 * and onBindViewHolder all use this one-row offset. The list object passed to the constructor is
 * kept as-is, so clear empties the caller's own list.
 */
package com.cynono.fighting.adapter.mine;

import android.content.Context;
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
import com.cynono.fighting.domain.Coupon;

import java.util.List;

public class MineCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public static final int TYPE_RULE_HEAD = 0;
  public static final int TYPE_NORMAL = 1;
  private Context ctx;
  private List<Coupon> data;

  public MineCouponsAdapter() {
  }

  public MineCouponsAdapter(Context ctx, List<Coupon> data) {
    this.ctx = ctx;
    this.data = data;
  }

  /**
   * Empties the shared list in place and redraws, which leaves only the header row.
   */
  public void clear() {
    data.clear();
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than TYPE_RULE_HEAD builds a coupon holder. Both layouts are inflated with
    // ctx, not with the parent's context.
    return viewType == TYPE_RULE_HEAD ? new HeaderVH(LayoutInflater.from(ctx).inflate(R.layout.item_mine_coupon_rule, parent, false)) :
        new VH(LayoutInflater.from(ctx).inflate(R.layout.item_mine_coupon, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The header has nothing to bind. Other rows cast to VH and read coupon position - 1, so
    // position 2 shows data.get(1). The effective date is wrapped in fixed text saying the coupon
    // can only be used in that month.
    if (position != 0) {
      ((VH) holder).tvCouponName.setText(data.get(position - 1).getOilDiscount_name());
      ((VH) holder).tvCouponPrice.setText(String.valueOf(data.get(position - 1).getSize()));
      ((VH) holder).tvCouponStore.setText(data.get(position - 1).getStoreName());
      ((VH) holder).tvCouponTime.setText("仅限" + data.get(position - 1).getEffective_date() + "当月使用");
    }
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? TYPE_RULE_HEAD : TYPE_NORMAL;
  }

  @Override
  public int getItemCount() {
    // The extra slot is the rule header, so an empty coupon list still shows one row.
    return data.size() + 1;
  }

  class VH extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_bg)
    ImageView ivBg;
    @InjectView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @InjectView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @InjectView(R.id.tv_coupon_store)
    TextView tvCouponStore;
    @InjectView(R.id.tv_coupon_time)
    TextView tvCouponTime;
    @InjectView(R.id.ll_root)
    LinearLayout llRoot;

    public VH(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }

  /**
   * The rule header has no views to bind, so its holder only wraps the inflated layout.
   */
  class HeaderVH extends RecyclerView.ViewHolder {
    public HeaderVH(View itemView) {
      super(itemView);
    }
  }
}
