/*
 * Binds a list of Store objects into recycled item_near rows. Each row shows the store image,
 * name, location, service icons, status badges, a five-star rating, price and distance. getView
 * resets every optional icon before applying the store's flags, then hands the rating to
 * initStartNum. initStartNum draws through the shared holder field, so it must run after getView
 * has set holder for the current row. The go button opens a selection dialog for the store.
 * Tapping the row opens either the store detail screen or route planning, depending on the store's
 * mapType.
 */
package com.cynono.fighting.adapter.near;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.NewNearStoreActivity;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.location.BDUtils;
import com.cynono.fighting.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class NearMenuAdapter extends BaseAdapter {

	private Context context;
	private List<Store> stores;
	/**
	 * Store of the row most recently bound; the click listeners look their store up again with
	 * stores.get(position) rather than reading this field.
	 */
	private Store store;
	int inflatedPosition;

	public NearMenuAdapter(Context context, List<Store> stores) {
		this.context = context;
		this.stores = stores;
	}

	@Override
	public int getCount() {
		return stores.size();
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
		// Child views are looked up only when a new row is inflated and are cached in the view's
		// tag; recycled rows reuse them.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_near, null);
			inflatedPosition = position;
			holder = new ViewHolder();
			holder.ivShop = (ImageView) convertView.findViewById(R.id.iv_shop);
			holder.tvShopTitle = (TextView) convertView.findViewById(R.id.tv_shop_title);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
			holder.tvShopGo = (TextView) convertView.findViewById(R.id.tv_shop_go);
			holder.iv[0] = (ImageView) convertView.findViewById(R.id.iv_fight);
			holder.iv[1] = (ImageView) convertView.findViewById(R.id.iv_air);
			holder.iv[2] = (ImageView) convertView.findViewById(R.id.iv_charge);
			holder.iv[3] = (ImageView) convertView.findViewById(R.id.iv_lowest_price);
			holder.starts[0] = (ImageView) convertView.findViewById(R.id.star_1);
			holder.starts[1] = (ImageView) convertView.findViewById(R.id.star_2);
			holder.starts[2] = (ImageView) convertView.findViewById(R.id.star_3);
			holder.starts[3] = (ImageView) convertView.findViewById(R.id.star_4);
			holder.starts[4] = (ImageView) convertView.findViewById(R.id.star_5);
			holder.tv_start_value = (TextView) convertView.findViewById(R.id.tv_start_value);
			holder.ivStatus[0] = (ImageView) convertView.findViewById(R.id.iv_yahui);
			holder.ivStatus[1] = (ImageView) convertView.findViewById(R.id.iv_partner);
			holder.ivStatus[2] = (ImageView) convertView.findViewById(R.id.iv_fitment);
			holder.ivStatus[3] = (ImageView) convertView.findViewById(R.id.iv_petrochina);
			holder.ivStatus[4] = (ImageView) convertView.findViewById(R.id.iv_sinopec);

			holder.tvShopContent = (TextView) convertView.findViewById(R.id.tv_shop_content);

			holder.tvShopSort = (TextView) convertView.findViewById(R.id.tv_shop_sort);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field below is set on each call, because a recycled row still shows whatever store
		// it displayed before.
		store = stores.get(position);
		Tools.loadRoundImage(store.headImage, holder.ivShop, R.mipmap.shop_default);
		holder.tvShopTitle.setText(store.name);
		holder.tvShopTitle.setMaxEms(10);
		// The placeholder text is set first and replaced only when location is non-empty, so a
		// reused row never keeps the previous store's address.
		holder.tvShopContent.setText("暂无位置");
		if (!Tools.isStrEmpty(store.location)) {
			holder.tvShopContent.setText(store.location);
		}

		// The four service icons and five badges are all hidden before the flags are read. Without
		// this reset, a recycled row would keep icons from the earlier store. A flag shows its
		// icon only when it equals exactly 1.
		holder.iv[0].setVisibility(View.GONE);
		holder.iv[1].setVisibility(View.GONE);
		holder.iv[2].setVisibility(View.GONE);
		holder.iv[3].setVisibility(View.GONE);

		for (int i = 0; i < holder.ivStatus.length; i++) {
			holder.ivStatus[i].setVisibility(View.GONE);
		}

		if (store.hasOil == 1) {
			holder.iv[0].setVisibility(View.VISIBLE);
		}
		if (store.hasGas == 1) {
			holder.iv[1].setVisibility(View.VISIBLE);
		}
		if (store.hasElectricity == 1) {
			holder.iv[2].setVisibility(View.VISIBLE);
		}
		if (store.hasActivity == 1) {
			holder.iv[3].setVisibility(View.VISIBLE);
		}

		if (!Tools.isObjectEmpty(store)) {

			if (store.hasYahui == 1) {
				holder.ivStatus[0].setVisibility(View.VISIBLE);
			}

			if (store.hasPartner == 1) {
				holder.ivStatus[1].setVisibility(View.VISIBLE); // 合作伙伴
			}
			if (store.hasFitment == 1) {
				holder.ivStatus[2].setVisibility(View.VISIBLE); // 装修
			}

			if (store.hasPetrochina == 1) {
				holder.ivStatus[3].setVisibility(View.VISIBLE);
			}
			if (store.hasSinopec == 1) {
				holder.ivStatus[4].setVisibility(View.VISIBLE);
			}

		}
		// Only mapType 0 stores use their comment average; any other map type gets 0.0, which
		// draws five empty stars and the text 0.0.
		if (store.mapType == 0) {
			initStartNum(store.storeCommentMessage.totleAvgScore);
		} else {
			initStartNum(0.0);
		}
		// INVISIBLE keeps the price's space in the layout. The price is shown with a ￥ prefix only
		// when Tools.isDoubleEmpty returns false, so 12.5 shows ￥12.5.
		holder.tvPrice.setVisibility(View.INVISIBLE);
		if (!Tools.isDoubleEmpty(store.price)) {
			holder.tvPrice.setText("￥" + store.price);
			holder.tvPrice.setVisibility(View.VISIBLE);
		}
		holder.tvShopSort.setText(store.distance);
		holder.tvShopGo.setText("去这里");
		holder.tvShopGo.setTag(position);
		holder.tvShopGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				// The row's store is passed under the key store; the cast to Serializable throws
				// if a Store is not serializable.
				bundle.putSerializable("store", (Serializable) stores.get(position));
				Tools.invoke((Activity) context, SelectDialog.class, bundle, false);

			}
		});

		/**
		 * 整行点击事件
		 */
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mapType 0 opens the store detail screen with the store in a bundle. Any other
				// value first sets the saved order type to -1. It then plans a route from the
				// longitude, latitude and address saved in SharePreference to the store's longit,
				// latit and location, in BD09LL coordinates.
				Store clickedStore = stores.get(position);
				if (clickedStore.mapType == 0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("store", (Serializable) stores.get(position));
					Tools.invoke((Activity) context, NewNearStoreActivity.class, bundle, false);
				} else {
					SharePreference.getInstance(context).setOrderType(-1);
					BDUtils.routeplanToNavi(SharePreference.getInstance(context).getLog(), SharePreference.getInstance(context).getLat(), SharePreference.getInstance(context).getAddrStr(), clickedStore.longit, clickedStore.latit, clickedStore.location, BNRoutePlanNode.CoordinateType.BD09LL);
				}
			}
		});

		return convertView;
	}

	/**
	 * Holder of the row currently being bound; initStartNum writes into it, so it only points at
	 * the right row right after getView assigns it.
	 */
	private ViewHolder holder;

	private class ViewHolder {
		private ImageView ivShop; // 头像
		private TextView tvShopTitle; // 名称
		private TextView tvPrice; // 价格
		private TextView tvShopGo; // 去这里
		/**
		 * Slots 0 to 3 match the hasOil, hasGas, hasElectricity and hasActivity flags checked in
		 * getView.
		 */
		private ImageView iv[] = new ImageView[4];
		/**
		 * Slots 0 to 4 match hasYahui, hasPartner, hasFitment, hasPetrochina and hasSinopec, in
		 * that order.
		 */
		private ImageView ivStatus[] = new ImageView[5];
		private ImageView starts[] = new ImageView[5]; // 星级
		private TextView tv_start_value; // 评分

		private TextView tvShopSort; // 距离
		private TextView tvShopContent; // 地址
	}

	/**
	 * Draws the score in half-star steps. Each whole point fills one star, and a remainder of 0.5
	 * or more half-fills the next star. So 3.7 gives three full stars, one half star and one empty
	 * star. Below 0.5 all five stars are empty; at 5.0 or above all five are full.
	 */
	private void initStartNum(Double score) {
		try {
			if (score < 0.5) {
				holder.starts[0].setImageResource(R.mipmap.empty_start);
				holder.starts[1].setImageResource(R.mipmap.empty_start);
				holder.starts[2].setImageResource(R.mipmap.empty_start);
				holder.starts[3].setImageResource(R.mipmap.empty_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 0.5 && score < 1.0) {
				holder.starts[0].setImageResource(R.mipmap.half_fill_start);
				holder.starts[1].setImageResource(R.mipmap.empty_start);
				holder.starts[2].setImageResource(R.mipmap.empty_start);
				holder.starts[3].setImageResource(R.mipmap.empty_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 1.0 && score < 1.5) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.empty_start);
				holder.starts[2].setImageResource(R.mipmap.empty_start);
				holder.starts[3].setImageResource(R.mipmap.empty_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 1.5 && score < 2.0) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.half_fill_start);
				holder.starts[2].setImageResource(R.mipmap.empty_start);
				holder.starts[3].setImageResource(R.mipmap.empty_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 2.0 && score < 2.5) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.fill_start);
				holder.starts[2].setImageResource(R.mipmap.empty_start);
				holder.starts[3].setImageResource(R.mipmap.empty_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 2.5 && score < 3.0) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.fill_start);
				holder.starts[2].setImageResource(R.mipmap.half_fill_start);
				holder.starts[3].setImageResource(R.mipmap.empty_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 3.0 && score < 3.5) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.fill_start);
				holder.starts[2].setImageResource(R.mipmap.fill_start);
				holder.starts[3].setImageResource(R.mipmap.empty_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 3.5 && score < 4.0) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.fill_start);
				holder.starts[2].setImageResource(R.mipmap.fill_start);
				holder.starts[3].setImageResource(R.mipmap.half_fill_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 4.0 && score < 4.5) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.fill_start);
				holder.starts[2].setImageResource(R.mipmap.fill_start);
				holder.starts[3].setImageResource(R.mipmap.fill_start);
				holder.starts[4].setImageResource(R.mipmap.empty_start);
			} else if (score >= 4.5 && score < 5.0) {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.fill_start);
				holder.starts[2].setImageResource(R.mipmap.fill_start);
				holder.starts[3].setImageResource(R.mipmap.fill_start);
				holder.starts[4].setImageResource(R.mipmap.half_fill_start);
			} else {
				holder.starts[0].setImageResource(R.mipmap.fill_start);
				holder.starts[1].setImageResource(R.mipmap.fill_start);
				holder.starts[2].setImageResource(R.mipmap.fill_start);
				holder.starts[3].setImageResource(R.mipmap.fill_start);
				holder.starts[4].setImageResource(R.mipmap.fill_start);
			}
			// The raw score is shown as text, so 3.7 displays as 3.7.
			holder.tv_start_value.setText(score.toString());
		} catch (Exception e) {
			// A null score fails when it is unboxed in the first comparison and lands here. The
			// row then shows five empty stars and 0.0 instead of stale stars from a reused row.
			e.printStackTrace();
			holder.starts[0].setImageResource(R.mipmap.empty_start);
			holder.starts[1].setImageResource(R.mipmap.empty_start);
			holder.starts[2].setImageResource(R.mipmap.empty_start);
			holder.starts[3].setImageResource(R.mipmap.empty_start);
			holder.starts[4].setImageResource(R.mipmap.empty_start);
			holder.tv_start_value.setText("0.0");
		}
	}
}
