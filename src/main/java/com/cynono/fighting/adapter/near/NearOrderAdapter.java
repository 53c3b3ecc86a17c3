/*
 * Renders a fixed seven-row order form whose titles, contents, old price and invoice flag come
 * from the hosting NearOrderActivity. The context must be that activity, because every access
 * casts it. Row 0 is collapsed to zero size. Row 5 (count - 2) toggles the activity's isBill and
 * needInvoice and redraws the list. Row 6 (count - 1) opens the shop screen when a store id is
 * saved, and shows a message when the id is 0.
 */
package com.cynono.fighting.adapter.near;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.NearOrderActivity;
import com.cynono.fighting.activity.NearOrderCarActivity;
import com.cynono.fighting.activity.NearOrderShopActivity;
import com.cynono.fighting.utils.Tools;

public class NearOrderAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Must not exceed the length of the activity's titles and contents arrays, which are indexed
	 * by position.
	 */
	private int count = 7;

	public NearOrderAdapter(Context context) {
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
			convertView = View.inflate(context, R.layout.item_near_order, null);

			holder = new ViewHolder();
			holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
			holder.vLine = convertView.findViewById(R.id.v_line);
			holder.vLine2 = convertView.findViewById(R.id.v_line2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTitle.setText((((NearOrderActivity) context).titles[position]));
		holder.tvContent.setText((((NearOrderActivity) context).contents[position]));

		holder.vLine.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
		holder.vLine2.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);

		// Row 0 is hidden and given 0 by 0 layout params, so the ListView takes no space for it;
		// no click listener is set on that path.
		if (position == 0) {
			convertView.setVisibility(View.GONE);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(0, 0);
			convertView.setLayoutParams(param);

		} else {
			convertView.setVisibility(View.VISIBLE);
			// Restores full width and wrap-content height, because a recycled view may arrive with
			// row 0's zero-size params.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			if (position == 3) {
				// Position 3 replaces its content with the activity's mOldPrice when that is
				// non-null, shown through toString.
				if (((NearOrderActivity) context).mOldPrice != null) {
					holder.tvContent.setText(((NearOrderActivity) context).mOldPrice.toString());
					holder.tvContent.setTextColor(context.getResources().getColor(R.color.title_bg));
				}
			} else {
				holder.tvOldPrice.setVisibility(View.GONE);
			}

			// Positions 3 and 4 draw their content in the title_bg color.
			if (position == 3 || position == 4) {
				holder.ivRight.setVisibility(View.GONE);
				holder.tvContent.setTextColor(context.getResources().getColor(R.color.title_bg));
			} else {
				holder.ivRight.setVisibility(View.VISIBLE);
			}

			// Position 5 shows the agree or disagree image from isBill; every other row gets the
			// right arrow.
			if (position == 5) {
				if (((NearOrderActivity) context).isBill)
					holder.ivRight.setImageResource(R.mipmap.agree);
				else {
					holder.ivRight.setImageResource(R.mipmap.disagree);
				}
			} else {
				holder.ivRight.setImageResource(R.mipmap.arrow_right);
			}
			// This check runs after the earlier ivRight settings, so it decides the arrow's final
			// visibility. With count 7, positions 5 and 6 show it and positions 1 to 4 hide it.
			if (position == count - 1 || position == count - 2 || position == 0) {
				holder.ivRight.setVisibility(View.VISIBLE);
			} else {
				holder.ivRight.setVisibility(View.GONE);
			}

			if (position == count - 1) {
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (position == 0) {
						Tools.invoke((Activity) context, NearOrderCarActivity.class, null, false);
					}

					// Flips isBill and keeps needInvoice in step as 1 or 0. notifyDataSetChanged
					// rebinds the rows so position 5's image follows the new value.
					if (position == count - 2) {
						((NearOrderActivity) context).isBill = !((NearOrderActivity) context).isBill;

						((NearOrderActivity) context).needInvoice = ((NearOrderActivity) context).isBill ? 1 : 0;
						notifyDataSetChanged();
					}

					if (position == count - 1) {
						// A saved store id of 0 shows a message instead of opening
						// NearOrderShopActivity.
						Long storeId = SharePreference.getInstance(context).getStoreId();
						if (storeId == 0) {
							Tools.isStrEmptyShow((Activity) context, "该加油站暂未开通便利店");
						} else {
							Tools.invoke((Activity) context, NearOrderShopActivity.class, null, false);
						}
					}
				}
			});

		}
		return convertView;
	}

	/**
	 * Holder of the row currently being bound, reassigned on every getView call.
	 */
	private ViewHolder holder;

	private class ViewHolder {
		private TextView tvTitle; // 标题
		private TextView tvContent; // 内容
		private TextView tvOldPrice; // 原价
		private ImageView ivRight;
		private View vLine;
		private View vLine2;
	}
}
