/*
 * Runs a single store screen in three modes chosen by index: 0 shows the banner, category tabs and
 * goods grid, 1 shows the search bar and a second grid, and 2 shows one goods' details. Each
 * request goes through mHttp.post with this activity as callback, so every reply comes back
 * through onSuccess or onFailure, which branch on the request id. A quantity change posts a +1 or
 * -1 delta for good, and a successful reply re-fetches the whole cart. The cart reply then
 * rebuilds goodsItems, the totals, the cState selection flags and the detail quantity label, so
 * the cart screens follow what the server returns.
 */
package com.cynono.fighting.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeShopAdapter;
import com.cynono.fighting.adapter.home.HomeShopCarAdapter;
import com.cynono.fighting.banner.SimpleImageBanner;
import com.cynono.fighting.domain.Carousel;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GoodsClass;
import com.cynono.fighting.domain.GoodsItem;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.banner.widget.Banner.base.BaseBanner;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.KeyUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家商店铺
 */

public class HomeShopActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {


    /**
     * Set to this instance in initData, and also passed as the context when the keyboard is closed
     * on leaving search mode.
     */
    public static HomeShopActivity homeShopActivity;
    /**
     * vShop, vSearch and vDetail are alternative title bars; setTypeChange shows exactly one of
     * them for index 0, 1 or 2.
     */
    private View vTitle, vShop, vSearch, vDetail;
    private PercentLinearLayout llLeft, llDLeft, llDetail, llType, ll_ok;
    private TextView tvLeft, tvDLeft, tvSSearch, tvShopTitle, tvNewPrice, tvOldPrice, tvTotalCount, tvBuyNeedCount;
    private TextView tvSellCount, tvContent, tvBuyCount, tvPrice, tvOk, tvDPrice;
    private ImageView ivRight, ivSLeft, ivSDel, ivShop, ivShop2, ivShop3, ivMin, ivMax;
    private SimpleImageBanner sib;
    private MyGridView gv, gv2;
    private PullToRefreshScrollView sv;
    private HorizontalScrollView hsv;
    private ScrollView sv2;
    /**
     * Position of the selected category tab; it indexes both tvs and goodsClasses, which onSuccess
     * rebuilds together in the same order.
     */
    private int indexType = 0;
    private List<TextView> tvs = new ArrayList<>();
    /**
     * Screen mode, 0 store, 1 search, 2 detail; setTypeTitle, the back buttons and both pull
     * handlers all branch on it.
     */
    public int index = 0;
    private EditText etSearch;
    /**
     * Last submitted search text; searchByKeyword compares new input against it to reject a repeat
     * search.
     */
    private String keyWord;
    /**
     * When true, back from detail returns to search mode instead of the store mode.
     */
    public boolean isSearch = false;
    private List<Carousel> carousels = new ArrayList<>();

    private List<GoodsClass> goodsClasses = new ArrayList<>();
    private List<Good> goods = new ArrayList<>();
    private List<Good> goods2 = new ArrayList<>();
    /**
     * Id of the selected category; setTypeChange copies it from goodsClasses and the goods list
     * request sends it.
     */
    private Long goodsClassId;

    private CustomProgressDialog pd;
    /**
     * Page counters for the store list and the search list: reset to 1 when a list restarts,
     * raised by one on pull-up, and pageNum is lowered again if a store page fails to load.
     */
    private int pageNum = 1, pageNum2 = 1;
    /**
     * Sent with the store list request and reset to null whenever that list restarts at page 1.
     */
    private Long timestamp, timestamp2;

    /**
     * Goods on the detail screen, replaced by each detail reply; its id drives the detail request
     * and the quantity buttons.
     */
    public Good good;
    /**
     * Goods id that the add and remove requests send; the quantity buttons copy good.id into it
     * first.
     */
    public Long defaultStoreGoodsId;
    private HomeShopAdapter homeShopAdapter, homeShopAdapter2;

    private PercentRelativeLayout rlCarBuy;

