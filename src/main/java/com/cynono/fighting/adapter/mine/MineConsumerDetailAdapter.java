/*
 * Lists consumption detail lines for a ListView from four parallel string lists. Index i across
 * splitNames, splitPrices, splitCount and splitUnit together forms row i. The row count comes from
 * splitNames alone, so the other lists need at least as many entries or getView fails with an
 * index error. Row views are recycled, and each one keeps its holder in its tag.
 */
package com.cynono.fighting.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;

import java.util.ArrayList;

/**
 * 我的-消费详情
 */
public class MineConsumerDetailAdapter extends BaseAdapter {

  private ArrayList<String> splitNames;
  /**
   * Holder of the row that getView is filling right now; it is reassigned on every call.
   */
  private ViewHolder mViewHolder;
  private Context context;
  private ArrayList<String> splitPrices;
  private ArrayList<String> splitCount;
  private ArrayList<String> splitUnit;

  public MineConsumerDetailAdapter(Context context, ArrayList<String> splitNames, ArrayList<String> splitPrices, ArrayList<String> splitCount, ArrayList<String> splitUnit) {
    this.context = context;
    this.splitNames = splitNames;
    this.splitPrices = splitPrices;
    this.splitCount = splitCount;
    this.splitUnit = splitUnit;
  }

  @Override
  public int getCount() {
    return splitNames.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row view is inflated only when none is offered for recycling. Its holder is stored as
    // the tag so that later reuse skips the id lookups.
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_consumer_detail, null);
      mViewHolder = new ViewHolder(convertView);
      convertView.setTag(mViewHolder);
    } else {
      mViewHolder = (ViewHolder) convertView.getTag();
    }
    mViewHolder.mTvCount.setText(splitCount.get(position));
    // The price text joins a yuan sign, the price and the unit with no spaces. For example, price
    // "7.5" and unit "/L" give "￥7.5/L".
    mViewHolder.mTvUnitPrice.setText("￥" + splitPrices.get(position) + splitUnit.get(position));
    mViewHolder.mTvOilType.setText(splitNames.get(position));
    return convertView;
  }

  static class ViewHolder {
    @InjectView(R.id.tv_oil_type)
    TextView mTvOilType;
    @InjectView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @InjectView(R.id.tv_count)
    TextView mTvCount;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
