/*
 * Shows a fixed set of four rows in the item_near layout without binding any store data. Per
 * position it only sets the two divider lines and makes the price visible. The last row (position
 * 3 with count 4) hides vLine and shows vLine2; every other row does the reverse.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;

public class NearMenuOrderAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Fixed row count; getView also uses it to find the last row.
	 */
	private int count = 4;

	public NearMenuOrderAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return count;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Uses the same row layout as NearMenuAdapter, and child views are cached in the tag
			// so recycled rows skip the lookups.
			convertView = View.inflate(context, R.layout.item_near, null);

			holder = new ViewHolder();
			holder.ivShop = (ImageView) convertView.findViewById(R.id.iv_shop);
			holder.tvShopTitle = (TextView) convertView.findViewById(R.id.tv_shop_title);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
			holder.iv[0] = (ImageView) convertView.findViewById(R.id.iv_fight);
			holder.iv[1] = (ImageView) convertView.findViewById(R.id.iv_air);
			holder.iv[2] = (ImageView) convertView.findViewById(R.id.iv_charge);
			holder.iv[3] = (ImageView) convertView.findViewById(R.id.iv_lowest_price);
			holder.tvShopContent = (TextView) convertView.findViewById(R.id.tv_shop_content);
			holder.vLine = convertView.findViewById(R.id.v_line);
			holder.vLine2 = convertView.findViewById(R.id.v_line2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both dividers are set on every call, so a recycled view from the last row gets vLine
		// back when reused elsewhere.
		holder.vLine.setVisibility(count - 1 == position ? View.GONE : View.VISIBLE);
		holder.vLine2.setVisibility(count - 1 == position ? View.VISIBLE : View.GONE);
		holder.tvPrice.setVisibility(View.VISIBLE);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return convertView;
	}

	/**
	 * Holder of the row currently being bound, reassigned on every getView call.
	 */
	private ViewHolder holder;

	private class ViewHolder {
		private ImageView ivShop; // 头像
		private TextView tvShopTitle; // 名称
		private TextView tvPrice; // 价格
		private ImageView[] iv = new ImageView[4];
		private TextView tvShopContent; // 地址

		private View vLine;
		private View vLine2;
		private ImageView[] ivStar = new ImageView[5];
	}
}
