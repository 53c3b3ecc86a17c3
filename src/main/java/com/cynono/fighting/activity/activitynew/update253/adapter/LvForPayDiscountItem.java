/*
 * Builds the rows of a discount choice list from CouponPack items. A pack with a non-empty reason
 * is drawn unselected in grey, with the reason text shown. Any other pack is drawn in red, and its
 * select icon comes from PayActivity.payActivity.selectPositions, where 1 at the same position
 * means selected. Both branches set the label by type, the value with two decimals and the detail
 * text, and row views are recycled through a ViewHolder tag.
 */
package com.cynono.fighting.activity.activitynew.update253.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.activity.activitynew.update253.myclass.CouponPack;

import java.util.List;

public class LvForPayDiscountItem extends BaseAdapter{
	private List<CouponPack> couponPacks;
	private Context context;
	/**
	 * Overwritten on every getView call with the holder of the row being bound.
	 */
	private ViewHolder holder;
	
	public LvForPayDiscountItem(Context context, List<CouponPack> couponPacks){
		this.context = context;
		this.couponPacks = couponPacks;
	}

	@Override
	public int getCount() {
		return couponPacks.size();
	}

	@Override
	public Object getItem(int position) {
		return couponPacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_discount_way, null);
			holder = new ViewHolder();
			holder.tvIc = (TextView) convertView.findViewById(R.id.tv_ic);
			holder.tvDiscountType = (TextView) convertView.findViewById(R.id.tv_discount_type);
			holder.tvDiscountNum = (TextView) convertView.findViewById(R.id.tv_discount_num);
			holder.tvDiscountDetail = (TextView) convertView.findViewById(R.id.tv_discount_detail);
			holder.ivSelectDiscount = (ImageView) convertView.findViewById(R.id.iv_select_discount);
			holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
			holder.tv_m = (TextView) convertView.findViewById(R.id.tv_m);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// A null or empty reason counts as no reason. Only then is the selection state read, so a
		// pack with a reason always shows the unselect icon.
		if(couponPacks.get(position).getReason() != null && couponPacks.get(position).getReason().length()>0 ) {
			holder.ivSelectDiscount.setImageResource(R.mipmap.icon_pay_unselect);

			// Types 1 and 2 map to two fixed labels with tvIc visible. Any other type uses the
			// third label and hides tvIc with INVISIBLE, which keeps its space so the row layout
			// does not shift.
			if(couponPacks.get(position).getType() == 1){
				holder.tvDiscountType.setText("商家折扣");
				holder.tvIc.setVisibility(View.VISIBLE);
			}else if(couponPacks.get(position).getType() == 2){
				holder.tvDiscountType.setText("员工折扣");
				holder.tvIc.setVisibility(View.VISIBLE);
			}else{
				holder.tvDiscountType.setText("优惠劵");
				holder.tvIc.setVisibility(View.INVISIBLE);
			}
			holder.tvDiscountType.setTextColor(Color.parseColor("#666666"));
			holder.tv_m.setTextColor(Color.parseColor("#666666"));
			holder.tvDiscountNum.setTextColor(Color.parseColor("#666666"));
			// Formats to two decimals in the default locale, so a value of 7.5 shows as "7.50".
			holder.tvDiscountNum.setText(String.format("%.2f",couponPacks.get(position).getValue()));

			holder.tvDiscountDetail.setText(couponPacks.get(position).getContent());
			holder.tv_reason.setVisibility(View.VISIBLE);
			holder.tv_reason.setText(couponPacks.get(position).getReason());
		} else {
			// PayActivity.payActivity must be set and selectPositions must hold an entry at every
			// position of this list. The entry is read on each bind, so after it changes the list
			// must be redrawn for the icons to follow.
			if(1 == PayActivity.payActivity.selectPositions.get(position)){
				holder.ivSelectDiscount.setImageResource(R.mipmap.icon_select_discount);
			}else{
				holder.ivSelectDiscount.setImageResource(R.mipmap.icon_pay_unselect);
			}

			if(couponPacks.get(position).getType() == 1){
				holder.tvDiscountType.setText("商家折扣");
				holder.tvIc.setVisibility(View.VISIBLE);
			}else if(couponPacks.get(position).getType() == 2){
				holder.tvDiscountType.setText("员工折扣");
				holder.tvIc.setVisibility(View.VISIBLE);
			}else{
				holder.tvDiscountType.setText("优惠劵");
				holder.tvIc.setVisibility(View.INVISIBLE);
			}
			holder.tvDiscountType.setTextColor(Color.parseColor("#E22224"));
			holder.tv_m.setTextColor(Color.parseColor("#E22224"));
			holder.tvDiscountNum.setTextColor(Color.parseColor("#E22224"));
			holder.tvDiscountNum.setText(String.format("%.2f",couponPacks.get(position).getValue()));

			holder.tvDiscountDetail.setText(couponPacks.get(position).getContent());
			// GONE removes the reason view from the layout, so a recycled row that last showed a
			// reason keeps neither its text nor its space.
			holder.tv_reason.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder{

		private TextView tvDiscountType;
		private TextView tv_m;
		private TextView tvDiscountNum;
		private TextView tvDiscountDetail;
		private ImageView ivSelectDiscount;
		private TextView tv_reason;
		private TextView tvIc;
	}
}
