/*
 * Runs the shop screen, which has three modes: the full goods grid with category tabs, the keyword
 * search results, and the detail of one goods item with a quantity stepper. The `index` field
 * picks the mode (0, 1 or 2), and setTypeTitle applies that mode's view visibility. Each server
 * call goes through mHttp.post with this activity as callback, and onSuccess branches on the
 * request id. Each stepper tap sends a +1 or -1 change to the server cart and then reloads the
 * cart. Buying runs from the store list to a store-choice dialog to ShopOrderActivity, which
 * receives the chosen store.
 */
package com.cynono.fighting.activity.activitynew;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.update253.adapter.LvForChoseStore;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.home.ShopOrderActivity;
import com.cynono.fighting.domain.GoodsClass;
import com.cynono.fighting.domain.GoodsItem;
import com.cynono.fighting.domain.MerchandiseStorePack;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.view.MyGridView;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.SDUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 ---- 商品列表/搜索/详情
 */
public class NewHomeShopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * hsv wraps the category tab strip llType; gv shows the full goods list and gv2 shows search
     * results.
     */
    private HorizontalScrollView hsv;
    private LinearLayout llType;
    private MyGridView gv, gv2;

    /**
     * ll_buy is the bottom buy bar, shown only in detail mode.
     */
    private LinearLayout ll_buy, ll_list, ll_xiangqin;
    private ImageView iv_left, iv_left1;
    private EditText etSearch;
    private TextView tvSearch;
    private ImageView ivShop;
    private TextView tvZyq;
    private TextView tvShopTitle;
    private TextView tvNewPrice;
    private TextView tvSellCount;
    private TextView tvContent;
    private TextView tvOldPrice;
    private TextView tvBuyNeedCount;
    /**
     * ivMin and ivMax are TextViews used as the minus and plus buttons of the quantity stepper.
     */
    private TextView ivMin;
    private TextView ivMax;
    private TextView tvPrice;
    private TextView tvOk;
    private TextView tvBuyCount;

    private RelativeLayout rlCarBuy;
    private MaterialRefreshLayout M_refresh;
    private LinearLayout llShopAct;
    /**
     * 已经被选中的购物车商品状态
     */
    public int cState[];


    /**
     * Mirrors the cart total returned by the server; the cart dialog shows it with a ￥ prefix.
     */
    private double defaultStoreTotlePrice;

    /**
     * Category tab labels, kept in the same order as goodsClasses so that position i refers to
     * both lists.
     */
    private List<TextView> tvs = new ArrayList<>();
    public int index = 0;//0:列表 1:搜索结果 2:详情
    /**
     * Position of the selected category tab.
     */
    private int indexType = 0;

    private List<GoodsClass> goodsClasses = new ArrayList<>();
    /**
     * Id of the category whose tab is currently selected.
     */
    private Long goodsClassId;
    /**
     * One-based page of the full list; load more increments it first, and onFailure steps it back.
     */
    private int pageNum = 1;
    private List<ShopEntity> goods = new ArrayList<>();
    /**
     * Reset to null together with pageNum whenever the full list restarts.
     */
    private Long timestamp;
    private NewHomeShopAdapter newhomeShopAdapter;

    private NewHomeShopAdapter newhomeShopAdapter2;
    /**
     * goods2, timestamp2 and pageNum2 hold the separate paging state of the search results grid.
     */
    private List<ShopEntity> goods2 = new ArrayList<>();
    private Long timestamp2;
    private int pageNum2 = 1;

    /**
     * Last text read from the search box; it is sent again with every later search page.
     */
    private String keyWord;
    /**
     * Records whether the detail was opened from search results, so that back returns to mode 1
     * instead of mode 0.
     */
    public boolean isSearch = false;

    /**
     * dCar is the cart dialog and dBill the invoice dialog; both are built once in initData.
     */
    private Dialog dCar, dBill;
    private TextView tvDPrice;
    private ListView lvDShop;
    private List<GoodsItem> goodsItems = new ArrayList<>();
    private NewHomeShopCarAdapter newhomeShopCarAdapter;

    /**
     * While true, the plus and minus buttons only show a message and leave the quantity unchanged.
     */
    public Boolean lockCar = false;

    /**
     * defaultStoreGoodsId and count are the arguments of requestaddDefaultGoods; count is a change
     * of +1 or -1, not a total.
     */
    public Long defaultStoreGoodsId;
    public int count;
    /**
     * Cart row marked as selected in cState after a cart reload; if it is past the end, the last
     * row is used.
     */
    public int cartPositon = 0;

    private CustomProgressDialog pd;

    /**
     * Goods id from the intent; when it is nonzero the screen opened straight to a detail, and
     * back closes the activity.
     */
    private long shopId = 0;

    /**
     * Goods item shown in detail mode; it is replaced as a whole by the merchandiseDetails
     * response.
     */
    public ShopEntity good;
    /**
     * Quantity of the current goods item in the cart, as shown by the stepper; it also sets the
     * order amount.
     */
    private int goodsNum = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_home_shop;
    }

    @Override
    protected void initView() {
        hsv = (HorizontalScrollView) findViewById(R.id.hsv);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        gv = (MyGridView) findViewById(R.id.gv);
        gv2 = (MyGridView) findViewById(R.id.gv2);
        ll_buy = (LinearLayout) findViewById(R.id.ll_buy);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left1 = (ImageView) findViewById(R.id.iv_left1);
        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        ll_xiangqin = (LinearLayout) findViewById(R.id.ll_xiangqin);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        ivShop = (ImageView) findViewById(R.id.iv_shop);
        tvShopTitle = (TextView) findViewById(R.id.tv_shop_title);
        tvNewPrice = (TextView) findViewById(R.id.tv_new_price);
        tvSellCount = (TextView) findViewById(R.id.tv_sell_count);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        // Strike-through marks the original price as the old price.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvBuyNeedCount = (TextView) findViewById(R.id.tv_buy_need_count);
        ivMin = (TextView) findViewById(R.id.iv_min);
        ivMax = (TextView) findViewById(R.id.iv_max);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvBuyCount = (TextView) findViewById(R.id.tv_buy_count);
        rlCarBuy = (RelativeLayout) findViewById(R.id.rl_car_buy);
        M_refresh = (MaterialRefreshLayout) findViewById(R.id.M_refresh);
        llShopAct = (LinearLayout) findViewById(R.id.ll_shop_act);
        tvZyq = (TextView) findViewById(R.id.tv_zyq);
        // Gives the tag a rounded red background.
        com.cynono.gclibrary.utils.Tools.setBgCircle(tvZyq, 6, R.color.text_red_EE1515);

        // The listener acts on the current mode; in detail mode (2) neither callback sends a
        // request.
        M_refresh.setLoadMore(true);
        M_refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and empties the list before the request, because
                // responses are appended.
                if (index == 0) {
                    pageNum = 1;
                    timestamp = null;
                    goods.clear();
                    newhomeShopAdapter.notifyDataSetChanged();
                    requestdefaultStoreGoodsList();
                }
                if (index == 1) {
                    pageNum2 = 1;
                    timestamp2 = null;
                    goods2.clear();
                    newhomeShopAdapter2.notifyDataSetChanged();
                    requestsearchDefaultStoreGoods();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                if (index == 0) {
                    // The page is raised before the request; if the request fails, onFailure
                    // lowers it again.
                    pageNum++;
                    requestdefaultStoreGoodsList();
                }
                if (index == 1) {
                    pageNum2++;
                    requestsearchDefaultStoreGoods();
                }
            }
        });

        ivMin.setOnClickListener(this);
        ivMax.setOnClickListener(this);
        rlCarBuy.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_left1.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        llShopAct.setOnClickListener(this);

        // The buy bar stays hidden until detail mode is entered.
        ll_buy.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // One progress dialog is shared by the requests; onSuccess and onFailure both dismiss it.
        pd = Tools.initCPD(this);

        try {
            // If the intent carries no "bundle" extra, getBundleExtra returns null and the
            // exception is caught here, so shopId stays 0, index stays 0 and the screen opens in
            // list mode.
            shopId = getIntent().getBundleExtra("bundle").getLong("id");//得到id
            isSearch = false;
            if (index == 1) {
                isSearch = true;
            }
            // Detail mode. good is seeded with only the id so that requestmerchandiseDetails can
            // read good.id before the full details arrive.
            index = 2;

            setTypeTitle();
            good = new ShopEntity();
            good.id = shopId;
            requestmerchandiseDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both adapters share their lists with the activity, so appending to goods or goods2 and
        // calling notifyDataSetChanged updates the grid.
        newhomeShopAdapter = new NewHomeShopAdapter(NewHomeShopActivity.this, goods);
        gv.setAdapter(newhomeShopAdapter);

        newhomeShopAdapter2 = new NewHomeShopAdapter(NewHomeShopActivity.this, goods2);
        gv2.setAdapter(newhomeShopAdapter2);

        if (String.valueOf(SharePreference.getInstance(this).getLat()) == null
                || String.valueOf(SharePreference.getInstance(this).getLog()) == null) {
            Tools.isStrEmptyShow(this, "定位失败，距离可能有误！");
        }

        // With no id from the intent, the list layout is applied.
        if (shopId == 0) {
            setTypeTitle();
        }
        // Both dialogs must exist before the cart request below: its response writes tvDPrice and
        // notifies newhomeShopCarAdapter, both created in initCarBuy.
        initBillDialog();
        initCarBuy();

        // Both requests are sent in every mode; the cart response fills the stepper, the total and
        // the badge.
        requestdefaultStoreGoodsList();
        requestmyDefaultStoreCart();
    }



    /**
     * Sets visibility for the current mode. Mode 1 leaves hsv as it is, and mode 2 toggles only
     * the containers and the buy bar, so the grids keep their earlier state.
     */
    public void setTypeTitle() {
        if (index == 0) {
            ll_list.setVisibility(View.VISIBLE);
            ll_xiangqin.setVisibility(View.GONE);
            gv.setVisibility(View.VISIBLE);
            gv2.setVisibility(View.GONE);
            hsv.setVisibility(View.VISIBLE);
            ll_buy.setVisibility(View.GONE);
        }

        if (index == 1) {
            ll_list.setVisibility(View.VISIBLE);
            ll_xiangqin.setVisibility(View.GONE);
            gv.setVisibility(View.GONE);
            gv2.setVisibility(View.VISIBLE);
            ll_buy.setVisibility(View.GONE);
        }

        if (index == 2) {
            ll_xiangqin.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.GONE);
            ll_buy.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The position is captured so that a tap selects the matching goodsClasses entry.
     */
    private void addTypeView(String name, final int position) {
        View view = View.inflate(this, R.layout.item_home_shop_type, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        TextView tvName = (TextView) view.findViewById(R.id.tv);
        tvName.setText(name);
        tvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                indexType = position;
                setTypeChange();
            }
        });
        llType.addView(view);
        // Added last so that tvs keeps the same order as the tab views and as goodsClasses.
        tvs.add(tvName);
    }

    /**
     * 点击了某个类型菜单
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setTypeChange() {
        // Styles the selected tab red, 15sp and bold, and all others gray and 12sp. Only the
        // selected one resets paging and reloads, so with four tabs and the second tapped there is
        // exactly one request.
        for (int i = 0; i < tvs.size(); i++) {
            if (indexType == i) {
                tvs.get(i).setTextColor(Color.parseColor("#EE1515"));
                tvs.get(i).setTextSize(15);
                tvs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Needs goodsClasses to be at least as long as tvs; the goodsClassByStore branch
                // fills both together.
                goodsClassId = goodsClasses.get(i).id;
                pageNum = 1;
                timestamp = null;
                goods.clear();
                requestdefaultStoreGoodsList();
            } else {
                tvs.get(i).setTextColor(Color.parseColor("#999999"));
                tvs.get(i).setTextSize(12);
                tvs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    /**
     * 搜索
     */
    private void searchByKeyword() {
        String s = "" + keyWord;
        // The box text replaces keyWord; empty input shows a message and sends no request, so the
        // search grid that the caller already cleared stays empty.
        keyWord = etSearch.getText().toString();
        if (Tools.isStrEmpty(keyWord)) {
            Tools.isStrEmptyShow(this, "搜索内容不能为空!");
        } else {
            requestsearchDefaultStoreGoods();
        }
    }

    /**
     * 初始化购物车
     */
    private void initCarBuy() {
        // Built once; the list adapter shares goodsItems, so each cart reload only has to notify
        // it.
        View view = View.inflate(this, R.layout.dialog_near_order_shop, null);
        PercentLinearLayout llDel = (PercentLinearLayout) view.findViewById(R.id.ll_del);
        lvDShop = (ListView) view.findViewById(R.id.lv_shop);
        tvDPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_ok);
        // Before any cart response the total is still 0, so this first shows "￥0.0".
        tvDPrice.setText("￥" + defaultStoreTotlePrice);
        newhomeShopCarAdapter = new NewHomeShopCarAdapter(this, goodsItems);
        lvDShop.setAdapter(newhomeShopCarAdapter);
        // The dialog spans the full screen width and slides in at the bottom.
        dCar = Tools.dialog(this, view, R.style.dialogWindowAnim, ScrUtils.getScreenWidth(this), Gravity.BOTTOM, false);

        llDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On success the clearCart branch closes this dialog and reloads the cart.
                requestclearCart();
            }
        });

        tvDOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dCar);
            }
        });
    }


    /**
     * 初始化是否开票选择
     */
    private void initBillDialog() {
        // Either answer dismisses the dialog and requests the list of stores for the current goods
        // item.
        View view = View.inflate(this, R.layout.dialog_collect, null);
        TextView tvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        tvDTitle.setText("是否打印发票?");
        tvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));

        tvOk.setText("是");
        tvCanncel.setText("否");

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dBill);
                Bundle bundle = new Bundle();
                bundle.putInt("needInvoice", 1);//开票
                requeststoreList();
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dBill);
                Bundle bundle = new Bundle();
                bundle.putInt("needInvoice", 0);//不开票
                requeststoreList();
            }
        });

        // The dialog is centered at 70% of screen width, for example 756 px on a 1080 px screen.
        dBill = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }

    /**
     * 刷新购物车
     */
    public void refreshCar() {
        // Redraws only the cart dialog list from the current goodsItems.
        newhomeShopCarAdapter.notifyDataSetChanged();
    }

    /**
     * 获取开通该业务的商家
     */
    public void requeststoreList() {
        // Sends good.id with the stored longitude and latitude; the storeList response opens the
        // store-choice dialog.
        mHttp.post(RequestUrl.requeststoreList(this, good.id, SharePreference.getInstance(this).getLog(), SharePreference.getInstance(this).getLat()), this);
    }

    /**
     * 全部商品
     */
    private void requestdefaultStoreGoodsList() {
        // Sends only the page number; unlike search, it shows no progress dialog.
        mHttp.post(RequestUrl.requestallMerchandise(this, pageNum), this);
    }


    /**
     * -搜索全部商品---
     */
    private void requestsearchDefaultStoreGoods() {
        // The keyword and page must already be set; tv_search resets the page to 1 first.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestSearchMerchandise(this, keyWord, pageNum2, timestamp2), this);
    }

    /**
     * 获取商品详情
     */
    public void requestmerchandiseDetails() {
        // Uses good.id, so good must already hold at least the id.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmerchandiseDetails(this, good.id), this);
    }


    /**
     * 添加到购物车(单个商品)
     */
    public void requestaddDefaultGoods() {
        Tools.showDialog(pd);
        // Sends the delta in count rather than a new total; on success the cart is reloaded.
        mHttp.post(RequestUrl.requestaddDefaultGoods(this, defaultStoreGoodsId, 1, count), this);// 1是否默认商家
    }


    /**
     * 我的购物车(联网)
     */
    public void requestmyDefaultStoreCart() {
        // The response sets the cart total, the badge, cState, and the stepper for the current
        // goods item.
        mHttp.post(RequestUrl.requestmyDefaultStoreCart(this), this);
    }

    /**
     * 清空购物车
     */
    private void requestclearCart() {
        mHttp.post(RequestUrl.requestclearCart(this), this);
    }

    /**
     * Every response, including a null one, dismisses the progress dialog and ends both refresh
     * indicators; after that only the branch for requestId runs. Code.setCode returning true means
     * the server reported success.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        M_refresh.finishRefresh();
        M_refresh.finishRefreshLoadMore();
        if (response == null) {
            return;
        }

        Result result = (Result) response;

        if (requestId == RequestUrl.allMerchandise) {
            if (Code.setCode(this, result)) {
                // Pages are appended, so the grid builds up across load-more calls.
                goods.addAll(result.merchandises);
                newhomeShopAdapter.notifyDataSetChanged();

            }
        }

        if (requestId == RequestUrl.goodsClassByStore) {
            if (!Code.setCode(this, result)) {
                return;
            }
            // Tabs are rebuilt from scratch; goodsClasses, tvs and the tab views are cleared
            // together to stay aligned, then setTypeChange selects indexType and loads its page.
            goodsClasses.clear();
            tvs.clear();
            llType.removeAllViews();
            goodsClasses.addAll(result.goodsClasses);
            for (int i = 0; i < goodsClasses.size(); i++) {
                addTypeView(goodsClasses.get(i).name, i);
            }
            setTypeChange();
        }


        if (requestId == RequestUrl.merchandiseDetails) {
            if (Code.setCode(this, result)) {
                // Replaces good with the server's copy; initshop then fills the detail views.
                good = result.merchandise;
                initshop();
            }
        }

        // After a stepper change succeeds, the cart is fetched again so the badge, total and
        // stepper match the server.
        if (requestId == RequestUrl.addDefaultGoods) {
            if (Code.setCode(this, result)) {
                //刷新已添加购物车的数据
                requestmyDefaultStoreCart();
            }
        }

        if (requestId == RequestUrl.myDefaultStoreCart) {
            if (!Code.setCode(this, result)) {
                return;
            }


            // When the cart is empty, nothing but the list notify below runs.
            if (!Tools.isObjectEmpty(result.cart)) {
                // The cart total is shown first and then overwritten by this item's subtotal when
                // the item is in the cart.
                tvPrice.setText(result.cart.defaultStoreTotlePrice + "");
                defaultStoreTotlePrice = result.cart.defaultStoreTotlePrice;
                tvDPrice.setText("￥" + defaultStoreTotlePrice);
                goodsItems.clear();
                if (!Tools.isListEmpty(result.cart.defaultGoodsItems)) {
                    goodsItems.addAll(result.cart.defaultGoodsItems);
                    tvBuyCount.setVisibility(View.VISIBLE);
                    tvBuyCount.setText(goodsItems.size() + "");
                    // A new all-zero array with exactly one row set to 1; with cartPositon 5 and
                    // three items, row 2 is marked.
                    cState = new int[goodsItems.size()];
                    //默认选中的购物车商品状态，这涉及到点击后购物车上视图的动画准确性
                    if (cartPositon < goodsItems.size()) {
                        cState[cartPositon] = 1;
                    } else {
                        cState[goodsItems.size() - 1] = 1;
                    }

                    // Matches the goods item by id; with no match the stepper shows 0 and the
                    // price shows "0.00".
                    if (!Tools.isObjectEmpty(good)) {
                        boolean isNo = true;
                        for (GoodsItem goodsItem : goodsItems) {
                            if (good.id.equals(goodsItem.goods.id)) {
                                isNo = false;
                                goodsNum = goodsItem.count;
                                tvBuyNeedCount.setText(goodsItem.count + "");
                                // The subtotal is quantity times unit price rounded to 2 places,
                                // for example 3 × 12.5 = 37.5.
                                tvPrice.setText(SDUtils.doubleTo(goodsItem.count * good.price, 2) + "");
                            }
                        }
                        if (isNo) {
                            goodsNum = 0;
                            tvBuyNeedCount.setText("0");
                            tvPrice.setText("0.00");
                        }
                    }
                } else {
                    // An empty item list zeroes the stepper and hides the badge; cState keeps its
                    // previous array.
                    goodsNum = 0;
                    tvBuyNeedCount.setText("0");
                    tvPrice.setText("0.00");
                    tvBuyCount.setVisibility(View.GONE);
                }
            }
            newhomeShopCarAdapter.notifyDataSetChanged();
        }

        if (requestId == RequestUrl.clearCart) {
            if (!Code.setCode(this, result)) {
                return;
            }
            Tools.dimssDialog(dCar);
            requestmyDefaultStoreCart();
        }

        if (requestId == RequestUrl.searchMerchandise) {
            if (!Code.setCode(this, result)) {
                return;
            }
            // Search results are appended and the screen switches to mode 1. An empty page instead
            // shows the full-list grid and tab strip again with a toast, and index is not changed
            // here.
            if (result.merchandises.size() > 0) {
                goods2.addAll(result.merchandises);
                newhomeShopAdapter2.notifyDataSetChanged();
                gv.setVisibility(View.GONE);
                hsv.setVisibility(View.GONE);
                gv2.setVisibility(View.VISIBLE);
                index = 1;
            } else {
                gv.setVisibility(View.VISIBLE);
                hsv.setVisibility(View.VISIBLE);
                gv2.setVisibility(View.GONE);
                Tools.isStrEmptyShow(this, "暂无数据！");
            }
        }
        if (requestId == RequestUrl.storeList) {
            if (!Code.setCode(this, result)) {
                return;
            }
            // Opens the store-choice dialog with the stores returned for this goods item.
            showChoseStore(this, result.mechandiseStores);
        }
        if (requestId == RequestUrl.mechandiseOrder) {
            // This branch reads result.code directly instead of Code.setCode: code 101 gets a
            // stock-shortage message and any other non-success code gets a generic error.
            if (result.code == Code.SUCCESS) {
                Tools.isStrEmptyShow(this, "下单成功，信息已录入后台");
            } else if (result.code == 101) {
                Tools.isStrEmptyShow(this, "库存不足！");
            } else {
                Tools.isStrEmptyShow(this, "出错了！");
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Undoes the page increment of a failed load more, never going below 1; a failed move from
        // page 3 to 4 returns pageNum to 3.
        Tools.dimssDialog(pd);
        M_refresh.finishRefresh();
        M_refresh.finishRefreshLoadMore();
        if (requestId == RequestUrl.allMerchandise && pageNum > 1) {
            pageNum--;
        }
        if (requestId == RequestUrl.searchMerchandise && pageNum2 > 1) {
            pageNum2--;
        }
    }

    /**
     * 设置商品内容
     */
    public void initshop() {
        // Fills the detail views from good, then syncs the stepper with goodsItems.
        if (!Tools.isObjectEmpty(good)) {
            Tools.loadImage(good.img, ivShop, R.mipmap.shop_default);
            // The activity row shows only when oilRoll is greater than 0.
            llShopAct.setVisibility(good.oilRoll > 0 ? View.VISIBLE : View.GONE);
            tvShopTitle.setText(good.name);
            tvNewPrice.setText(good.price + "");
            // An original price of 0 hides the crossed-out price.
            if (good.originalPrice == 0) {
                tvOldPrice.setVisibility(View.GONE);
            } else {
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText("￥" + good.originalPrice);
            }
            tvSellCount.setText("已售  " + good.sales);
            // The description is rendered as HTML. When it is null, the text is cleared.
            if (good.description != null) {
                tvContent.setText(Html.fromHtml(good.description));
            } else {
                tvContent.setText("");
            }

            // If the cart has not loaded yet, this shows 0; the later cart response runs the same
            // match again.
            boolean isNo = true;
            for (GoodsItem goodsItem : goodsItems) {
                if (good.id.equals(goodsItem.goods.id)) {
                    isNo = false;
                    goodsNum = goodsItem.count;
                    tvBuyNeedCount.setText(goodsItem.count + "");
                    tvPrice.setText(SDUtils.doubleTo(goodsItem.count * good.price, 2) + "");
                }
            }
            if (isNo) {
                goodsNum = 0;
                tvBuyNeedCount.setText("0");
                tvPrice.setText("0.00");
            }
        }

    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_left:
                backUI();
                break;
            // Buying needs a quantity above 0. The store list is requested next, and choosing a
            // store opens the order screen.
            case R.id.tv_ok:
                if (goodsNum > 0) {
                    requeststoreList();
                } else {
                    Tools.isStrEmptyShow(this, "商品数量不能为零！");
                }
                break;
            // Search resets its paging and empties the results before reading the keyword;
            // isSearch is set whatever the keyword check decides.
            case R.id.tv_search:
                pageNum2 = 1;
                timestamp2 = null;
                goods2.clear();
                newhomeShopAdapter2.notifyDataSetChanged();
                searchByKeyword();
                isSearch = true;
                break;
            case R.id.iv_min:
                // The minus button does nothing while lockCar is set.
                if (lockCar) {
                    Tools.isStrEmptyShow(this, getString(R.string.do_more));
                } else {
                    // The local count and price change at once, before the server confirms; the
                    // cart reload after success then sets them from the server.
                    if (goodsNum > 0) {
                        defaultStoreGoodsId = good.id;
                        count = -1;
                        goodsNum--;
                        tvBuyNeedCount.setText(goodsNum + "");
                        // The price shown here is price × goodsNum rounded to 2 decimal places.
                        tvPrice.setText(SDUtils.doubleTo(good.price * goodsNum, 2) + ""); // 价格实时改变
                        requestaddDefaultGoods();
                    } else {
                        // At quantity 0 nothing is sent, and the price shows unit price × 0.
                        T.showShort(this, "购买的数量不能为负数");
                        tvPrice.setText(good.price * goodsNum + ""); // 不能为负数
                    }
                }

                break;
            case R.id.iv_max:
                if (lockCar) {
                    Tools.isStrEmptyShow(this, getString(R.string.do_more));
                } else {
                    // Plus has no local upper limit; each tap sends a +1 change.
                    defaultStoreGoodsId = good.id;
                    count = 1;
                    goodsNum++;
                    tvBuyNeedCount.setText(goodsNum + "");
                    tvPrice.setText(SDUtils.doubleTo(good.price * goodsNum, 2) + ""); // 价格实时改变
                    requestaddDefaultGoods();
                }


                break;
            case R.id.rl_car_buy:
                // Shows the cart dialog built in initCarBuy.
                Tools.showDialog(dCar);
                break;
            case R.id.iv_left1:
                backUI();
                break;
            case R.id.ll_shop_act:
                // Shows the activity rules dialog.
                initActDialog();
                break;
        }
    }

    /**
     * With an intent id the activity closes at once. Otherwise back clears goodsNum and steps down
     * one mode: list, then search, then detail goes back to search, then to list, then the
     * activity closes.
     */
    private void backUI(){
        if (shopId != 0) {
            Tools.invokeBack(this,true);
        } else {
            goodsNum = 0;
            if (index == 2) {
                if (isSearch) {
                    index = 1;
                } else {
                    index = 0;
                }
                setTypeTitle();
            } else if (index == 1) {
                index = 0;
                setTypeTitle();
            } else {
                Tools.invokeBack(this, true);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key-down is handled and consumed, so back always goes through backUI;
        // other events pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backUI();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 购买行为
     */
    public void requestmechandiseOrder(Long storeId) {
        // The order amount is sent as a float equal to price × goodsNum, for example 12.5 × 3 =
        // 37.5.
        Tools.showDialog(pd);

        mHttp.post(RequestUrl.requestmechandiseOrder(this, SharePreference.getInstance(this).getId(), good.id, storeId, (float) (good.price * goodsNum), goodsNum), this);
    }

    /**
     * 选择商家
     */
    private Dialog chosestore;

    /**
     * Builds a new dialog on each call. A tap on a store copies that store and the current
     * quantity into good, then passes good serialized to ShopOrderActivity.
     */
    private void showChoseStore(Context context, final List<MerchandiseStorePack> merchandiseStorePacks) {
        View view = View.inflate(this, R.layout.dialog_chose_store, null);
        ListView lv_for_store = (ListView) view.findViewById(R.id.lv_for_store);
        final LvForChoseStore lvForChoseStore = new LvForChoseStore(context, merchandiseStorePacks);
        lv_for_store.setAdapter(lvForChoseStore);
        lv_for_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // chosestore is assigned before show(), so it is set by the time any item can be
                // tapped.
                chosestore.dismiss();
                if (good != null) {
                    Bundle bundle = new Bundle();
                    good.buyCount = goodsNum;
                    good.storeId = merchandiseStorePacks.get(i).getStoreId();
                    good.storeImg = merchandiseStorePacks.get(i).getImg();
                    good.storeName = merchandiseStorePacks.get(i).getName();
                    bundle.putSerializable("good", good);
                    launch(ShopOrderActivity.class, bundle);
                }

            }
        });

        // The dialog is centered at 70% of screen width, like the invoice dialog.
        chosestore = Tools.dialog(NewHomeShopActivity.this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(NewHomeShopActivity.this) * 7 / 10, Gravity.CENTER, true);
        chosestore.show();
    }

    /**
     * 活动规则dialog
     */
    private void initActDialog() {
        // Builds a new bottom dialog on each call; the close icon dismisses it.
        View view = View.inflate(mContext, R.layout.dialog_act_notice, null);
        ImageView ivDClose = (ImageView) view.findViewById(R.id.iv_d_close);

        TextView tvDRule = (TextView) view.findViewById(R.id.tv_d_rule);
        // Gives the rule label a rounded pink background.
        com.cynono.gclibrary.utils.Tools.setBgCircle(tvDRule, 6, R.color.text_red_F4C7C7);

        final Dialog dialog = DialogUtils.dialogBottom(mContext, view, true);
        Tools.showDialog(dialog);
        ivDClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
    }

}
