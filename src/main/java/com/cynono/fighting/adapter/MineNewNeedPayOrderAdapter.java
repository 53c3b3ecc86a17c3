/*
 * Binds order rows: each row shows the store name and status, flattens the order's group-buy,
 * energy, goods, recharge and default-store lines into Good objects for a nested
 * NearOrderDetailAdapter, and works out the discount and paid amount. The pay button calls
 * itemClick, which for a pending order saves the order type to SharePreference and opens
 * PayActivity with the order wrapped in a Result bundle.
 */
package com.cynono.fighting.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.adapter.near.NearOrderDetailAdapter;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GroupBuyItem;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.OrderDefaultStoreGoodsItem;
import com.cynono.fighting.domain.OrderEnergyItem;
import com.cynono.fighting.domain.OrderGoodsItem;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineNewNeedPayOrderAdapter extends BaseAdapter {

	private Context context;
	private List<Order> orders;
	/**
	 * Shared across getView calls and reassigned each time; the listeners capture the final order,
	 * not this field.
	 */
	private ViewHolder holder;
	private int index;

	public MineNewNeedPayOrderAdapter(Context context, List<Order> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_new_needpay_mine_order, null);
			holder = new ViewHolder();
			holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
			holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.lv = (ListView) convertView.findViewById(R.id.lv);
			holder.tv_pay_way = (TextView) convertView.findViewById(R.id.tv_pay_way);
			holder.tv_dfrt_money = (TextView) convertView.findViewById(R.id.tv_dfrt_money);
			holder.tv_real_pay = (TextView) convertView.findViewById(R.id.tv_real_pay);
			holder.bt_to_get_receipt = (Button) convertView.findViewById(R.id.bt_to_get_receipt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the button's click listener can capture the order bound to this row.
		final Order order = orders.get(position);
		holder.tv_store_name.setText(order.storeName);
		// Only status 0 and 1 have labels; any other status clears the label on this bind.
		if (order.status == 0) {
			holder.tv_order_status.setText("待支付");
		} else if (order.status == 1) {
			holder.tv_order_status.setText("已支付");
		} else {
			holder.tv_order_status.setText("");
		}

		// Each item kind becomes one Good, with oldPrice taken from the line's price and price
		// from the catalog price; lines are added in a fixed order of kinds.
		List<Good> goods = new ArrayList<Good>();
		if (!Tools.isListEmpty(order.groupBuyItems)) {
			for (GroupBuyItem groupBuyItem : order.groupBuyItems) {
				Good good = new Good();
				good.id = groupBuyItem.groupBuy.id;
				// Group-buy quantity comes from the group buy's own count, and its name from the
				// group buy's storeName.
				good.saleCount = "" + groupBuyItem.groupBuy.count;
				good.oldPrice = groupBuyItem.price;
				good.price = groupBuyItem.groupBuy.price;
				good.unit = groupBuyItem.groupBuy.unit;
				good.name = groupBuyItem.groupBuy.storeName;
				goods.add(good);
			}
		}
		if (!Tools.isListEmpty(order.orderEnergyItems)) {
			for (OrderEnergyItem orderEnergyItem : order.orderEnergyItems) {
				Good good = new Good();
				good.id = orderEnergyItem.storeEnergy.id;
				good.saleCount = "" + orderEnergyItem.count;
				good.oldPrice = orderEnergyItem.price;
				good.price = orderEnergyItem.storeEnergy.price;
				good.unit = orderEnergyItem.storeEnergy.unit;
				// Energy lines are named with the store name, a full-width space, then the energy
				// pack name.
				good.name = order.storeName + "　" + orderEnergyItem.storeEnergy.energyPack.name;
				goods.add(good);
			}
		}
		if (!Tools.isListEmpty(order.orderGoodsItems)) {
			for (OrderGoodsItem orderGoodsItem : order.orderGoodsItems) {
				Good good = new Good();
				good.id = orderGoodsItem.goods.id;
				good.saleCount = "" + orderGoodsItem.count;
				good.oldPrice = orderGoodsItem.price;
				good.price = orderGoodsItem.goods.price;
				good.unit = orderGoodsItem.goods.unit;
				good.name = orderGoodsItem.goods.name;
				goods.add(good);
			}
		}

		// Order type 3 adds a single synthetic recharge line priced at the order total, so that
		// total also counts toward shouldPay.
		if (order.orderType == 3) {

			Good good = new Good();
			good.saleCount = "1";
			good.oldPrice = order.totlePrice;
			good.price = order.totlePrice;
			good.unit = "/元";
			good.name = "充值";
			goods.add(good);
		}
		if (!Tools.isListEmpty(order.orderDefaultStoreGoodsItems)) {
			for (OrderDefaultStoreGoodsItem orderDefaultStoreGoodsItem : order.orderDefaultStoreGoodsItems) {
				Good good = new Good();
				good.id = orderDefaultStoreGoodsItem.defaultStoreGoods.id;
				good.saleCount = "" + orderDefaultStoreGoodsItem.count;
				good.oldPrice = orderDefaultStoreGoodsItem.price;
				good.price = orderDefaultStoreGoodsItem.defaultStoreGoods.price;
				good.unit = orderDefaultStoreGoodsItem.defaultStoreGoods.unit;
				good.name = orderDefaultStoreGoodsItem.defaultStoreGoods.name;
				goods.add(good);
			}
		}
		// Sums oldPrice per line without multiplying by count; for example, lines at 10 and 5.5
		// give 15.5.
		Double shouldPay = 0d;
		for (int i = 0; i < goods.size(); i++) {
            double	doubleValue = goods.get(i).oldPrice;
			shouldPay+=doubleValue;
		}
		// A zero total shows a 0.0 discount and shows oldPrice as the paid amount when it is
		// positive, otherwise the zero total.
		if (order.totlePrice== 0d){
			holder.tv_dfrt_money.setText("￥ 0.0");
			if(order.oldPrice>0d){
				holder.tv_real_pay.setText("￥" + order.oldPrice.toString());
			}else{
				holder.tv_real_pay.setText("￥" + order.totlePrice.toString());
			}
		}else{
			BigDecimal bg;
			// A pending order (status 0) always shows a zero discount.
			if(order.status==0){
				bg = new BigDecimal(0);
			}else{
				// Otherwise the discount is the line sum minus the total: 15.5 - 12 gives 3.5.
				bg = new BigDecimal(shouldPay - order.totlePrice);
			}
			// Rounded half-up to two places and then turned back to a double, so 3.5 prints as
			// ￥3.5, not ￥3.50.
			holder.tv_dfrt_money.setText("￥" + bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			holder.tv_real_pay.setText("￥" + order.totlePrice.toString());
		}

		// A fresh nested adapter for each bind, given the order id and pay time, replaces whatever
		// the recycled row held.
		holder.adapter = new NearOrderDetailAdapter(context, goods);

		holder.adapter.setOrder(order.id);
		holder.adapter.setPayTime(order.payTime);
		holder.lv.setAdapter(holder.adapter);
		// Keeps the nested ListView from taking focus away from the row.
		holder.lv.setFocusable(false);

		// Setting a listener makes the background clickable, so taps on it are consumed and do
		// nothing.
		holder.ll_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// INVISIBLE hides the pay-way label but keeps its layout space.
		holder.tv_pay_way.setVisibility(View.INVISIBLE);
			holder.bt_to_get_receipt.setEnabled(true);
			holder.bt_to_get_receipt.setSelected(false);
			// setOnClickListener below sets the button clickable again, so taps still reach
			// itemClick.
			holder.bt_to_get_receipt.setClickable(false);
			holder.bt_to_get_receipt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					itemClick(order);
				}
			});
		return convertView;
	}

	/**
	 *   点击支付
	 * @param data
	 */
	private void itemClick(Order data) {
		// Only a pending order goes on to payment; status 1 and every other status just pass a
		// message to Tools.isStrEmptyShow.
		if (data.status == 0) {
			SharePreference.getInstance(context)
					.setOrderType(0);
			// The second call leaves the order's own type stored.
			SharePreference.getInstance(context).setOrderType(data.orderType);
			Result makeOrderResult = new Result();
			makeOrderResult.order = data;
			Bundle bundle = new Bundle();
			// The order travels wrapped in a Result under makeOrderResult, with fromWhere and
			// fromActivity both set to 1.
			bundle.putSerializable("makeOrderResult", makeOrderResult);
			bundle.putInt("fromWhere", 1);
			bundle.putInt("fromActivity", 1);
			if (data.orderType != 3) {
				// The context passed to the constructor must be an Activity, or this cast throws
				// ClassCastException.
				Tools.invoke((Activity) context, PayActivity.class, bundle, false);
			} else {
				Tools.invoke((Activity) context, PayActivity.class, bundle, false);
			}
		} else if (data.status == 1) {
			Tools.isStrEmptyShow(((Activity)context),"不要重复提交订单");
		} else {
			Tools.isStrEmptyShow(((Activity)context),"订单失效!");
		}
	}
	/**
	 * Caches the row's views plus the nested adapter last attached to its list.
	 */
	private class ViewHolder {
		private TextView tv_store_name;
		private TextView tv_order_status;
		private ListView lv;
		private NearOrderDetailAdapter adapter;
		private TextView tv_pay_way;
		private TextView tv_dfrt_money;
		private TextView tv_real_pay;
		private LinearLayout ll_bg;
		private Button bt_to_get_receipt;
	}
}
