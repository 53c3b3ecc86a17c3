/*
 * Binds a list of orders to rows showing store name, payment status, pay time, pay method, a
 * nested list of line items, a discount, the amount paid, and lottery and comment buttons. getView
 * turns an order's group-buy, energy-pack, goods, top-up and default-store entries into Good
 * objects and hands them to a NearOrderDetailAdapter on the row's inner ListView. The discount is
 * the sum of those lines' oldPrice minus the order total, and it is shown only once the order is
 * paid. The buttons open the lottery or comment screen with the order number, casting the context
 * to Activity, so the adapter must be built with an Activity.
 */
package com.cynono.fighting.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import com.cynono.fighting.activity.NearOrderLotteryActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;
import com.cynono.fighting.adapter.near.NearOrderDetailAdapter;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GroupBuyItem;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.OrderDefaultStoreGoodsItem;
import com.cynono.fighting.domain.OrderEnergyItem;
import com.cynono.fighting.domain.OrderGoodsItem;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineNewNeedThinkOrderAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, not copied. getCount and getView read it directly, and the button
	 * listeners look the order up again by position at click time.
	 */
	private List<Order> orders;
	private int index;

	public MineNewNeedThinkOrderAdapter(Context context, List<Order> orders) {
		this.context = context;
		this.orders = orders;

	}

	/**
	 * Holder of the row being bound, reassigned on every getView call. The click listeners do not
	 * read it, so it only matters during that call.
	 */
	private ViewHolder holder;

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int i) {
		return orders.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an id names a different order once the list changes.
		return i;
	}

	@TargetApi(24)
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// A new row is inflated only when there is nothing to recycle. Its child views are looked
		// up once and kept in a ViewHolder attached with setTag, which the else branch reads back.
		if (view == null) {
			view = View.inflate(context, R.layout.item_new_needthink_mine_order, null);
			holder = new ViewHolder();

			holder.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
			holder.tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
			holder.tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
			holder.lv = (ListView) view.findViewById(R.id.lv);

			holder.tv_pay_way = (TextView) view.findViewById(R.id.tv_pay_way);
			holder.tv_dfrt_money = (TextView) view.findViewById(R.id.tv_dfrt_money);
			holder.tv_real_pay = (TextView) view.findViewById(R.id.tv_real_pay);
			holder.bt_to_get_receipt = (Button) view.findViewById(R.id.bt_to_get_receipt);
			holder.tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
			holder.bt_to_get_sh = (Button) view.findViewById(R.id.bt_to_get_sh);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();

		}

		Order order = orders.get(position);
		index = SharePreference.getInstance(context).getOrderType();

		holder.tv_store_name.setText(order.storeName);
		if (order.status == 0) {
			holder.tv_order_status.setText("待支付");
		} else if (order.status == 1) {
			holder.tv_order_status.setText("已支付");
		}
		holder.tv_pay_time.setText(order.payTime);

		// 商品
		List<Good> goods = new ArrayList<Good>();

		// Each group-buy entry becomes one line named after the group buy's store name. Its
		// quantity comes from the group buy and its oldPrice from the entry's own price.
		if (!Tools.isListEmpty(order.groupBuyItems)) {
			for (GroupBuyItem groupBuyItem : order.groupBuyItems) {

				Good good = new Good();
				good.id = groupBuyItem.groupBuy.id;
				good.saleCount =groupBuyItem.groupBuy.count+"";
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
				good.saleCount = orderEnergyItem.count+"";
				good.oldPrice = orderEnergyItem.price;
				good.price = orderEnergyItem.storeEnergy.price;
				good.unit = orderEnergyItem.storeEnergy.unit;
				// The name joins the store name and the energy pack name with a full-width space.
				good.name = order.storeName+"　"+orderEnergyItem.storeEnergy.energyPack.name;
				goods.add(good);
			}
		}

		if (!Tools.isListEmpty(order.orderGoodsItems)) {
			for (OrderGoodsItem orderGoodsItem : order.orderGoodsItems) {
				Good good = new Good();
				good.id = orderGoodsItem.goods.id;
				good.saleCount = orderGoodsItem.count+"";
				good.oldPrice = orderGoodsItem.price;
				good.price = orderGoodsItem.goods.price;
				good.unit = orderGoodsItem.goods.unit;
				good.name = orderGoodsItem.goods.name;
				goods.add(good);
			}

		}

		// 充值
		if (order.orderType == 3) {
			// An orderType of 3 adds one top-up line with no id, quantity 1 and both prices set to
			// the order total, so that total also counts toward shouldPay.
			Good good = new Good();
			good.saleCount = 1 + "";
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
				good.saleCount = orderDefaultStoreGoodsItem.count+"";
				good.oldPrice = orderDefaultStoreGoodsItem.price;
				good.price = orderDefaultStoreGoodsItem.defaultStoreGoods.price;
				good.unit = orderDefaultStoreGoodsItem.defaultStoreGoods.unit;
				good.name = orderDefaultStoreGoodsItem.defaultStoreGoods.name;
				goods.add(good);
			}
		}

		// Every line's oldPrice counts once, whatever its quantity. The sum is the undiscounted
		// amount used for the discount below.
		Double shouldPay = 0.0;
		for (int i = 0; i < goods.size(); i++) {
			shouldPay += goods.get(i).oldPrice;
		}

		BigDecimal bg;
		// Unpaid orders always show a zero discount, which prints as ￥0.0 after the rounding
		// below.
		if (order.status == 0) {
			bg = new BigDecimal(0);
		} else {
			// For example, lines with oldPrice 30.0 and 20.0 and a total of 45.3 give about 4.7
			// with binary error. That rounds half-up to 4.70 and prints as ￥4.7, because
			// doubleValue drops trailing zeros.
			bg = new BigDecimal(shouldPay - order.totlePrice);
		}

		holder.tv_dfrt_money.setText("￥" + bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		holder.tv_real_pay.setText("￥" + order.totlePrice.toString());

		// A fresh inner adapter is built on every bind, carrying the order id and pay time along
		// with the lines.
		holder.adapter = new NearOrderDetailAdapter(context, goods);
		holder.adapter.setOrder(order.id);
		holder.adapter.setPayTime(order.payTime);
		holder.lv.setAdapter(holder.adapter);
		// Stops the nested list from taking focus away from the outer list.
		holder.lv.setFocusable(false);

		// Setting a listener makes the background clickable, so taps on it are consumed and do
		// nothing.
		holder.ll_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Any other payType, including 5, shows an empty pay way, so no text is kept from the
		// previous order that used this view.
		if (order.payType == 0) {
			holder.tv_pay_way.setText("油币支付");
		} else if (order.payType == 1) {
			holder.tv_pay_way.setText("支付宝支付");
		} else if (order.payType == 2) {
			holder.tv_pay_way.setText("微信支付");
		} else if (order.payType == 3) {
			holder.tv_pay_way.setText("银行卡支付");
		} else if (order.payType == 4) {
			holder.tv_pay_way.setText("会员卡支付");
		} else if (order.payType == 6) {
			holder.tv_pay_way.setText("油卡支付");
		} else if (order.payType == 7) {
			holder.tv_pay_way.setText("油券支付");
		} else {
			holder.tv_pay_way.setText("");
		}
		/**
		 * 抽奖状态 0为待抽奖 1为已抽奖
		 */
		if (order.drawStatus == 0) {
			holder.bt_to_get_sh.setText("去抽奖");
			holder.bt_to_get_sh.setVisibility(View.VISIBLE);
			holder.bt_to_get_sh.setEnabled(true);
			holder.bt_to_get_sh.setSelected(false);
			holder.bt_to_get_sh.setTag(position);
			holder.bt_to_get_sh.setClickable(false);
			holder.bt_to_get_sh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("orderNum", orders.get(position).orderNum);
					// The cast needs the adapter's context to be an Activity. The order number
					// travels in the bundle under the key orderNum.
					Tools.invoke((Activity) context, NearOrderLotteryActivity.class, bundle, false);
					L.i("点了抽奖");
				}
			});
		} else if (order.drawStatus == 1) {
			holder.bt_to_get_sh.setText("已抽奖");
			// Both the pending and the drawn branch set VISIBLE, which undoes a GONE that the last
			// branch may have left on a recycled row.
			holder.bt_to_get_sh.setVisibility(View.VISIBLE);
			holder.bt_to_get_sh.setEnabled(false);
			holder.bt_to_get_sh.setSelected(true);
			// A no-op listener replaces the lottery listener that a recycled row may still carry.
			holder.bt_to_get_sh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} else {
			// Any drawStatus other than 0 or 1 hides the button.
			holder.bt_to_get_sh.setVisibility(View.GONE);
		}
		/**
		 * 评论状态 0为待评论 1为已评论
		 */
		if (order.commentStatus == 0) {
			holder.bt_to_get_receipt.setText("去评论");
			holder.bt_to_get_receipt.setEnabled(true);
			holder.bt_to_get_receipt.setSelected(false);
			holder.bt_to_get_receipt.setTag(position);
			holder.bt_to_get_receipt.setClickable(false);
			holder.bt_to_get_receipt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					L.i("点了");
					Bundle bundle = new Bundle();
					bundle.putString("orderNum", orders.get(position).orderNum);
					// As with the lottery, the cast needs an Activity context, and the order is
					// looked up by position when clicked.
					Tools.invoke((Activity) context, NearStoreCommentActivity.class, bundle, false);
				}
			});

		} else if (order.commentStatus == 1) {
			// This branch and the next keep whatever listener a recycled row had. A disabled
			// button fires no clicks, so setEnabled(false) is what stops that listener.
			holder.bt_to_get_receipt.setText("已评论");
			holder.bt_to_get_receipt.setEnabled(false);
			holder.bt_to_get_receipt.setSelected(true);

		} else {
			// Any commentStatus other than 0 or 1 shows the system-rating label, also disabled.
			holder.bt_to_get_receipt.setText("系统好评");
			holder.bt_to_get_receipt.setEnabled(false);
			holder.bt_to_get_receipt.setSelected(true);

		}

		return view;
	}

	/**
	 * Caches a row's child views plus the inner adapter from its latest bind. Each inflated row
	 * holds one instance in its tag.
	 */
	private class ViewHolder {
		TextView tv_store_name;
		TextView tv_order_status;
		ListView lv;
		LinearLayout ll_bg;
		TextView tv_pay_way;
		TextView tv_dfrt_money;
		TextView tv_real_pay;
		Button bt_to_get_receipt;
		NearOrderDetailAdapter adapter;
		TextView tv_pay_time;
		Button bt_to_get_sh;

		TextView tv_reason;

	}
}