    private Dialog dCar;
    private HomeShopCarAdapter homeShopCarAdapter;
    private ListView lvDShop;
    /**
     * While true, the quantity buttons show a message and post nothing; it is cleared whenever an
     * addDefaultGoods reply or failure arrives.
     */
    public Boolean lockCar = false;
    private List<GoodsItem> goodsItems = new ArrayList<>();

    private Dialog dBill;

    /**
     * Index of the selected cart row; the cart reply clamps it to the last row if the cart has
     * shrunk below it.
     */
    public int cartPositon = 0;
    /**
     * One flag per cart item, rebuilt on every cart reply with a single 1 at the selected row.
     */
    public int cState[];
    /**
     * Quantity delta that requestaddDefaultGoods sends: -1 from the minus button, 1 from the plus
     * button.
     */
    public int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        vShop = findViewById(R.id.v_shop);
        llLeft = (PercentLinearLayout) vShop.findViewById(R.id.ll_left);
        tvLeft = (TextView) vShop.findViewById(R.id.tv_left);
        ivRight = (ImageView) vShop.findViewById(R.id.iv_right);
        sib = (SimpleImageBanner) findViewById(R.id.sib_simple_usage);
        gv = (MyGridView) findViewById(R.id.gv);
        gv2 = (MyGridView) findViewById(R.id.gv2);
        hsv = (HorizontalScrollView) findViewById(R.id.hsv);
        llType = (PercentLinearLayout) findViewById(R.id.ll_type);

        vSearch = findViewById(R.id.v_search);
        ivSLeft = (ImageView) vSearch.findViewById(R.id.iv_left);
        etSearch = (EditText) vSearch.findViewById(R.id.et_search);
        ivSDel = (ImageView) vSearch.findViewById(R.id.iv_del);
        tvSSearch = (TextView) vSearch.findViewById(R.id.tv_search);

        vDetail = findViewById(R.id.v_detail);
        llDLeft = (PercentLinearLayout) vDetail.findViewById(R.id.ll_left);
        tvDLeft = (TextView) vDetail.findViewById(R.id.tv_left);
        llDetail = (PercentLinearLayout) findViewById(R.id.ll_detail);
        sv = (PullToRefreshScrollView) findViewById(R.id.sv);
        sv2 = (ScrollView) findViewById(R.id.sv2);
        ivShop = (ImageView) findViewById(R.id.iv_shop);
        ivShop2 = (ImageView) findViewById(R.id.iv_shop2);
        ivShop3 = (ImageView) findViewById(R.id.iv_shop3);
        tvShopTitle = (TextView) findViewById(R.id.tv_shop_title);
        tvNewPrice = (TextView) findViewById(R.id.tv_new_price);
        tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        tvTotalCount = (TextView) findViewById(R.id.tv_total_count);
        ivMin = (ImageView) findViewById(R.id.iv_min);
        ivMax = (ImageView) findViewById(R.id.iv_max);
        tvBuyNeedCount = (TextView) findViewById(R.id.tv_buy_need_count);
        tvSellCount = (TextView) findViewById(R.id.tv_sell_count);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rlCarBuy = (PercentRelativeLayout) findViewById(R.id.rl_car_buy);
        tvBuyCount = (TextView) findViewById(R.id.tv_buy_count);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ll_ok = (PercentLinearLayout) findViewById(R.id.ll_ok);

