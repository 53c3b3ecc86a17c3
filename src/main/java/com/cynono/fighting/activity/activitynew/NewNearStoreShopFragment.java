/*
 * Loads a store's goods, grouped into classes, and shows the classes in a left list and the
 * selected class's goods in a right list. initData publishes this instance in a static field,
 * binds both adapters to lists owned here, and posts the request. onSuccess refills the class
 * list, resets the selection array tState and shows the first class's goods. A tap in
 * NewNearStoreShopTypeAdapter updates tState through the static field and calls refreshType, which
 * swaps in that class's goods.
 */
package com.cynono.fighting.activity.activitynew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GoodsClass;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.fragment.BasePageFragment;
import com.cynono.fighting.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewNearStoreShopFragment extends BasePageFragment implements View.OnClickListener {

    /**
     * Set in initData and cleared in onDestroy; NewNearStoreShopTypeAdapter copies it when the
     * adapter is constructed.
     */
    public static NewNearStoreShopFragment newnearStoreShopFragment;
    private NewNearStoreShopTypeAdapter newnearStoreShopTypeAdapter;
    private NewNearStoreShopAdapter newnearStoreShopAdapter;
    private Store store;
    private ListView lvType;
    private ListView lv_goods;
    private RelativeLayout rl_list;
    private LinearLayout ll_show_nothing;
    private TextView tv_show_nothing;

    /**
     * Both lists are the same objects handed to the adapters, so they are cleared and refilled in
     * place; assigning new lists would leave the adapters showing the old ones.
     */
    private List<Good> goods = new ArrayList<Good>();
    private List<GoodsClass> goodsClass = new ArrayList<GoodsClass>();

    /**
     * One flag per goods class, 1 for the highlighted row and 0 for the others. It is rebuilt as
     * all zeros on each successful load, so no class is highlighted until one is tapped, even
     * though the first class's goods are shown.
     */
    public int[] tState;
    private int heightShop;
    private int heightType;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_store_shop;
    }

    @Override
    protected void initView() {
        lvType = (ListView) view.findViewById(R.id.lv_type);
        lv_goods = (ListView) view.findViewById(R.id.lv_goods);
        rl_list = (RelativeLayout) view.findViewById(R.id.rl_list);
        ll_show_nothing = (LinearLayout) view.findViewById(R.id.ll_show_nothing);
        tv_show_nothing = (TextView) view.findViewById(R.id.tv_show_nothing);
        lvType.setFocusable(false);
        lv_goods.setFocusable(false);
    }

    @Override
    protected void initData() {
        // Must come before the type adapter is built on the next lines, because that adapter reads
        // this static once into a final field.
        newnearStoreShopFragment = this;
        store = ((NewNearStoreActivity) getActivity()).store;

        newnearStoreShopTypeAdapter = new NewNearStoreShopTypeAdapter(getActivity(), goodsClass);
        lvType.setAdapter(newnearStoreShopTypeAdapter);
        newnearStoreShopAdapter = new NewNearStoreShopAdapter(getActivity(), goods);
        lv_goods.setAdapter(newnearStoreShopAdapter);

        /*
         * 获取门店商品信息
         */
        requeststoreGoods();

    }

    /**
     * 对应刷新数据
     */
    public void refreshType(int type, List<Good> goodList) {

        // The type list is redrawn first so it reflects the tState that the tapping adapter just
        // wrote; the type argument is not used. A class with no goods shows the empty text instead
        // of the goods list.
        newnearStoreShopTypeAdapter.notifyDataSetChanged();
        goods.clear();
        goods.addAll(goodList);
        newnearStoreShopAdapter.notifyDataSetChanged();
        if (goods.size() > 0) {
            tv_show_nothing.setVisibility(View.GONE);
            lv_goods.setVisibility(View.VISIBLE);
        } else {
            tv_show_nothing.setVisibility(View.VISIBLE);
            lv_goods.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void load() {
        requeststoreGoods();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Only the storeGoods request is handled, and only when Code.setCode returns true for the
        // result; otherwise the loading page gets state 2.
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.storeGoods) {
                if (Code.setCode(getActivity(), result)) {

                    goodsClass.clear();
                    goodsClass.addAll(result.goodsClass);
                    // The array length has to equal the class count, because the type adapter
                    // indexes tState by row position.
                    tState = new int[goodsClass.size()];
                    newnearStoreShopTypeAdapter.notifyDataSetChanged();
                    // The first class's goods are shown by default. With no classes at all, the
                    // whole list area is hidden and ll_show_nothing is shown instead.
                    if (goodsClass.size() > 0) {
                        goods.clear();
                        goods.addAll(goodsClass.get(0).goods);
                        if (goods.size() > 0){
                            newnearStoreShopAdapter.notifyDataSetChanged();
                            tv_show_nothing.setVisibility(View.GONE);
                            lv_goods.setVisibility(View.VISIBLE);
                        }else {
                            tv_show_nothing.setVisibility(View.VISIBLE);
                            lv_goods.setVisibility(View.GONE);
                        }
                    } else {
                        rl_list.setVisibility(View.GONE);
                        ll_show_nothing.setVisibility(View.VISIBLE);
                    }
                    Tools.loadPage(loadingPage, 4);
                } else {
                    Tools.loadPage(loadingPage, 2);
                }
            }

        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failed request sets the same loading state 2 as a result rejected by Code.setCode.
        Tools.loadPage(loadingPage, 2);
    }

    /**
     * 获取门店商品信息
     */
    private void requeststoreGoods() {
        // Sets loading state 1 before posting, and this fragment is the callback for onSuccess and
        // onFailure; load() repeats the same request. store.id must already be available from
        // initData.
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
        // Cleared only if it still points here, so a newer instance that has already replaced it
        // keeps its reference.
        if (newnearStoreShopFragment == this) {
            newnearStoreShopFragment = null;
        }
        super.onDestroy();
    }
}
