/*
 * Drives a points-shop screen: a pull-to-refresh grid of goods plus a bottom-sheet cart dialog
 * whose list, item-count badge and checkout check all read the shared integralShopGoodsItems list.
 * Every request is posted through mHttp with this activity as the callback, and onSuccess and
 * onFailure branch on the request id. The add and subtract handlers only set the shared fields
 * IntegralShopGoodsId and count before posting, and a successful change triggers a fresh cart
 * request that redraws the totals. An RxBus subscription reloads the cart when the
 * exchange-success message arrives; it is cancelled in onDestroy, which also clears the static
 * self reference.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeIntegralShopAdapter;
import com.cynono.fighting.adapter.home.HomeIntegralShopCarAdapter;
import com.cynono.fighting.domain.IntegralShopGood;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.integralShopGoodsItem;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Serves as the click listener for the back button, the exchange entry, checkout and the cart bar,
 * and as the pull-to-refresh listener; network replies arrive through the overridden onSuccess and
 * onFailure.
 */
public class HomeIntegralShoppingActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private View titleAll;
    private PercentLinearLayout llLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private PullToRefreshScrollView sv;
    private MyGridView gv;
    private List<IntegralShopGood> integralShopGoods = new ArrayList<IntegralShopGood>();
    private HomeIntegralShopAdapter homeIntegralShopAdapter;
    private TextView tvPrice;
    private TextView tvOk;
    private PercentRelativeLayout rlCarBuy;
    /**
     * Public static handle to the live instance, assigned in initData and cleared in onDestroy.
     */
    public static HomeIntegralShoppingActivity homeIntegralShoppingActivity;
    /**
     * Goods id for the next add or subtract request; requestaddIntegralShopGoods reads it at call
     * time, so it must be set before each call.
     */
    public Long IntegralShopGoodsId;
    private CustomProgressDialog pd;
    /**
     * Quantity change sent with that request: 1 for a grid tap or a plus tap, -1 for a minus tap.
     */
    public int count;
    private List<integralShopGoodsItem> integralShopGoodsItems = new ArrayList<integralShopGoodsItem>();
    private HomeIntegralShopCarAdapter homeIntegralShopCarAdapter;
    private TextView tvBuyCount;
    public Dialog dCar;
    /**
     * Set to true by a cart plus or minus tap and reset when the add request answers or fails;
     * while it is true, grid taps show a toast instead of posting.
     */
    public Boolean lockCar = false;
    /**
     * Index of the cart row last changed, used to mark that row in cState after the cart reloads.
     */
    private int cartPositon = 0;
    /**
     * Rebuilt on each cart reply with one slot per row and a 1 at the row that was changed.
     */
    private int cState[];
    private ListView lvDShop;
    private TextView tvDPrice;
    /**
     * Handle from initRxBus, kept so onDestroy can unsubscribe.
     */
    private Subscription rxSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_integral_shopping;
    }

    @Override
    protected void initView() {
        titleAll = findViewById(R.id.v_integral_shopping);
        llLeft = (PercentLinearLayout) titleAll.findViewById(R.id.ll_left);
        tvTitle = (TextView) titleAll.findViewById(R.id.tv_title);
        tvRight = (TextView) titleAll.findViewById(R.id.tv_right);
        sv = (PullToRefreshScrollView) findViewById(R.id.sv);
        gv = (MyGridView) findViewById(R.id.gv);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        rlCarBuy = (PercentRelativeLayout) findViewById(R.id.rl_integral_car_buy);
        tvBuyCount = (TextView) findViewById(R.id.tv_buy_count);

        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("积分商城");
        tvRight.setVisibility(View.GONE);
        tvRight.setText("兑换油币");
        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        rlCarBuy.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        homeIntegralShoppingActivity = this;
        // The adapter is built on integralShopGoods itself, so adding to or clearing that list and
        // then calling notifyDataSetChanged updates the grid.
        homeIntegralShopAdapter = new HomeIntegralShopAdapter(getApplicationContext(), integralShopGoods);
        gv.setAdapter(homeIntegralShopAdapter);
        pd = Tools.initCPD(this);
        // Only pull-down is enabled, which is why onPullUpToRefresh is empty.
        sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utils.initIndicator(sv);
        sv.setOnRefreshListener(this);
        requestgetIntegralShopGoodsList();
        // initCarBuy must run before the cart reply arrives and before the listener below is set,
        // because both use homeIntegralShopCarAdapter and tvDPrice, which it creates.
        initCarBuy();
        requestmyIntegralShopCart();
        requestintegralShopSwitch();
        //商品添加购物车
        homeIntegralShopAdapter.setOnItemClickListener(new HomeIntegralShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The cart dialog opens on every grid tap, before any request is sent.
                Tools.showDialog(dCar);

                // A grid tap is ignored with a toast while a cart quantity change is still waiting
                // for its reply.
                if (lockCar) {
                    Tools.isStrEmptyShow(HomeIntegralShoppingActivity.this, getString(R.string.do_more));
                    Long repertory = integralShopGoods.get(position).repertory;
                } else {
                    // A grid tap always adds one unit of the tapped goods.
                    IntegralShopGoodsId = integralShopGoods.get(position).id;
                    count = 1;
                    requestaddIntegralShopGoods();
                }

            }
        });
        //购物车添加减少
        homeIntegralShopCarAdapter.setOnItemClickListener(new HomeIntegralShopCarAdapter.OnItemClickListener() {
            @Override
            public void onPlusClick(View view, int position) {
                lockCar = true;
                count = 1;
                // The id comes from the row's integralShopGoodsPack, not from the cart row itself.
                IntegralShopGoodsId = integralShopGoodsItems.get(position).integralShopGoodsPack.id;
                // Remembered so that the next cart reply marks this row in cState.
                cartPositon = position;

                requestaddIntegralShopGoods();
            }

            @Override
            public void onSubClick(View view, int position) {
                lockCar = true;
                count = -1;
                IntegralShopGoodsId = integralShopGoodsItems.get(position).integralShopGoodsPack.id;
                cartPositon = position;

                requestaddIntegralShopGoods();
            }
        });

        //监听兑换成功后刷新购物车
        initRxBus();
    }

    /**
     * 添加，减少商品
     */
    private void requestaddIntegralShopGoods() {
        // The progress dialog is dismissed in both onSuccess and onFailure for any request id.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestaddIntegralShopGoods(this, IntegralShopGoodsId, 1, count), this);
    }

    /***
     * 刷新购物车
     */
    private void requestmyIntegralShopCart() {
        // A cart reload shows no progress dialog; its reply is handled in the myIntegralShopCart
        // branch.
        mHttp.post(RequestUrl.requestmyIntegralShopCart(this), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is cleared before the request because the reply branch appends to it; without
        // clearing, each refresh would duplicate the goods.
        integralShopGoods.clear();
        homeIntegralShopAdapter.notifyDataSetChanged();
        requestgetIntegralShopGoodsList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Every reply dismisses the progress dialog and ends the refresh animation, whatever the
        // request was.
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getIntegralShopGoodsList) {
                // Each branch acts only when Code.setCode returns true for the result.
                if (Code.setCode(this, result)) {
                    for (int i = 0; i < result.integralShopGoodses.size(); i++) {
                        // Only goods whose isOver is 0 are listed; a reply of 5 goods with two
                        // nonzero isOver values adds 3.
                        if (result.integralShopGoodses.get(i).isOver == 0) {
                            integralShopGoods.add(result.integralShopGoodses.get(i));
                        }
                    }
                    homeIntegralShopAdapter.notifyDataSetChanged();
                }
            }
            if (requestId == RequestUrl.myIntegralShopCart) {
                if (Code.setCode(this, result)) {

                    // When the reply has no cart object, the old rows, totals and badge are left
                    // unchanged.
                    if (!Tools.isObjectEmpty(result.cart)) {
                        // The same total is written to the bottom bar and to the cart dialog.
                        tvPrice.setText(result.cart.integralShopTotalPrice + " 积分");
                        tvDPrice.setText(result.cart.integralShopTotalPrice + " 积分");
                        integralShopGoodsItems.clear();

                        if (!Tools.isListEmpty(result.cart.integralShopGoodsItems)) {
                            integralShopGoodsItems.addAll(result.cart.integralShopGoodsItems);
                            tvBuyCount.setVisibility(View.VISIBLE);
                            // The badge shows the number of distinct rows, not the sum of
                            // quantities.
                            tvBuyCount.setText("" + integralShopGoodsItems.size());
                            cState = new int[integralShopGoodsItems.size()];
                            // If the list has shrunk past the remembered row, the last row is
                            // marked instead: with 3 rows and cartPositon 4, cState[2] becomes 1,
                            // while cartPositon 1 marks cState[1].
                            if (cartPositon < integralShopGoodsItems.size()) {
                                cState[cartPositon] = 1;
                            } else {
                                cState[integralShopGoodsItems.size() - 1] = 1;
                            }
                        } else {
                            // The list is already cleared at this point, so an empty cart shows no
                            // rows and hides the badge.
                            tvBuyCount.setVisibility(View.GONE);
                        }
                    }
                    homeIntegralShopCarAdapter.notifyDataSetChanged();
                }
            }

            if (requestId == RequestUrl.addIntegralShopGoods) {
                if (Code.setCode(this, result)) {
                    // After a successful change the whole cart is fetched again rather than
                    // patched locally, so totals come from the server.
                    requestmyIntegralShopCart();
                }
                // Grid taps are unlocked once the server answers the change.
                lockCar = false;
            }

            if (requestId == RequestUrl.clearCart) {
                if (Code.setCode(this, result)) {

                    // After the cart is emptied, the dialog closes and the cart reloads to reset
                    // the totals.
                    Tools.dimssDialog(dCar);

                    requestmyIntegralShopCart();

                }
            }

            if (requestId == RequestUrl.integralShopSwitch) {
                if (Code.setCode(this, result)) {
                    Tools.dimssDialog(dCar);
                    // A status of 0 hides the exchange entry in the title bar; any other value
                    // shows it.
                    tvRight.setVisibility(result.status == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();
        // Every failure shows the same network toast; only the add request also releases lockCar.
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        if (requestId == RequestUrl.addIntegralShopGoods) {
            lockCar = false;
        }
    }

    /**
     * Builds the cart dialog once; its adapter is created on integralShopGoodsItems, so cart
     * replies refill it in place.
     */
    private void initCarBuy() {
        View view = View.inflate(this, R.layout.dialog_near_order_shop, null);
        PercentLinearLayout llDel = (PercentLinearLayout) view.findViewById(R.id.ll_del);
        lvDShop = (ListView) view.findViewById(R.id.lv_shop);
        tvDPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_ok);

        homeIntegralShopCarAdapter = new HomeIntegralShopCarAdapter(this, integralShopGoodsItems);
        lvDShop.setAdapter(homeIntegralShopCarAdapter);
        // The dialog spans the full screen width and sits at the bottom.
        dCar = Tools.dialog(this, view, R.style.dialogWindowAnim, ScrUtils.getScreenWidth(this), Gravity.BOTTOM, true);

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing shows no progress dialog; its reply is handled in the clearCart branch
                // of onSuccess.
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
     * 刷新购物车
     */
    private void refreshMyIntegralShopCart() {
        requestmyIntegralShopCart();
        // This notify runs right away on the current rows; the reloaded data is redrawn later by
        // the notify in the cart reply branch.
        homeIntegralShopCarAdapter.notifyDataSetChanged();//刷新
    }

    /**
     * 积分开关请求
     */
    private void requestintegralShopSwitch() {
        mHttp.post(RequestUrl.requestintegralShopSwitch(this), this);
    }

    /**
     * 清空购物车
     */
    private void requestclearCart() {
        mHttp.post(RequestUrl.requestclearCart(this), this);
    }

    /**
     * 获取商品列表
     */
    private void requestgetIntegralShopGoodsList() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetIntegralShopGoodsList(this), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right:
                Tools.invoke(this, HomeIntegralExchangeActivity.class, null, false);
                break;
            case R.id.tv_ok:
                // Checkout opens only when the last loaded cart has at least one row.
                if (0 < integralShopGoodsItems.size()) {
                    Tools.invoke(this, HomeAffirmActivity.class, null, false);
                } else {
                    Tools.isStrEmptyShow(this, "你还没有选择商品");
                }

                break;
            case R.id.rl_integral_car_buy:
                Tools.showDialog(dCar);
                break;
        }
    }

    /**
     * RxJava监听兑换成功
     */
    private void initRxBus() {
        rxSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only the exchange-success string triggers a reload; any other event on the bus
                // is ignored.
                if (o.equals("兑换成功")) {
                    refreshMyIntegralShopCart();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
        // The static reference is cleared only when it still points at this instance, so a newer
        // instance's reference is not wiped.
        if (homeIntegralShoppingActivity == this) {
            homeIntegralShoppingActivity = null;
        }
        super.onDestroy();
    }

}
