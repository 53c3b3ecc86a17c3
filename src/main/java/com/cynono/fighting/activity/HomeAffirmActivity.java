/*
 * Confirms an integral-shop exchange order. initData publishes this instance in the static
 * homeAffirmActivity and requests a pre-order, whose success fills the goods list, order number
 * and total. Choosing an address opens HomeShopAddressActivity; updateAddress then stores the
 * location and posts it against orderNum, and that reply writes the address text. requestPay sends
 * integralPay with orderNum and the public Pwd field, and a successful payment shows a notice,
 * broadcasts on RxBus and finishes.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeAffirmAdapter;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserLocation;
import com.cynono.fighting.domain.request.IntegralShopOrder;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HomeAffirmActivity extends BaseActivity implements View.OnClickListener {

    private MyListView lv;
    private View titleAll;
    private PercentLinearLayout llLeft;
    private TextView tvLeft, tvOk, tvOrderNumber, tvTotal, tvPrice, tvAddress;
    private PercentLinearLayout llCurrentIntegral, llAddress;// 当前积分
    private CustomProgressDialog pd;
    private HomeAffirmAdapter homeAffirmAdapter;
    private List<IntegralShopOrder.IntegralShopGoodsItemsBean> IntegralGoods = new ArrayList<>();
    private String orderNum;//订单编号
    private int totalPrice;
    private UserLocation userLocation;
    /**
     * Static handle to the live instance; set in initData and cleared in onDestroy only while it
     * still refers to this one.
     */
    public static HomeAffirmActivity homeAffirmActivity;//积分购物保存的
    /**
     * Read by requestintegralPay when requestPay runs, so it must be set before requestPay is
     * called.
     */
    public String Pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_affirm;
    }

    @Override
    protected void initView() {
        titleAll = findViewById(R.id.v_integral_shopping);
        llLeft = (PercentLinearLayout) titleAll.findViewById(R.id.ll_left);
        tvLeft = (TextView) titleAll.findViewById(R.id.tv_left);
        llCurrentIntegral = (PercentLinearLayout) findViewById(R.id.ll_current_integral);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        lv = (MyListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        llAddress = (PercentLinearLayout) findViewById(R.id.ll_address);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        //添加监听
        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        llAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Published here so the public entry points updateAddress and requestPay can be reached on
        // this instance while it lives.
        homeAffirmActivity = this;
        llLeft.setVisibility(View.VISIBLE);
        tvAddress.setText("请选择地址");
        tvLeft.setText("确认订单");
        pd = Tools.initCPD(this);
        homeAffirmAdapter = new HomeAffirmAdapter(this, IntegralGoods);
        lv.setAdapter(homeAffirmAdapter);
        requestmakeOrderByIntegralShop();
    }

    @Override
    public void onFailure(int requestId, Throwable cause) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            // Each branch checks its own request id first; && short-circuits, so Code.setCode runs
            // once, for the matching request only.
            if (requestId == RequestUrl.makeOrderByIntegralShop && Code.setCode(this, result)) {
                // Items are appended to the list the adapter shares rather than replacing it.
                IntegralGoods.addAll(result.integralShopOrder.integralShopGoodsItems);
                orderNum = result.integralShopOrder.orderNum;//订单编号
                tvOrderNumber.setText(result.integralShopOrder.orderNum);
                totalPrice = result.integralShopOrder.totalPrice;
                tvTotal.setText("" + totalPrice);
                tvPrice.setText("" + totalPrice);
                homeAffirmAdapter.notifyDataSetChanged();
            }
            if (requestId == RequestUrl.setIntegralShopOrderLocation && Code.setCode(this, result)) {
                // userLocation was stored by updateAddress before this request was posted, so the
                // text shown matches the location id that was sent.
                tvAddress.setText(userLocation.location);
            }
            if (requestId == RequestUrl.integralPay && Code.setCode(this, result)) {
                Tools.isStrEmptyShow(this, "兑换成功");
                // Sent only here, so "兑换成功" is broadcast once per successful exchange.
                RxBus.getInstance().send("兑换成功");
                finish();
            }
        }
    }

    /**
     * 积分购物生成预订单
     */
    public void requestmakeOrderByIntegralShop() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmakeOrderByIntegralShop(this), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_ok:
                // Payment is reached only after updateAddress has stored a location; until then a
                // prompt is shown instead.
                if (Tools.isObjectEmpty(userLocation))
                    Tools.isStrEmptyShow(this, "你还没有选择地址");
                else {
                    Intent intent = new Intent(this, NearOrderPayActivity.class);
                    intent.putExtra("homeAffirmActivity", 1);
                    startActivity(intent);
                }

                break;
            case R.id.ll_address://跳到home选择地址
                Intent intent = new Intent(HomeAffirmActivity.this, HomeShopAddressActivity.class);
                intent.putExtra("homeAffirmActivity", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * 兑换确认
     */
    private void requestintegralPay() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestintegralPay(this, orderNum, Pwd), this);
    }

    /**
     * Entry point for a chosen address. It stores the location first because
     * requestsetIntegralShopOrderLocation reads this field and rejects an empty one with a prompt.
     */
    public void updateAddress(UserLocation userLocation) {
        this.userLocation = userLocation;
        requestsetIntegralShopOrderLocation();
    }

    /**
     * 地址选择
     */
    private void requestsetIntegralShopOrderLocation() {
        if (Tools.isObjectEmpty(userLocation)) Tools.isStrEmptyShow(this, "地址不能为空");
        else {
            Tools.showDialog(pd);
            // Sends the pre-order's orderNum, so the location is attached to the order created in
            // initData.
            mHttp.post(RequestUrl.requestsetIntegralShopOrderLocation(this, orderNum, userLocation.id), this);
        }

    }

    public void requestPay() {
        // totalPrice is 0 until the pre-order succeeds and stays 0 for a zero-price order; in both
        // cases no payment request is sent.
        if(totalPrice!=0)
        requestintegralPay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compared before clearing: if a second instance has already stored itself, destroying the
        // first leaves the newer handle in place.
        if (homeAffirmActivity == this) homeAffirmActivity = null;
    }
}
