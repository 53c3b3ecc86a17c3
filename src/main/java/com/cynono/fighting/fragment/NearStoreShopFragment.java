/*
 * Loads a store's goods from the server and shows them in two lists: categories in lvType and the
 * goods of one category in lvShop. initData takes the store from NearStoreActivity, attaches
 * adapters to the two lists and sends the request. onSuccess refills both lists and selects the
 * first category by default. A static instance field lets other code call refreshType to switch
 * categories. After each change, llBg is resized to the taller of the two columns.
 */
package com.cynono.fighting.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.adapter.near.NearStoreShopAdapter;
import com.cynono.fighting.adapter.near.NearStoreShopTypeAdapter;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GoodsClass;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class NearStoreShopFragment extends BasePageFragment implements View.OnClickListener{
	private Store store;
	private MyListView lvType;
	private ListView lvShop;
	private PercentLinearLayout llBg;
	/**
	 * Holds the live instance so outside code can reach refreshType; it is set in initData and
	 * cleared in onDestroy.
	 */
	public static NearStoreShopFragment nearStoreShopFragment;
	private TextView tvType;
	private NearStoreShopTypeAdapter nearStoreShopTypeAdapter;
	private NearStoreShopAdapter nearStoreShopAdapter;
	/**
	 * Both lists are refilled in place, so the same instances given to the adapters in initData
	 * are the ones changed before each notifyDataSetChanged.
	 */
	private List<Good> goods = new ArrayList<Good>();
	private List<GoodsClass> goodsClass = new ArrayList<GoodsClass>();

	//用来记录每个类型项的状态，默认都是0
	public int[] tState;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_store_shop;
	}
	
	@Override
	protected void initView() {
		lvType = (MyListView) view.findViewById(R.id.lv_type);
		lvShop = (ListView) view.findViewById(R.id.lv_shop);
		tvType = (TextView) view.findViewById(R.id.tv_type);
		llBg = (PercentLinearLayout) view.findViewById(R.id.ll_bg);
		
		lvType.setFocusable(false);
		lvShop.setFocusable(false);
	}
	
	@Override
	protected void initData() {
		// Publishes this instance before the request goes out, so refreshType can be reached once
		// data arrives.
		nearStoreShopFragment = this;
		store = ((NearStoreActivity)getActivity()).store;
		nearStoreShopTypeAdapter = new NearStoreShopTypeAdapter(getActivity(), goodsClass);
		lvType.setAdapter(nearStoreShopTypeAdapter);
		nearStoreShopAdapter = new NearStoreShopAdapter(getActivity(), goods);
		lvShop.setAdapter(nearStoreShopAdapter);
		
		requeststoreGoods();
	}
	
	/**
	 * 改变类型的选择
	 */
	public void refreshType(int type, List<Good> goodList) {
		// type must be a valid index into goodsClass, or get throws IndexOutOfBoundsException; the
		// title shows that category's name.
		tvType.setText(goodsClass.get(type).name);
		nearStoreShopTypeAdapter.notifyDataSetChanged();

		goods.clear();
		// The given goods replace the current ones; goodList itself is not kept.
		goods.addAll(goodList);
		nearStoreShopAdapter.notifyDataSetChanged();
		// Sets llBg to the larger of two heights scaled from a 750-wide design. Example at width
		// 750 with 4 categories and 3 goods: categories 750*91*4/750 = 364, goods (750*143*3 +
		// 750*60)/750 = 489, so 489 is used.
		Tools.changeVH(llBg, ScrUtils.getScreenWidth(getActivity()) * 91 * goodsClass.size() / 750 >= (ScrUtils.getScreenWidth(getActivity()) * 143 * goods.size() + ScrUtils.getScreenWidth(getActivity()) * 60) / 750 ? ScrUtils.getScreenWidth(getActivity()) * 91 * goodsClass.size() / 750 : (ScrUtils.getScreenWidth(getActivity()) * 143 * goods.size() + ScrUtils.getScreenWidth(getActivity()) * 60) / 750);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void load() {
		// Reissues the same request that initData sends.
		requeststoreGoods();
	}
	
	@Override
	public void onSuccess(int requestId, Response response) {
		if (response != null) {
			Result result = (Result) response;
			if (requestId == RequestUrl.storeGoods) {
				// On success the page goes to state 4. If Code.setCode rejects the result, the
				// page goes to state 2, the same state used in onFailure.
				if (Code.setCode(getActivity(), result)) {
					goodsClass.clear();
					// result.goodsClass must be non-null; addAll would throw on null.
					goodsClass.addAll(result.goodsClass);
					//以下程序将tState里面初试为0
					   tState = new int[goodsClass.size()];
					nearStoreShopTypeAdapter.notifyDataSetChanged();
					// With no categories, goods is emptied and the title reads "暂无".
					if (goodsClass.size() > 0) {
						goods.clear();
						// Each category's goods list must be non-null for the same reason.
						goods.addAll(goodsClass.get(0).goods);//将第一类的商品添加进去
						nearStoreShopAdapter.notifyDataSetChanged();
					} else {
						goods.clear();
						nearStoreShopAdapter.notifyDataSetChanged();
						tvType.setText("暂无");
					}
					// Same height rule as in refreshType, now applied to the freshly loaded lists.
					Tools.changeVH(llBg, ScrUtils.getScreenWidth(getActivity()) * 91 * goodsClass.size() / 750 >= (ScrUtils.getScreenWidth(getActivity()) * 143 * goods.size() + ScrUtils.getScreenWidth(getActivity()) * 60) / 750 ? ScrUtils.getScreenWidth(getActivity()) * 91 * goodsClass.size() / 750 : (ScrUtils.getScreenWidth(getActivity()) * 143 * goods.size() + ScrUtils.getScreenWidth(getActivity()) * 60) / 750);
					Tools.loadPage(loadingPage, 4);
				} else {
					Tools.loadPage(loadingPage, 2);
				}
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.loadPage(loadingPage, 2);
	}
	
	private void requeststoreGoods() {
		// The page enters state 1 before each request. store.id requires initData to have run
		// first.
		Tools.loadPage(loadingPage, 1);
		mHttp.post(RequestUrl.requeststoreGoods(getActivity(), store.id), this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears the static field only if it still points to this instance, so a newer instance
		// registered since is left in place.
		if (nearStoreShopFragment == this) {
			nearStoreShopFragment = null;
		}
		super.onDestroy();
	}
}
