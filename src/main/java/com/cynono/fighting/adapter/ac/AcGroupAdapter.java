/*
 * Backs a ListView of group-buy offers. Each row shows one GroupBuy's image, name, store,
 * remaining stock, price, unit and end time, and has two buttons. Both buttons first write order
 * type 1 and the offer's id into SharePreference. The buy button then opens one shared invoice
 * dialog, which is built once in the constructor; its answer starts NearOrderDetailActivity with
 * needInvoice set to 1 or 0. The go button starts route planning from the stored user location to
 * the offer's coordinates.
 */
package com.cynono.fighting.adapter.ac;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.NearOrderDetailActivity;
import com.cynono.fighting.domain.GroupBuy;
import com.cynono.fighting.location.BDUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.ScrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购
 */
public class AcGroupAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Replaced by the constructor's list, so the adapter reads the caller's list directly; changes
	 * to that list show only after notifyDataSetChanged is called on this adapter.
	 */
	private List<GroupBuy> groupBuys = new ArrayList<GroupBuy>();
	/**
	 * Holds the views of the row being bound; getView reassigns it on every call, so it only has
	 * meaning inside that call.
	 */
	private ViewHolder holder;
	/**
	 * Invoice dialog shared by all rows; initBillDialog creates it once, and after that it is only
	 * shown or dismissed.
	 */
	private Dialog dBill;

	public AcGroupAdapter(Activity activity,
			List<GroupBuy> groupBuys) {
		super();
		this.activity = activity;
		this.groupBuys = groupBuys;
		// Built here, before any row exists, so every buy listener has a dialog to show; activity
		// must already be set because the dialog layout is inflated from it.
		initBillDialog();
	}

	@Override
	public int getCount() {
		return groupBuys.size();
	}

	@Override
	public Object getItem(int position) {
		return groupBuys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids do not stay with an offer when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so one is inflated and its views are
		// looked up once and kept in the tag; a recycled row reuses its stored holder and only has
		// its data rebound below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_ac_group, null);
			holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_group_unit_price);
			holder.tvGo = (TextView) convertView.findViewById(R.id.tv_go);
			holder.tvNowBuy = (TextView) convertView
					.findViewById(R.id.tv_now_buy);
			holder.tvStoreName = (TextView) convertView
					.findViewById(R.id.tv_store_name);
			holder.tvUnit = (TextView) convertView.findViewById(R.id.tv_group_unit);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.vLine = convertView.findViewById(R.id.v_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listeners below capture this row's offer; each bind replaces the
		// listeners of a recycled row with new ones.
		final GroupBuy groupBuy = groupBuys.get(position);
		Tools.loadImage(groupBuy.image, holder.iv, R.mipmap.shop_default);
		holder.tvTitle.setText("" + groupBuy.name);
		holder.tvStoreName.setText("" + groupBuy.storeName);
		// Count and unit are joined with no space, e.g. count 5 and unit "kg" put "5kg" after the
		// label.
		holder.tvCount.setText("剩余数量: " + groupBuy.count + groupBuy.unit);
		holder.tvPrice.setText("" +groupBuy.price);
		holder.tvUnit.setText(groupBuy.unit);
		holder.tvTime.setText("截止日期: " + groupBuy.endTime);
		
		// Hides the divider only on the last row: with 3 offers, positions 0 and 1 show it and
		// position 2 does not.
		holder.vLine.setVisibility(position == groupBuys.size() - 1 ? View.GONE : View.VISIBLE);
		holder.tvNowBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//标志团购订单类型
				SharePreference.getInstance(BuddhismApp.context).setOrderType(1);
				// Id and order type are stored before the dialog opens, because the dialog's
				// buttons pass only needInvoice to the next screen.
				SharePreference.getInstance(BuddhismApp.context).setGroupId(groupBuy.id);
				Tools.showDialog(dBill);
			}
		});
		holder.tvGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//标志团购订单类型
				SharePreference.getInstance(BuddhismApp.context).setOrderType(1);
				SharePreference.getInstance(BuddhismApp.context).setGroupId(groupBuy.id);
				// The start point is the longitude, latitude and address saved in SharePreference,
				// and the end point is the offer's coordinates with no name; both are passed as
				// BD09LL.
				BDUtils.routeplanToNavi(
						SharePreference.getInstance(BuddhismApp.context).getLog(),
						SharePreference.getInstance(BuddhismApp.context).getLat(),
						SharePreference.getInstance(BuddhismApp.context).getAddrStr(),
						groupBuy.longit,
						groupBuy.latit,
						null,
						BNRoutePlanNode.CoordinateType.BD09LL);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView  tvTitle, tvContent, tvPrice, tvTime, tvCount, tvNowBuy,tvGo,tvUnit;
		public TextView tvStoreName;
		private ImageView iv;
		private View vLine;
	}

	/**
	 * Builds the yes/no invoice dialog. Both answers dismiss it and open NearOrderDetailActivity;
	 * they differ only in needInvoice, which is 1 for yes and 0 for no.
	 */
	private void initBillDialog() {
		View view = View.inflate(activity, R.layout.dialog_collect, null);
		TextView tvDTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
		tvDTitle.setText("是否打印发票?");
		tvDTitle.setTextColor(activity.getResources().getColor(
				R.color.text_gray_mid));
		tvOk.setText("是");
		tvCanncel.setText("否");
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dBill);
				Bundle bundle = new Bundle();
				bundle.putInt("needInvoice",1);
				Tools.invoke(activity, NearOrderDetailActivity.class,
						bundle, false);
			}
		});
		tvCanncel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dBill);
				Bundle bundle = new Bundle();
				bundle.putInt("needInvoice",0);
				Tools.invoke(activity, NearOrderDetailActivity.class,
						bundle, false);
			}
		});

		// Width is 70% of the screen width, multiplied before the integer division, e.g. 1080 px
		// gives 1080*7/10 = 756 px; the dialog is centred.
		dBill = Tools.dialog(activity, view, R.style.dialogWindowAnim2,
				ScrUtils.getScreenWidth(activity) * 7 / 10, Gravity.CENTER,
				true);

	}
}