        //标题
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("官方直营店");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.search);
        llLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        //第二个
        ivSDel.setOnClickListener(this);
        tvSSearch.setOnClickListener(this);
        ivSLeft.setOnClickListener(this);
        //第三个
        llDLeft.setVisibility(View.VISIBLE);
        tvDLeft.setText("商品详情");
        llDLeft.setOnClickListener(this);
        // Draws the old price crossed out next to the new price.
        tvOldPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
        //数量加减
        ivMin.setOnClickListener(this);
        ivMax.setOnClickListener(this);

        rlCarBuy.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvOk.setText("下单");


        // Gives the title area the status bar background.
        Tools.setStateBg(this, vTitle);

    }

    @Override
    protected void initData() {
        // Stored before anything else so the keyboard helper in onClick has an instance to use.
        homeShopActivity = this;
        pd = Tools.initCPD(this);
        // The banner starts on the local Constant.getList() images until a carousel reply replaces
        // them; clicks act only once carousels holds data, using the clicked position to pick the
        // link.
        sib.setSource(Constant.getList()).startScroll();
        sib.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                if (!Tools.isListEmpty(carousels)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", carousels.get(position).chain);
                    bundle.putString("title", "轮播详情");
                    bundle.putString("strLeft", "");
                    Tools.invoke(HomeShopActivity.this, WebActivity.class, bundle, false);
                }
            }
        });

        // The scroll view is set to pull from both ends: down to refresh, up to load more.
        sv.setMode(PullToRefreshBase.Mode.BOTH);
        // Sets up the pull indicators of the scroll view.
        Utils.initIndicator(sv);
        sv.setOnRefreshListener(this);

        // Each adapter holds the list it was given, so adding to or clearing goods or goods2 and
        // then calling notifyDataSetChanged redraws its grid.
        homeShopAdapter = new HomeShopAdapter(this, goods);
        gv.setAdapter(homeShopAdapter);
        homeShopAdapter2 = new HomeShopAdapter(this, goods2);
        gv2.setAdapter(homeShopAdapter2);

        // The cart dialog must exist before the cart request is sent, because the cart reply
        // writes to tvDPrice and homeShopCarAdapter.
        setTypeTitle();
        initListener();
        initCarBuy();

        // These requests go out together and may reply in any order; the first goods page is
        // requested only after the categories arrive, from setTypeChange.
        requestcarousel();
        requestgoodsClassByStore();
        requestmyDefaultStoreCart();
        initBillDialog();
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the search box has text.
                if (s.toString().equals("")) {
                    ivSDel.setVisibility(View.GONE);
                } else {
                    ivSDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                // 3 is the search action of the soft keyboard; returning true consumes it, and
                // other actions are left to the default handling.
                if (3 == i) {
                    flag = true;
                    searchByKeyword();//软键盘的搜索事件
                }
                return flag;
            }
        });
    }


    /**
     * Switches the visible views for the current index; any other value changes nothing. Mode 2
     * leaves the grids as they were and scrolls the detail view back to its top, so each goods
     * opens at the start.
     */
    public void setTypeTitle() {
        if (index == 0) {
            vShop.setVisibility(View.VISIBLE);
            vSearch.setVisibility(View.GONE);
            vDetail.setVisibility(View.GONE);
            sib.setVisibility(View.VISIBLE);
            hsv.setVisibility(View.VISIBLE);
            sv.setVisibility(View.VISIBLE);
            sv2.setVisibility(View.GONE);
            gv.setVisibility(View.VISIBLE);
            gv2.setVisibility(View.GONE);
        }
        if (index == 1) {
            vShop.setVisibility(View.GONE);
            vSearch.setVisibility(View.VISIBLE);
            vDetail.setVisibility(View.GONE);
            sib.setVisibility(View.GONE);
            hsv.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);
            sv2.setVisibility(View.GONE);
            gv.setVisibility(View.GONE);
            gv2.setVisibility(View.VISIBLE);
        }
        if (index == 2) {
            vShop.setVisibility(View.GONE);
            vSearch.setVisibility(View.GONE);
            vDetail.setVisibility(View.VISIBLE);
            sib.setVisibility(View.GONE);
            hsv.setVisibility(View.GONE);
            sv.setVisibility(View.GONE);
            sv2.setVisibility(View.VISIBLE);
            sv2.scrollTo(0, 0);
        }
    }

    // 添加类型条目
    private void addTypeView(String name, final int position) {
        // Inflates one category tab; position is captured so a tap selects that tab and reloads
        // its goods through setTypeChange.
        View view = View.inflate(this, R.layout.item_home_shop_type, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // The tab's text view is added to tvs in the same order as goodsClasses, which
        // setTypeChange relies on.
        llType.addView(view);
        tvs.add(tvName);
    }

    // 设置类型选项改变
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setTypeChange() {
        // Restyles every tab. For the selected one it also resets paging and the goods list, then
        // requests page 1 of that category, so tapping the current tab again reloads it. With no
        // categories the loop does nothing and no goods request goes out.
        for (int i = 0; i < tvs.size(); i++) {
            if (indexType == i) {
                tvs.get(i).setTextColor(getResources().getColor(R.color.white));
                tvs.get(i).setBackgroundResource(R.drawable.login_btn_bg);
                goodsClassId = goodsClasses.get(i).id;
                pageNum = 1;
                timestamp = null;
                goods.clear();
                requestdefaultStoreGoodsList();
            } else {
                tvs.get(i).setTextColor(getResources().getColor(R.color.text_gray_mid));
                // An empty drawable removes the highlight; setBackground needs API 16, hence the
                // TargetApi mark.
                tvs.get(i).setBackground(new BitmapDrawable());
            }
        }
    }

    private void initCarBuy() {
        // Builds the cart dialog, full screen width at the bottom, with its list adapter on the
        // same goodsItems list the cart reply fills.
        View view = View.inflate(this, R.layout.dialog_near_order_shop, null);
        PercentLinearLayout llDel = (PercentLinearLayout) view.findViewById(R.id.ll_del);
        lvDShop = (ListView) view.findViewById(R.id.lv_shop);
        tvDPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_ok);

        //购物车
        homeShopCarAdapter = new HomeShopCarAdapter(HomeShopActivity.this, goodsItems);
        lvDShop.setAdapter(homeShopCarAdapter);

        dCar = Tools.dialog(this, view, R.style.dialogWindowAnim,
                ScrUtils.getScreenWidth(this), Gravity.BOTTOM, false);

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is done on the server; the reply closes this dialog and re-fetches the
                // cart.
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
     * Redraws the cart list after goodsItems or cState change outside this class.
     */
    public void refreshCar() {
        homeShopCarAdapter.notifyDataSetChanged();
    }

    //发票Dialog
    private void initBillDialog() {
        // Builds the invoice question dialog; both answers close it and open the order detail with
        // needInvoice 1 or 0.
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
                bundle.putInt("needInvoice", 1);
                Tools.invoke(HomeShopActivity.this, NearOrderDetailActivity.class, bundle, false);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dBill);
                Bundle bundle = new Bundle();
                bundle.putInt("needInvoice", 0);
                Tools.invoke(HomeShopActivity.this, NearOrderDetailActivity.class, bundle, false);
            }
        });
        // Width is seven tenths of the screen, for example 1080 px gives 1080 * 7 / 10 = 756 px.
        dBill = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all the views registered in initView, switching on view id.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_left:
                // 返回
                if (index == 1) {
                    index = 0;
                    setTypeTitle();
                    KeyUtils.closeKeybord(etSearch, homeShopActivity);
                }
                break;
            case R.id.ll_left:
                // 返回
                if (index == 0) {
                    Tools.invokeBack(this, true);
                }
                if (index == 2) {
                    if (isSearch) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    setTypeTitle();
                }
                break;
            case R.id.iv_right:
                // 搜索
                index = 1;
                setTypeTitle();
                break;
            case R.id.tv_ok:
                // An order needs at least one cart item; order type 2 is saved before the invoice
                // dialog opens the order screen.
                if (goodsItems.size() > 0) {
                    SharePreference.getInstance(this).setOrderType(2);
                    Tools.showDialog(dBill);
                } else {
                    Tools.isStrEmptyShow(this, "你还没有选择商品");
                }
                break;
            case R.id.tv_search:
                // 完成搜索
                searchByKeyword();
                break;
            case R.id.iv_del:
                // 删除搜索内容
                etSearch.setText("");
                break;
            case R.id.iv_min:
                // Reads the quantity now shown; the label is only ever set to integer strings by
                // this class. A shown 0 is refused, so the minus button cannot send a cut below
                // zero.
                int buyCount = Integer.parseInt(tvBuyNeedCount.getText().toString());
                if (lockCar) {
                    Tools.isStrEmptyShow(this, getString(R.string.do_more));
                } else {
                    if (buyCount <= 0) {
                        T.showShort(this, "购买的数量不能为负数");
                    } else {
                        // Needs good, so the detail must have loaded; the cart reply updates the
                        // shown quantity.
                        defaultStoreGoodsId = good.id;
                        count = -1;
                        requestaddDefaultGoods();
                    }
                }
                break;
            case R.id.iv_max:
                if (lockCar) {
                    Tools.isStrEmptyShow(this, getString(R.string.do_more));
                } else {
                    // The plus button has no upper check here and sends a +1 delta.
                    defaultStoreGoodsId = good.id;
                    count = 1;
                    requestaddDefaultGoods();
                }
                break;
            case R.id.rl_car_buy:
                Tools.showDialog(dCar);
                break;
        }
    }

    /**
     * 根据关键字搜索
     */
    private void searchByKeyword() {
        // Keeps the previous text first, written as "" + keyWord so a null gives a string. For
        // example, after searching "tea", submitting "tea" again shows the repeat message, while
        // "tea cup" searches.
        String temp = "" + keyWord;
        keyWord = etSearch.getText().toString();
        if (Tools.isStrEmpty(keyWord)) {
            Tools.isStrEmptyShow(this, "搜索内容不能为空!");
        } else if (temp.equals(keyWord)) {
            Tools.isStrEmptyShow(this, "内容与上次一致！");
        } else {
            requestsearchDefaultStoreGoods();
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.carousel
                    && Code.setCode(this, result)) {
                carousels.clear();
                carousels.addAll(result.carousel);
                // An empty carousel list falls back to the local banner images.
                if (Tools.isListEmpty(carousels)) {
                    sib.setSource(Constant.getList()).startScroll();
                } else {
                    sib.setSource(carousels).startScroll();
                }
            }
            if (requestId == RequestUrl.goodsClassByStore
                    && Code.setCode(this, result)) {
                // Rebuilds the tabs from scratch, then reselects the kept indexType. If fewer
                // classes come back than that position, no tab matches and no goods request is
                // sent.
                goodsClasses.clear();
                tvs.clear();
                llType.removeAllViews();
                goodsClasses.addAll(result.goodsClasses);
                for (int i = 0; i < goodsClasses.size(); i++) {
                    addTypeView(goodsClasses.get(i).name, i);
                }
                setTypeChange();
            }
            if (requestId == RequestUrl.defaultStoreGoodsList
                    && Code.setCode(this, result)) {
                // Appends the page; page 1 follows a clear, so a reload does not duplicate items.
                goods.addAll(result.goodsList);
                //更新datalist
                homeShopAdapter.notifyDataSetChanged();
            }
            if (requestId == RequestUrl.defaultGoodsDetail
                    && Code.setCode(this, result)) {
                good = result.goods;
                initshop();
            }
            // Quantity changes and removals re-fetch the cart rather than changing goodsItems
            // locally.
            if (requestId == RequestUrl.addDefaultGoods
                    && Code.setCode(this, result)) {
                requestmyDefaultStoreCart();
            }
            if (requestId == RequestUrl.removeDefaultGoods
                    && Code.setCode(this, result)) {
                requestmyDefaultStoreCart();
            }
            if (requestId == RequestUrl.myDefaultStoreCart
                    && Code.setCode(this, result)) {
                // A null cart leaves the current items and labels as they are; the adapter is
                // still notified below.
                if (!Tools.isObjectEmpty(result.cart)) {
                    tvPrice.setText(result.cart.defaultStoreTotlePrice + "元");
                    tvDPrice.setText(result.cart.defaultStoreTotlePrice + "元");
                    goodsItems.clear();
                    if (!Tools.isListEmpty(result.cart.defaultGoodsItems)) {
                        goodsItems.addAll(result.cart.defaultGoodsItems);
                        //购物车商品种类数量
                        tvBuyCount.setVisibility(View.VISIBLE);
                        tvBuyCount.setText(goodsItems.size() + "");
                        //购物车选中状态
                        cState = new int[goodsItems.size()];
                        //选中位置仍在列表内
                        if (cartPositon < goodsItems.size()) {
                            cState[cartPositon] = 1;
                        } else {    //选中位置超出列表，选中最后一项
                            cState[goodsItems.size() - 1] = 1;
                        }
                        //购物车展示当前商品的数量
                        if (!Tools.isObjectEmpty(good)) {
                            boolean isNo = true;
                            for (GoodsItem goodsItem : goodsItems) {
                                if (good.id.equals(goodsItem.goods.id)) {
                                    isNo = false;
                                    tvBuyNeedCount.setText(goodsItem.count + "");
                                }
                            }
                            if (isNo) {
                                tvBuyNeedCount.setText("0");
                            }
                        }
                    } else {    //购物车为空
                        // With an empty cart the detail quantity shows 0 and the item count badge
                        // is hidden.
                        tvBuyNeedCount.setText("0");
                        tvBuyCount.setVisibility(View.GONE);
                    }
                }
                //刷新购物车
                homeShopCarAdapter.notifyDataSetChanged();
            }
            if (requestId == RequestUrl.makeOrderByDefaultStore
                    && Code.setCode(this, result)) {
                // The order is passed to the order detail screen; a reply without an order only
                // shows a message.
                if (!Tools.isObjectEmpty(result.order)) {
                    SharePreference.getInstance(this).setOrderType(2);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", result.order);
                    Tools.invoke(this, NearOrderDetailActivity.class, bundle, false);
                } else {
                    Tools.isStrEmptyShow(this, "数据有误！");
                }
            }
            if (requestId == RequestUrl.clearCart
                    && Code.setCode(this, result)) {
                Tools.dimssDialog(dCar);
                requestmyDefaultStoreCart();
            }

        }
        // Ends the pull spinner for every reply, so a later reply also stops a refresh started by
        // another request.
        sv.onRefreshComplete();
        if (requestId == RequestUrl.addDefaultGoods) {
            lockCar = false;
        }
    }

    @Override
    public void onFailure(int requestId, final Throwable error) {
        // The progress dialog and spinner are ended on failure too, and a failed add releases the
        // cart lock.
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();
        if (requestId == RequestUrl.addDefaultGoods) {
            lockCar = false;
        }
        // Rolls back a failed pull-up so the next one asks for the same page; for example, a
        // failed page 3 leaves pageNum at 2.
        if (requestId == RequestUrl.defaultStoreGoodsList && pageNum > 1) {
            pageNum--;
        }
    }


    /**
     * 请求轮播图
     */
    private void requestcarousel() {
        mHttp.post(RequestUrl.requestcarousel(this, 1), this);
    }

    /**
     * 请求商店类型
     */
    private void requestgoodsClassByStore() {
        mHttp.post(RequestUrl.requestgoodsClassByStore(this), this);
    }

    /**
     * 请求商店商品信息
     */
    private void requestdefaultStoreGoodsList() {
        // Uses the current category, page and timestamp; setTypeChange and the pull handlers set
        // these before calling.
        mHttp.post(RequestUrl.requestdefaultStoreGoodsList(this, goodsClassId, pageNum, timestamp), this);
    }

    /**
     * 请求单个商品详情
     */
    public void requestdefaultGoodsDetail() {
        Tools.showDialog(pd);
        // Requires good to hold at least the id of the goods to show; the progress dialog closes
        // in onSuccess or onFailure.
        mHttp.post(RequestUrl.requestdefaultGoodsDetail(this, good.id), this);
    }

    /**
     * 修改购物车中商品数量
     */
    public void requestaddDefaultGoods() {
        Tools.showDialog(pd);
        // Sends the goods id and the delta in count; callers set both fields first.
        mHttp.post(RequestUrl.requestaddDefaultGoods(this, defaultStoreGoodsId, 1, count), this);
    }

    /**
     * 删除购物车中商品
     */
    private void requestremoveDefaultGoods() {
        Tools.showDialog(pd);
        // Sends the goods id in defaultStoreGoodsId, which the caller sets first.
        mHttp.post(RequestUrl.requestremoveDefaultGoods(this, defaultStoreGoodsId), this);
    }

    /**
     * 请求我的默认购物车
     */
    public void requestmyDefaultStoreCart() {
        mHttp.post(RequestUrl.requestmyDefaultStoreCart(this), this);
    }

    /**
     * 请求商店确认订单
     */
    private void requestmakeOrderByDefaultStore() {
        mHttp.post(RequestUrl.requestmakeOrderByDefaultStore(this, 0), this);
    }

    /**
     * 清空购物车
     */
    private void requestclearCart() {
        mHttp.post(RequestUrl.requestclearCart(this), this);
    }

    /**
     * 搜索默认店铺商品
     */
    private void requestsearchDefaultStoreGoods() {
        Tools.showDialog(pd);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // In store mode the banner and page 1 of the current category reload; in search mode the
        // search list restarts. The detail mode hides this scroll view, so neither branch runs
        // there.
        if (index == 0) {
            pageNum = 1;
            timestamp = null;
            goods.clear();
            homeShopAdapter.notifyDataSetChanged();
            requestcarousel();
            requestdefaultStoreGoodsList();
        }
        if (index == 1) {
            pageNum2 = 1;
            timestamp2 = null;
            goods2.clear();
            homeShopAdapter2.notifyDataSetChanged();
            requestsearchDefaultStoreGoods();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the next page of the list that the current mode shows; the reply appends it.
        if (index == 0) {
            pageNum++;
            requestdefaultStoreGoodsList();
        }
        if (index == 1) {
            pageNum2++;
            requestsearchDefaultStoreGoods();
        }
    }

    /**
     * 设置商品详情数据
     */
    public void initshop() {
        // Fills the detail views from good; nothing changes if good is empty.
        if (!Tools.isObjectEmpty(good)) {
            Tools.loadImage(good.image, ivShop, R.mipmap.shop_default);
            tvShopTitle.setText(good.name);
            tvNewPrice.setText("￥" + good.price);
            tvOldPrice.setText("￥" + good.oldPrice);
            tvSellCount.setText("已售" + good.saleCount + "件");
            String textStr = "<font color='" + Constant.textGraySmall + "'>商品描述: </font>";
            // The description label is prefixed in a fixed color and the detail text is parsed as
            // HTML after it.
            tvContent.setText(Html.fromHtml(textStr + good.detial));

            // Both extra images are reset to the default first, so goods with fewer images do not
            // keep the previous goods' pictures.
            ivShop2.setImageResource(R.mipmap.shop_default);
            ivShop3.setImageResource(R.mipmap.shop_default);
            if (good.goodsImages.size() > 0) {
                Tools.loadImage(good.goodsImages.get(0).image, ivShop2, R.mipmap.shop_default);
            }
            if (good.goodsImages.size() > 1) {
                Tools.loadImage(good.goodsImages.get(1).image, ivShop3, R.mipmap.shop_default);
            }

            //购物车展示当前商品的数量
            boolean isNo = true;
            for (GoodsItem goodsItem : goodsItems) {
                if (good.id.equals(goodsItem.goods.id)) {
                    isNo = false;
                    tvBuyNeedCount.setText(goodsItem.count + "");
                }
            }
            if (isNo) {
                tvBuyNeedCount.setText("0");
            }
        }
    }
}
