/*
 * Shows one order's details and lets the user pay, cancel, confirm receipt, change the delivery
 * address or buy again. The order comes as an OrderVOEntity in the launch intent or, on later
 * resumes, from a detail request by order number; both paths end in initShopData, which rebuilds
 * the screen from the entity and type and builds and maps the pickup store. Clicks go through
 * onViewClicked, which starts another screen or opens a dialog whose second button sends the
 * cancel or confirm request. A successful cancel sets type to -1 so the next onResume closes the
 * screen.
 */
package com.cynono.fighting.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.activitynew.NewHomeShopActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.MsgDialog;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.OrderVOEntity;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.domain.UserLocation;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.location.SortManager;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.net.request.HttpHelperUser3;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.BitmapUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.utils.Tools;

import java.util.List;

/**
 * The injected fields are filled by ButterKnife.inject in onCreate; every method below that
 * touches a view expects that binding to be in place.
 */
public class OrderDesActivity extends BaseActivity {
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.tv_tag1)
    TextView tvTag1;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_tel)
    TextView tvTel;
    @InjectView(R.id.tv_addr)
    TextView tvAddr;
    @InjectView(R.id.ll_addr_add)
    LinearLayout llAddrAdd;
    @InjectView(R.id.ll_addr)
    LinearLayout llAddr;
    @InjectView(R.id.iv_store)
    ImageView ivStore;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.iv_shop)
    ImageView ivShop;
    @InjectView(R.id.tv_shop)
    TextView tvShop;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.ll_shop)
    LinearLayout llShop;
    @InjectView(R.id.ll_order)
    LinearLayout llOrder;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.ll_price)
    LinearLayout llPrice;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_d_type)
    TextView tvDType;
    @InjectView(R.id.tv_d_company)
    TextView tvDCompany;
    @InjectView(R.id.tv_d_time)
    TextView tvDTime;
    @InjectView(R.id.tv_d_addr)
    TextView tvDAddr;
    @InjectView(R.id.ll_map_go)
    LinearLayout llMapGo;
    @InjectView(R.id.mv_map)
    MapView mvMap;
    @InjectView(R.id.ll_addr2)
    LinearLayout llAddr2;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_ok2)
    TextView tvOk2;
    @InjectView(R.id.tv_ok3)
    TextView tvOk3;
    @InjectView(R.id.tv_map_distance)
    TextView tvMapDistance;
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_no)
    TextView tvNo;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_way)
    TextView tvWay;
    @InjectView(R.id.tv_old_total_price)
    TextView tvOldTotalPrice;
    @InjectView(R.id.tv_send_price)
    TextView tvSendPrice;
    @InjectView(R.id.tv_yh_price)
    TextView tvYhPrice;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.ll_yh)
    LinearLayout llYh;
    @InjectView(R.id.tv_get_time)
    TextView tvGetTime;
    @InjectView(R.id.ll_get_time)
    LinearLayout llGetTime;
    @InjectView(R.id.tv_sh_time)
    TextView tvShTime;
    @InjectView(R.id.tv_jh_time)
    TextView tvJhTime;
    @InjectView(R.id.tv_sjpay_time)
    TextView tvSjpayTime;
    @InjectView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @InjectView(R.id.ll_time)
    LinearLayout llTime;
    @InjectView(R.id.ll_zt_time)
    LinearLayout llZtTime;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.ll_error)
    LinearLayout llError;
    @InjectView(R.id.ll_wl)
    LinearLayout llWl;

    /**
     * Order state from the intent extra "type". The code branches on 0 (pay and cancel actions), 1
     * (plain details), 2 (logistics rows plus either buy-again or confirm receipt), 4 (finished)
     * and -1, which is set only after a successful cancel so that onResume closes the screen. Any
     * value other than 0 switches the price labels to their paid wording.
     */
    private int type;
    /**
     * The order being shown; null when the intent carried none, until a detail request fills it.
     * initShopData does nothing while it is null, and the tv_ok, tv_ok2 and tv_ok3 cases expect it
     * to be set.
     */
    private OrderVOEntity orderVOEntity;
    /**
     * Cleared by the first onResume that finds a non-null entity; that resume redraws from the
     * entity in hand and later ones fetch details. If the intent had no entity, resumes fetch
     * until an entity is present, and the next resume then redraws once from it without a request.
     */
    private boolean isFirst = true;
    /**
     * Extra "sourceType"; read only in the type 2 branch, where 0 together with online payment
     * selects the buy-again variant.
     */
    private int sourceType;
    /**
     * Order number from the intent and the key for the detail and address-change requests; cancel
     * and confirm use the entity's own order number instead.
     */
    private String orderNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_des;
    }

    /**
     * Styles the fixed chrome: red status and title bars, a white back arrow and rounded button
     * backgrounds. It also writes both price labels with 0.0 so they have content before any order
     * is drawn.
     */
    @Override
    protected void initView() {
        setStatusBarColor(R.color.text_red_EE1515);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.backjiantou_mine);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        Tools.setBgCircleBox(tvOk2, 40, 1, R.color.text_gray_big, R.color.white);
        Tools.setBgCircle(tvOk, 40, R.color.text_yellow_FFC401);
        Tools.setBgCircle(tvPay, 22, R.color.white);
        rlTitle.setBackgroundResource(R.color.text_red_EE1515);
        Tools.setColorFilter(ivLeft, Color.WHITE);
        Tools.setBgCircle(tvOk3, 30, R.color.text_red_EE1515);
        setTag1Num(false, 0d);
        setTotalPrice(false, 0d);
        Tools.setBgCircle(tvDType, 3, R.color.text_yellow_FEFAD6);
        Tools.setBgCircleBox(llMapGo, 15, 1, R.color.text_red_EE1515, R.color.white);
    }

    /**
     * //设置标题提示钱
     *
     * @param b     是否是合计金额
     * @param price 钱
     */
    private void setTag1Num(boolean b, Double price) {
        // Builds "<label>：￥<price>" and enlarges and bolds just the number, which starts after the
        // label plus the two characters "：￥" and runs for the length of the price's string form.
        // Example: b false and price 12.5 give "需支付：￥12.5"; the label has 3 characters, so the
        // spans cover 5 to 9, exactly "12.5".
        String strText = "需支付";
        if (b) {
            strText = "合计支付";
        }
        tvTag1.setText(new SpannableStringUtils(mContext, strText + "：￥" + price)
                .setTextSize(36, strText.length() + 2, (strText.length() + 2) + String.valueOf(price).length())
                .setStyle(Typeface.BOLD, strText.length() + 2, (strText.length() + 2) + String.valueOf(price).length())
                .getSpannableString());
    }

    /**
     * //设置合计钱
     *
     * @param b     是否是合计金额
     * @param price 钱
     */
    private void setTotalPrice(boolean b, Double price) {
        // Both labels are four characters, which is what makes the fixed offset 6 land on the
        // first digit: 4 label characters plus "：￥". Size and bold cover the number, while red
        // starts one earlier at 5 so the "￥" is red too. Example: price 99.0 gives "合计需付：￥99.0",
        // with size and bold over 6 to 10 and red over 5 to 10. A label of another length would
        // shift these spans off the number.
        String strText = "合计需付";
        if (b) {
            strText = "合计支付";
        }
        tvTotalPrice.setText(new SpannableStringUtils(mContext, strText + "：￥" + price)
                .setTextSize(30, 6, 6 + String.valueOf(price).length())
                .setStyle(Typeface.BOLD, 6, 6 + String.valueOf(price).length())
                .setColor(R.color.text_red_EE1515, 5, 6 + String.valueOf(price).length())
                .getSpannableString());
    }

    /**
     * Needs the launching intent to carry extras. A missing "type" or "sourceType" reads as 0 and
     * a missing entity as null, in which case initShopData returns without drawing and onResume
     * falls back to a request.
     */
    @Override
    protected void initData() {
        orderNum = getIntent().getExtras().getString("orderNum");
        type = getIntent().getExtras().getInt("type");
        orderVOEntity = (OrderVOEntity) getIntent().getExtras().getSerializable("orderVOEntity");
        sourceType = getIntent().getExtras().getInt("sourceType");
        initShopData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // type is -1 only after this screen cancelled the order; coming back to it then closes it
        // instead of redrawing.
        if (type == -1) {
            finish();
        } else {
            if (isFirst && orderVOEntity != null) {
                isFirst = false;
                initShopData();
            } else {
                requestwineOrderDetail();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @InjectView field and the @OnClick handler with this activity as the view
        // source, so the content views must already be set when it runs.
        ButterKnife.inject(this);

    }

    /**
     * Every listed id routes here; the Bundle is created per tap and filled only by the branches
     * that start another screen.
     */
    @OnClick({R.id.iv_left, R.id.tv_ok, R.id.ll_addr_add, R.id.ll_map_go, R.id.tv_pay, R.id.tv_ok2, R.id.tv_ok3})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Two independent checks. Type 0 goes to payment with the pay price as a string and
            // closes this screen. A button whose label reads "再次购买" reopens the product page by
            // merchandise id; initShopData sets that label for type 2 with sourceType 0 and online
            // payment and for type 4, and a successful cancel sets it too, so this action follows
            // what the button shows rather than type.
            case R.id.tv_ok:        //立即支付、再次购买
                if (type == 0) {
                    b.putString("price", String.valueOf(orderVOEntity.getPayPrice()));
                    b.putString("orderNum", orderVOEntity.getOrderNumber());
                    launch(OrderPayActivity.class, b);
                    finish();
                }
                if (tvOk.getText().toString().equals("再次购买")) {
                    b.putLong("id", orderVOEntity.getMerchandiseId());
                    com.cynono.fighting.utils.Tools.invoke(this, NewHomeShopActivity.class, b, false);
                }
                break;
            // Always asks first; the dialog's title, not this case, makes the confirming button
            // send the cancel request.
            case R.id.tv_ok2:
                initMsgDialog(orderVOEntity.getOrderNumber(), "取消订单", "是否确认取消订单", new String[]{"暂不取消", "确定取消"});
                break;
            case R.id.tv_pay:       //立即支付
                if (orderVOEntity != null) {
                    b.putString("price", String.valueOf(orderVOEntity.getPayPrice()));
                    b.putString("orderNum", orderVOEntity.getOrderNumber());
                    launch(OrderPayActivity.class, b);
                    finish();
                }
                break;
            // Request code 100 ties the picker's result to onActivityResult, which turns the
            // chosen address into an address change on this order; type 1 is passed on to the
            // picker.
            case R.id.ll_addr_add:
                b.putInt("type", 1);
                launchResult(MineAddressActivity.class, 100, b);
                break;
            // store is built in initShopData, so taps before the first draw do nothing.
            case R.id.ll_map_go:
                if (store != null) {
                    b.putSerializable("store", store);
                    com.cynono.fighting.utils.Tools.invoke(mContext, SelectDialog.class, b, false);
                }
                break;
            // The same button serves two states: type 0 asks to cancel and type 2 asks to confirm
            // receipt; other types show no dialog.
            case R.id.tv_ok3:  //取消订单（待支付）、确认收货（待配送）
                if (type == 0) {
                    initMsgDialog(orderVOEntity.getOrderNumber(), "取消订单", "是否确认取消订单", new String[]{"暂不取消", "确定取消"});
                }
                if (type == 2) {
                    initMsgDialog(orderVOEntity.getOrderNumber(), "确认收货", "是否确认收到商品", new String[]{"取消", "确认收货"});
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 100 is handled, and its data must carry a "userLocation"
        // extra whose id names the new address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    UserLocation user = (UserLocation) data.getExtras().getSerializable("userLocation");
                    requestModifyAddress(user.id);
                    break;
            }
        }
    }

    /************************************
     * 操作地址
     ************************************/
    private void requestModifyAddress(long id) {
        // On success the order is fetched again so the new address is shown; onError leaves the
        // screen as it was.
        HttpHelperUser.getInstance().modifyAddress(new ProgressSubscriber<>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                requestwineOrderDetail();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), orderNum, id);
    }

    /**
     * Map controller of mvMap, taken in initMap.
     */
    private BaiduMap baiduMap;
    /**
     * Pickup point shown on the map and passed to the store dialog; null until initShopData runs
     * with an entity, then replaced on each run.
     */
    private Store store;

    /************************************
     * 初始化地图
     ************************************/
    private void initMap() {
        mvMap.showZoomControls(false);
        baiduMap = mvMap.getMap(); //初始化地图控制器对象
        // Clearing first matters because initShopData can run several times; without it each run
        // would stack another pair of markers.
        baiduMap.clear();
        addMarkerPoint(SharePreference.getInstance(this).getLat(), SharePreference.getInstance(this).getLog(), R.mipmap.order_map_own_location, false);
        // The user marker from the saved position is added without moving the camera, and the
        // store marker is added last with recentering, so the view ends on the store.
        addMarkerPoint(store.latit, store.longit, R.mipmap.order_map_ztd, true);
    }

    //添加地点覆盖物
    private void addMarkerPoint(double lat, double log, int image, boolean isGo) {
        //定义Maker坐标点
        LatLng point = new LatLng(lat, log);
        //构建Marker图标
        OverlayOptions option = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(image));
        // Only markers flagged isGo recenter: a MapStatus targeting the point at zoom 15 is
        // applied before the marker is added.
        if (isGo) {
            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(15f).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
        }
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**********************************************
     * 我的订单-商品详情
     **********************************************/
    private void initShopData() {
        // Runs from initData, onResume and each successful detail request, so it first resets the
        // buttons and the logistics list it controls, then sets everything from the current entity
        // and type.
        if (orderVOEntity != null) {
            // Both modes are matched by exact text; any other trade type counts as offline and any
            // other pickup type as not mailed.
            boolean isOnline = orderVOEntity.getTradeType().equals("线上支付");
            boolean isMallSend = orderVOEntity.getPickUpType().equals("邮寄");
            tvPay.setVisibility(View.GONE);
            tvOk2.setVisibility(View.GONE);          //取消订单
            tvOk3.setVisibility(View.GONE);
            // The discount row shows from 0.01 upward: a preferential price of 0.0 hides it, 0.5
            // shows it.
            llYh.setVisibility(orderVOEntity.getPreferentialPrice() < 0.01 ? View.GONE : View.VISIBLE);

            tvWay.setText(orderVOEntity.getPickUpType());
            // Emptied so the logistics rows added in the type 2 branch are not duplicated on a
            // redraw.
            llWl.removeAllViews();
            // For type 0 the online flag picks the action set: online shows the pay button and
            // bottom bar, offline hides the bar and shows tvOk3 for cancelling instead; tvOk2
            // shows in both cases. The title's leading "x " is a placeholder that the image span
            // over index 0 to 1 replaces.
            if (type == 0) {
                tvPay.setVisibility(isOnline ? View.VISIBLE : View.GONE);          //立即支付
                tvOk3.setVisibility(isOnline ? View.GONE : View.VISIBLE);          //取消订单
                llBottom.setVisibility(isOnline ? View.VISIBLE : View.GONE);
                tvOk2.setVisibility(View.VISIBLE);          //取消订单

                String string = isOnline ? "待付款" : "待确认";
                tvTitle.setText(new SpannableStringUtils(mContext, "x " + string)
                        .setImage(BitmapUtils.getBitmapOrHeight(mContext, R.mipmap.order_wait_bg, 26), 0, 1)
                        .getSpannableString());
            }
            if (type == 1) {
                tvTitle.setText("订单详情");
                llBottom.setVisibility(View.GONE);
            }
            if (type == 2) {
                // sourceType 0 with online payment leaves the bottom bar as it is and relabels
                // tvOk for buying again; every other combination hides the bar and turns tvOk3
                // into the receipt confirmation.
                if (sourceType == 0 && isOnline) {       //1、待配货
                    //线上支付
                    tvTitle.setText("备货中");
                    tvOk.setText("再次购买");
                } else {                    //2、待配送
                    tvTitle.setText(new SpannableStringUtils(mContext, "x 待确认")
                            .setImage(BitmapUtils.getBitmapOrHeight(mContext, R.mipmap.order_wait_bg, 26), 0, 1)
                            .getSpannableString());
                    llBottom.setVisibility(View.GONE);
                    tvOk3.setVisibility(View.VISIBLE);
                    tvOk3.setText("确认收货");
                }
                llAddrAdd.setVisibility(View.GONE);
                // One row per logistics entry with company and tracking number; a null list adds
                // none.
                if (orderVOEntity.getLogisticsList() != null) {
                    for (OrderVOEntity.LogisticsListBean listBean : orderVOEntity.getLogisticsList()) {
                        addWlView(listBean.getLogisticsco(), listBean.getLogisticsNumber());
                    }
                }
            }
            //地址
            llAddr2.setVisibility(isMallSend ? View.GONE : View.VISIBLE);
            tvNotice.setVisibility(isMallSend ? View.GONE : View.VISIBLE);
            // Runs after the earlier branches and overrides their visibility choices, reversing
            // tvNotice so it shows only for mailed orders. Non-mailed orders swap the time block
            // for the pickup timeline filled with receipt, delivery, pay and post times; mailed
            // ones keep the receipt time row, show the bottom bar and use a fixed delivery-way
            // text.
            if (type == 4) {
                tvTitle.setText("已完成");
                tvOk.setText("再次购买");
                llAddrAdd.setVisibility(View.INVISIBLE);
                tvNotice.setText("本单服务已完成，感谢您对示例平台的支持");
                llGetTime.setVisibility(View.VISIBLE);
                tvGetTime.setText(orderVOEntity.getReceiptTime());
                tvNotice.setVisibility(isMallSend ? View.VISIBLE : View.GONE);
                tvTag1.setVisibility(View.GONE);
                if (!isMallSend) {
                    llTime.setVisibility(View.GONE);
                    llZtTime.setVisibility(View.VISIBLE);
                    llAddr2.setVisibility(View.GONE);
                    llGetTime.setVisibility(View.GONE);
                    tvShTime.setText(orderVOEntity.getReceiptTime());
                    tvJhTime.setText(orderVOEntity.getDeliveryTime());
                    tvSjpayTime.setText(orderVOEntity.getPayTime());
                    tvBuyTime.setText(orderVOEntity.getPostTime());
                } else {
                    tvWay.setText("快递送达");
                    llBottom.setVisibility(View.VISIBLE);
                }
            }

            // The delivery address block shows only for mailed orders, the reverse of llAddr2
            // above.
            llAddr.setVisibility(isMallSend ? View.VISIBLE : View.GONE);


            // A new Store each run. With no pickup point name it falls back to a fixed name and
            // coordinates and leaves the pickup detail texts untouched; otherwise it copies name
            // and position from the entity and fills those texts, with hours shown as
            // "工作日<start>-<end>".
            store = new Store();
            if (orderVOEntity.pickPointName == null) {
                store.name = "示例公司";
                store.latit = 30.557598;
                store.longit = 104.074567;
            } else {
                store.name = orderVOEntity.pickPointName;
                store.latit = orderVOEntity.latit;
                store.longit = orderVOEntity.longit;
                tvDCompany.setText(store.name);
                tvDAddr.setText(orderVOEntity.pickUpPlace);
                tvDTime.setText("工作日" + orderVOEntity.startTime + "-" + orderVOEntity.endTime);
            }

            // initMap reads store, so it must stay after the block above.
            initMap();
            // Distance text from the user position saved in SharePreference to the store, computed
            // by SortManager.
            tvMapDistance.setText(
                    new SortManager(SharePreference.getInstance(mContext).getLat(), SharePreference.getInstance(mContext).getLog(), store.latit, store.longit).getDistance2());

            OrderVOEntity.UserlocationBean address = orderVOEntity.getUserlocation();
            // Contact details are filled only when a phone number is present; otherwise the name,
            // phone and address views keep their earlier text.
            if (address != null && !TextUtils.isEmpty(address.getTel())) {
                tvName.setText(address.getName());
                String strTel = address.getTel();
                // Only 11-character numbers are masked; for example, "12345678901" becomes
                // "123****8901". Other lengths are shown as they are.
                if (strTel.length() == 11) {
                    tvTel.setText(strTel.substring(0, 3) + "****" + strTel.substring(strTel.length() - 4, strTel.length()));
                } else {
                    tvTel.setText(strTel);
                }
                tvAddr.setText(address.getLocation());
            }
            GlideUtils.loadImageCircle(this, orderVOEntity.getStoreImg(), ivStore, R.mipmap.head_default);
            tvStore.setText(orderVOEntity.getStoreName());
            GlideUtils.loadImage(this, orderVOEntity.getMerchandiseImg(), ivShop, R.mipmap.shop_default);
            tvShop.setText(orderVOEntity.getMerchandiseName());
            tvPrice.setText("￥" + orderVOEntity.getMerchandisePrice());
            tvCount.setText("数量：" + orderVOEntity.getNum());
            tvNo.setText(orderVOEntity.getOrderNumber());
            tvTime.setText(orderVOEntity.getPostTime());

            tvOldTotalPrice.setText("￥" + orderVOEntity.getOrderPrice());
            // A fee above zero is shown as its number, e.g. 8.0 shows "8.0"; zero or less shows
            // "包邮".
            tvSendPrice.setText(orderVOEntity.getDeliveryFee() > 0 ? orderVOEntity.getDeliveryFee() + "" : "包邮");
            tvYhPrice.setText("-￥" + orderVOEntity.getPreferentialPrice());


            // Any type other than 0 switches both labels to the paid wording; both show the pay
            // price.
            setTag1Num(type != 0, orderVOEntity.getPayPrice());
            setTotalPrice(type != 0, orderVOEntity.getPayPrice());
        }
    }

    //我的订单-订单详情
    private void requestwineOrderDetail() {
        // Fetches the order by orderNum and redraws the whole screen from the result.
        HttpHelperUser.getInstance().wineOrderDetail(
                new ProgressSubscriber<>(mContext, new IOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Visibility is set to the success layout before initShopData, so the type
                        // rules inside it can still hide the bottom bar afterwards.
                        orderVOEntity = result.orderDetail;
                        llError.setVisibility(View.GONE);
                        sv.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);

                        initShopData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the error panel remains; the entity from before is kept.
                        llError.setVisibility(View.VISIBLE);
                        sv.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                    }
                }), orderNum);
    }

    /**********************************************
     * 提示框
     **********************************************/
    private void initMsgDialog(final String orderNumber, final String title, String content, final String[] strBtns) {
        // The listener captures the title and order number. pos 1 is the second entry of strBtns,
        // the confirming button; pos 0 does nothing here. A title of "确认收货" sends confirm receipt
        // and any other title sends cancel, so the title text is what picks the request.
        new MsgDialog().initMsgDialog(mContext, title, content, strBtns, true, new MsgDialog.OnclickListener() {
            @Override
            public void onclick(int pos) {
                if (pos == 1) {
                    if (title.equals("确认收货")) {
                        requestConfirmOrder(orderNumber);
                    } else {
                        requestCancelWineOrder(orderNumber);
                    }
                }
            }
        });
    }

    //确认收货
    private void requestConfirmOrder(String orderNumber) {
        // On success shows a toast and closes the screen; onError does nothing.
        HttpHelperUser3.getInstance().confirmOrderNew(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> baseBean) {
                T.showShort(mContext, "操作成功！");
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), orderNumber);
    }

    //我的订单-订单详情-取消订单
    private void requestCancelWineOrder(String orderNumber) {
        // On success redraws this screen into its cancelled state in place instead of reloading
        // it, then closes related screens.
        HttpHelperUser.getInstance().cancelWineOrder(new ProgressSubscriber<>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {

                T.showShort(mContext, "取消成功！");
                llAddrAdd.setVisibility(View.INVISIBLE);
                tvTitle.setText("订单取消");
                tvPay.setVisibility(View.GONE);
                tvTag1.setVisibility(View.GONE);
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText("您已取消本次订单！");
                tvOk3.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvOk2.setVisibility(View.GONE);
                tvOk.setText("再次购买");
                // Marks the order as cancelled here; the next onResume, for example after
                // returning from the buy-again page that tvOk now opens, finishes this activity.
                type = -1;
                //关闭已打开过的界面
                List<Activity> activityList = BuddhismApp.getInstance().getActivityList();
                // Finishes any open product page and payment result page found in the app's
                // activity list, so they do not stay in the back stack after the cancel.
                for (Activity activity : activityList) {
                    if (activity instanceof NewHomeShopActivity) {
                        activity.finish();
                    }
                    if (activity instanceof OrderPayResultActivity) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }), orderNumber);
    }

    /**********************************************
     * 物流信息
     **********************************************/
    private void addWlView(String strName, String strNo) {
        // Inflates one row with no parent and appends it to llWl. tvName and tvNo here are the
        // row's own views and shadow the activity fields of the same names.
        View view = View.inflate(mContext, R.layout.item_order_des_wl, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        tvName.setText(strName);
        tvNo.setText(strNo);
        llWl.addView(view);
    }
}
