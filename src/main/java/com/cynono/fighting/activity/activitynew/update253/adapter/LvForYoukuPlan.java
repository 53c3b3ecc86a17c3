/*
 * Binds RechargePlanPack items to plan rows: a fuel-type badge chosen by type, the plan name with
 * one character replaced, an optional time range and an optional gift line. Rows are recycled
 * through a ViewHolder tag, so each optional view is set to VISIBLE or GONE on every bind.
 */
package com.cynono.fighting.activity.activitynew.update253.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;

import java.util.List;

public class LvForYoukuPlan extends BaseAdapter{
	private ViewHolder holder;
	private List<RechargePlanPack> rechargePlanPacks;
	private Context context;
	public LvForYoukuPlan(Context context, List<RechargePlanPack> rechargePlanPacks){
		this.context = context;
		this.rechargePlanPacks = rechargePlanPacks;
	}
	@Override
	public int getCount() {
		return rechargePlanPacks.size();
	}

	@Override
	public Object getItem(int position) {
		return rechargePlanPacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_youku_plan, null);
			holder = new ViewHolder();
			holder.tvOilType = (TextView) convertView.findViewById(R.id.tv_oil_type);
			holder.tvPlanName = (TextView) convertView.findViewById(R.id.tv_plan_name);
			holder.tvPlanGiftWorth = (TextView) convertView.findViewById(R.id.tv_plan_gift_worth);
			holder.llTime= (LinearLayout) convertView.findViewById(R.id.ll_time);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Types 1 and 2 each get their own text and background badge, and any other type falls
		// back to the third pair.
		if(rechargePlanPacks.get(position).getType() == 1){
			holder.tvOilType.setText("汽油");
			holder.tvOilType.setBackgroundResource(R.mipmap.oil_type_g);
		}else if(rechargePlanPacks.get(position).getType() == 2){
			holder.tvOilType.setText("柴油");
			holder.tvOilType.setBackgroundResource(R.mipmap.oil_type_y);
		}else{
			holder.tvOilType.setText("通用");
			holder.tvOilType.setBackgroundResource(R.mipmap.oil_type_r);
		}

		// Only beginTime is checked, so endTime must then be non-null and at least 8 characters
		// long. Each time drops its first five and last three characters, so a 19-character value
		// keeps indexes 5 to 15, an 11-character slice, and the two slices are joined by a hyphen.
		if(rechargePlanPacks.get(position).getBeginTime() != null && rechargePlanPacks.get(position).getBeginTime().length()>0){
			holder.llTime.setVisibility(View.VISIBLE);
			holder.tvTime.setText(rechargePlanPacks.get(position).getBeginTime().substring(5,rechargePlanPacks.get(position).getBeginTime().length()-3)+"-" +rechargePlanPacks.get(position).getEndTime().substring(5,rechargePlanPacks.get(position).getEndTime().length()-3));
		}else{
			holder.llTime.setVisibility(View.GONE);
		}

		// replaceAll reads its first argument as a regex, and a single plain character matches
		// literally, so every occurrence is replaced.
		holder.tvPlanName.setText(rechargePlanPacks.get(position).getPlanName().replaceAll("充","购油"));
		// Shown only for a non-null value above zero. The value is appended in its default string
		// form, so 50.0 appears as "50.0".
		if(rechargePlanPacks.get(position).getSpreeValue() != null && !(rechargePlanPacks.get(position).getSpreeValue() <= 0.00)){
			holder.tvPlanGiftWorth.setText("附赠价值"+rechargePlanPacks.get(position).getSpreeValue()+"元大礼包");
			holder.tvPlanGiftWorth.setVisibility(View.VISIBLE);
		}else{
			holder.tvPlanGiftWorth.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder{
		private TextView tvPlanName;
		private TextView tvPlanGiftWorth;
		private TextView tvOilType;
		private TextView tvTime;
		private LinearLayout llTime;

	}
}
