/*
 * Shows one order, lets the user pick a payment method and a coupon, and runs the payment requests
 * for that order. initData reads the order type and either takes an Order from the launch bundle
 * or asks the server to create one. Both paths rebuild the goods list and end in initOrder, which
 * asks for the prize threshold and for the cards the user can pay with. Taps on the payment rows
 * set payIndex and status, and setCountPrice turns these into the amount shown in tvTotalPrice.
 * That displayed text is parsed back as the amount to pay. Every server reply arrives in
 * onSuccess, keyed by request id, which continues the chain to Alipay, WeChat, oil money or a
 * card, and ends in the result dialog.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.NewMineFragment;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.near.NearOrderDetailAdapter;
import com.cynono.fighting.domain.Data;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GroupBuyItem;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.OrderDefaultStoreGoodsItem;
import com.cynono.fighting.domain.OrderEnergyItem;
import com.cynono.fighting.domain.OrderGoodsItem;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.UserLocation;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the QQ share callbacks so that the outcome of QqLoginUtils.shareToQQ reports back to
 * this screen.
 */
public class NearOrderDetailActivity extends BasePageActivity implements
        View.OnClickListener, QqLoginUtils.QShareSuccess {

    /**
     * Handler message id for the prize threshold that the getPrizeCondition reply posts to
     * mHandler.
     */
    private static final int PRIZE_VALUE = 2;
    /**
     * Handler message id for the result map that the Alipay SDK returns on the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PercentLinearLayout llLeft, llAddress;
    private TextView tvLeft, tvNo, tvShopPrice, tvPayTitle,
            tvCount, tvPay, tvAddress, tvTotalPrice, tvCardPrice;
    private MyListView lv;
    private Intent intent;
    private View vTitle, vLine, view;
    // 订单类型：0-普通门店 1-团购 2-默认门店
    private int index;
    /**
     * Indexed by index % 2 in initData, so order types 0 and 2 use the first entry and type 1 uses
     * the second.
     */
    private String[] strTitle = {"订单详情", "订单详情"};
    private NearOrderDetailAdapter nearOrderDetailAdapter;
    private List<Good> goods = new ArrayList<>();
    /**
     * Static handle to the live instance. It is set in initData and cleared in onDestroy only
     * while it still points at this instance.
     */
    public static NearOrderDetailActivity nearOrderDetailActivity;
    private Order order;
    /**
     * llPay, ivPay and tvCountPrice are all indexed by payIndex, matching their view ids: 0
     * Alipay, 1 WeChat, 2 bank, 3 oil money, 4 vip card, 5 oil card.
     */
    private PercentLinearLayout[] llPay = new PercentLinearLayout[6];
    private ImageView[] ivPay = new ImageView[6];
    private TextView[] tvCountPrice = new TextView[6];
    /**
     * -1 means no payment row is chosen; setPayState then ticks nothing, and payWay shows the
     * "choose another method" message.
     */
    private int payIndex = -1;
    private ImageView ivCouponState;
    private UserLocation userLocation;
    /**
     * Coupon state read by setCountPrice: 1 uses the discount prices, 0 (coupon unticked) uses the
     * 95 prices, and -1 (no coupon usable) is set by setTotalPrice or the queryPayType reply. It
     * is also sent with the Alipay and WeChat amount requests.
     */
    private int status = 1;
    /**
     * storeEnergyId through serviceManId come from the launch bundle and are the arguments of the
     * common-store order request.
     */
    private Long storeEnergyId;
    private Double count;
    private Double energyPrice;
    private double oldEnergyPrice;
    private Long storeId;
    private Long serviceManId;
    private Long carId;
    private PercentLinearLayout llCount;
    /**
     * Oil-money balance taken from the myOilMoney reply; requestPay compares it with the displayed
     * total.
     */
    private Double oilMoney;
    private CustomProgressDialog pd;
    /**
     * Public so that another screen can set it. A failed oil or oil-card payment resets it to
     * null, so the next attempt goes through the password rules again.
     */
    public String oilPwd;
    /**
     * Defaults to 1 and is overwritten by the bundle's needInvoice; it is passed to every
     * order-creation request.
     */
    private int needInvoice = 1;
    SpannableString spanStr;
    SpannableStringBuilder ssb;
    private Dialog dShare;
    private boolean isShowShare = true;
    /**
     * 0 means QQ and 1 means WeChat. It picks the target in shareType() and gates the QQ branch in
     * onActivityResult.
     */
    private int shareType = 0;
    private String  sign = "";
    private Map<String, String> params;
    private PayInfo payInfo;
    /**
     * signContent and orlSign come from the getAlipaySign reply, and payoff joins them into the
     * Alipay order string.
     */
    private String signContent;
    private String orlSign;
    /**
     * Built by initResult only after the prize threshold arrives, then shown by the
     * payment-success branches.
     */
    public Dialog dResult;
    /**
     * 我的车卡ID
     */
    private int myVipCardId;
    /**
     * 我的油卡ID
     */
    private int myOilCardId;
    /**
     * Oil-card balance from the queryPayType reply; requestPay compares it with the displayed
     * total when payIndex is 5.
     */
    private Double myOilCardIdMoney;
    private MyVipCard myVipCard;
    /**
     * Public so that another screen can set it; the vip-card payment request sends it, and a
     * failed vip-card payment resets it to empty.
     */
    public String cardPwd;
    private int isCardPay;
    /**
     * Amount the order must reach to offer comment and lottery links. It stays null until the
     * getPrizeCondition reply arrives, and addClickablePart then falls back to plain text.
     */
    private Double prizeValue;
    /**
     * Kept so that onDestroy can end the RxBus subscription started in initRxBus.
     */
    private Subscription rxSubscription;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_detail;
    }

    @Override
    protected void initView() {
        // vTitle and the back row are looked up on the activity itself; every other view comes
        // from vs.
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvNo = (TextView) vs.findViewById(R.id.tv_no);
        lv = (MyListView) vs.findViewById(R.id.lv_order);
        tvPayTitle = (TextView) vs.findViewById(R.id.tv_pay_title);
        ivPay[4] = (ImageView) vs.findViewById(R.id.iv_card_state);
        llPay[0] = (PercentLinearLayout) vs.findViewById(R.id.ll_payoff);
        llPay[1] = (PercentLinearLayout) vs.findViewById(R.id.ll_wechat);
        llPay[2] = (PercentLinearLayout) vs.findViewById(R.id.ll_bank);
        llPay[3] = (PercentLinearLayout) vs.findViewById(R.id.ll_oid_price);
        llPay[4] = (PercentLinearLayout) vs.findViewById(R.id.ll_card_price);
        llPay[5] = (PercentLinearLayout) vs.findViewById(R.id.ll_oil_card_price);
        llCount = (PercentLinearLayout) vs.findViewById(R.id.ll_count);
        // The coupon row toggles the coupon through setCheckBoxState and then reprices the order.
        llCount.setOnClickListener(this);
        ivPay[0] = (ImageView) vs.findViewById(R.id.iv_pay_state);
        ivPay[1] = (ImageView) vs.findViewById(R.id.iv_wechat_state);
        ivPay[2] = (ImageView) vs.findViewById(R.id.iv_bank_state);
        ivPay[3] = (ImageView) vs.findViewById(R.id.iv_oil_state);
        ivPay[4] = (ImageView) vs.findViewById(R.id.iv_card_state);
        ivPay[5] = (ImageView) vs.findViewById(R.id.iv_oil_card_state);
        tvCountPrice[0] = (TextView) vs.findViewById(R.id.tv_alipay_difference_price);
        tvCountPrice[1] = (TextView) vs.findViewById(R.id.tv_wx_differece_price);
        tvCountPrice[2] = (TextView) vs.findViewById(R.id.tv_unionPay_difference_price);
        tvCountPrice[3] = (TextView) vs.findViewById(R.id.tv_oil_difference_price);
        tvCountPrice[4] = (TextView) vs.findViewById(R.id.tv_card_difference_price);
        tvCountPrice[5] = (TextView) vs.findViewById(R.id.tv_oil_card_difference_price);
        ivCouponState = (ImageView) vs.findViewById(R.id.iv_coupon_state);
        tvTotalPrice = (TextView) vs.findViewById(R.id.tv_total_price);
        tvPay = (TextView) vs.findViewById(R.id.tv_pay);
        tvShopPrice = (TextView) vs.findViewById(R.id.tv_shop_price);
        tvCount = (TextView) vs.findViewById(R.id.tv_count);
        llAddress = (PercentLinearLayout) vs.findViewById(R.id.ll_address);
        tvAddress = (TextView) vs.findViewById(R.id.tv_address);
        vLine = vs.findViewById(R.id.v_line);
        view = vs.findViewById(R.id.view);
        tvLeft.setText("订单详情");
        llLeft.setVisibility(View.VISIBLE);
        tvPay.setOnClickListener(this);
        tvAddress.setText("请选择地址");
        llLeft.setOnClickListener(this);
        // Every one of the six payment rows must exist in the layout, because each gets this
        // activity as its click listener.
        for (int i = 0; i < llPay.length; i++) {
            llPay[i].setOnClickListener(this);
        }
        llAddress.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
        // Subscribed here so that a vip card chosen on another screen updates the card row while
        // this screen is alive.
        initRxBus();
    }

    @Override
    protected void initData() {
        nearOrderDetailActivity = this;
        pd = Tools.initCPD(this);
        intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // A missing order or invoice flag is swallowed here. That leaves order null, and the
        // branch below then asks the server to create the order.
        try {
            order = (Order) bundle.getSerializable("order");
            Log.e("order-订单", order.toString());
            needInvoice = bundle.getInt("needInvoice");
        } catch (Exception e) {
        }
        // The order type is stored in SharePreference rather than in the bundle; a negative value
        // means the scanned code does not match the station.
        index = SharePreference.getInstance(this).getOrderType();
        if (index >= 0) {
            // Bundle.getLong and getDouble return 0 for absent keys, so these fields are never
            // null after this block.
            storeEnergyId = bundle.getLong("storeEnergyId");
            count = bundle.getDouble("count");
            energyPrice = bundle.getDouble("energyPrice");
            oldEnergyPrice = bundle.getDouble("oldEnergyPrice");
            storeId = bundle.getLong("storeId");
            serviceManId = bundle.getLong("serviceManId");
        }
        //如果二维码与加油站不匹配
        if (index < 0) {
            Tools.isStrEmptyShow(this, "二维码和加油站不匹配");
        } else {
            tvLeft.setText(strTitle[index % 2]);
            // The address row is only shown for default-store orders (type 2), the same type
            // requestmyOilMoney refuses to pay without an address.
            llAddress.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
            nearOrderDetailAdapter = new NearOrderDetailAdapter(this, goods);
            lv.setAdapter(nearOrderDetailAdapter);
            // Without a passed-in order, requestData creates one on the server; otherwise the
            // passed order fills the list directly.
            if (Tools.isObjectEmpty(order)) {
                requestData();
            } else {
                initOrderData();
                Tools.loadPage(loadingPage, 4);
            }
            // The share dialog is prepared up front; dismissing it closes this activity.
            initShare();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog still showing when the user returns, for example from WeChat
        // pay or the password screen; errors are ignored.
        try {
            Tools.dimssDialog(pd);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }


    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Rows 0 to 2 keep the coupon state. Rows 3 to 5 first call setPayState2, which unticks
        // the coupon (status 0), and only then tick the row and reprice.
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.ll_payoff:
                payIndex = 0;
                setPayState();
                setCountPrice();
                break;
            case R.id.ll_wechat:
                payIndex = 1;
                setPayState();
                setCountPrice();
                break;
            // Opens the address list. updateAddress is the public method that takes a chosen
            // location and saves it on the order.
            case R.id.ll_address:
                int i = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("NearOrderDetailActivity",i);
                Tools.invoke(this, HomeShopAddressActivity.class, null, false);
                break;
            case R.id.ll_bank:
                payIndex = 2;
                setPayState();
                setCountPrice();
                break;
            case R.id.tv_pay:
                // Pay only proceeds while order.status is 0. It then stores the order number in
                // SharePreference and fetches the oil balance, and that reply calls requestPay.
                // Status 1 and any other value close the screen with a message.
                if (order.status == 0) {
                    SharePreference.getInstance(this).setOrderNum(order.orderNum);
                    requestmyOilMoney();
                } else if (order.status == 1){
                    Tools.isStrEmptyShow(this, "不要重复提交订单");
                    Tools.invokeBack(this, true);
                } else {
                    Tools.isStrEmptyShow(this,"订单失效!");
                    Tools.invokeBack(this, true);
                }

                break;
            case R.id.ll_oid_price:
                payIndex = 3;
                setPayState2();
                setPayState();
                setCountPrice();
                break;
            case R.id.ll_card_price:
                payIndex = 4;
                setPayState2();
                setPayState();
                setCountPrice();
                break;
            case R.id.ll_oil_card_price:
                payIndex = 5;
                setPayState2();
                setPayState();
                setCountPrice();
                break;
            // Toggles the coupon tick and recomputes the amount for the current payment row.
            case R.id.ll_count:
                setCheckBoxState();
                setCountPrice();
                break;
        }
    }

    /**
     * Writes the payable amount for the current payIndex and status into tvTotalPrice, then
     * refreshes the savings label. With status 1, only rows 0 to 2 change the text. For example,
     * weixinPayDiscountMoney 250 with WeChat chosen shows 250.0, and with oldPrice 300 the WeChat
     * row reads a saving of 50.00.
     */
    private void setCountPrice() {
       // Status 0: Alipay uses its own 95 price, WeChat and bank share the WeChat 95 price, vip
       // card uses payVipCardMoney, and every other row, including none, uses oldPrice.
       if(status == 0){
           if (payIndex == 1) {
               tvTotalPrice.setText(String.valueOf(order.weixinPay95Money));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           } else if (payIndex == 0) {
               tvTotalPrice.setText(String.valueOf(order.zhifubaoPay95Money));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           } else if (payIndex == 2) {
               tvTotalPrice.setText(String.valueOf(order.weixinPay95Money));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           } else if (payIndex == 4) {
               tvTotalPrice.setText(String.valueOf(order.payVipCardMoney));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           } else {
               tvTotalPrice.setText(String.valueOf(order.oldPrice));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           }
       }else if(status == 1){
           if (payIndex == 1) {
               tvTotalPrice.setText(String.valueOf(order.weixinPayDiscountMoney));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
               return;
           } else if (payIndex == 0) {
               tvTotalPrice.setText(String.valueOf(order.zhifubaoPayDiscountMoney));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
               return;
           } else if (payIndex == 2) {
               tvTotalPrice.setText(String.valueOf(order.weixinPayDiscountMoney));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
               return;
           }
       }else if(status == -1){
           if (payIndex == 1) {
               tvTotalPrice.setText(String.valueOf(order.weixinPay95Money));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           } else if (payIndex == 0) {
               tvTotalPrice.setText(String.valueOf(order.zhifubaoPay95Money));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           } else if (payIndex == 2) {
               tvTotalPrice.setText(String.valueOf(order.weixinPay95Money));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           } else {
               tvTotalPrice.setText(String.valueOf(order.oldPrice));
               tvTotalPrice.setVisibility(View.VISIBLE);
               setDifferenceOfPrice();
           }
       }
    }

    /**
     * Oil money, vip card and oil card clear the coupon tick and force status 0, so setCountPrice
     * takes the status-0 branch for them.
     */
    private void setPayState2() {
        if(payIndex==3||payIndex==4||payIndex==5){
            ivCouponState.setImageResource(R.mipmap.agree_no);
            status = 0;
        }
    }

    /**
     * Picks the coupon label from oldPrice and zhifubaoPayDiscountMoney. A zero discount, or
     * oldPrice under 200, disables the coupon row and sets status -1. Between 200 and 300 it reads
     * 50. From 300 up, the gap decides: oldPrice 350 and discount 250 gives a gap of 100, which
     * reads 100, while 300 and 260 gives a gap of 40, which reads "none" but leaves the tick
     * visible and status unchanged.
     */
    private void setTotalPrice() {
        if(order.zhifubaoPayDiscountMoney == 0) {
            tvCount.setText("无优惠券可用");
            llCount.setClickable(false);
            ivCouponState.setVisibility(View.INVISIBLE);
            status = -1;
        }else if (order.oldPrice<200){
            tvCount.setText("未满足使用优惠券条件");
            ivCouponState.setVisibility(View.INVISIBLE);
            status = -1;
            llCount.setClickable(false);
        }else if(order.oldPrice>=200&&order.oldPrice<300){
            tvCount.setText("优惠券50元");
            ivCouponState.setVisibility(View.VISIBLE);
        }else if(order.oldPrice>=300){
            if(order.oldPrice-order.zhifubaoPayDiscountMoney>=100){
                tvCount.setText("优惠券100元");
            }else if(order.oldPrice-order.zhifubaoPayDiscountMoney<100&&order.oldPrice-order.zhifubaoPayDiscountMoney>=50){
                tvCount.setText("优惠券50元");
            }else if(order.oldPrice-order.zhifubaoPayDiscountMoney<50 ){
                tvCount.setText("无优惠券可用");
            }
            ivCouponState.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Saving equals oldPrice minus the number parsed from tvTotalPrice, so tvTotalPrice must be
     * set first. For example, oldPrice 200.0 and text "190.0" give "优惠 10.00元" on row payIndex.
     * Every other label, including the oil balance and vip-card name, is hidden; with payIndex -1
     * all are hidden.
     */
    private void setDifferenceOfPrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        for (int i = 0; i < tvCountPrice.length; i++) {
            if (i == payIndex) {
                tvCountPrice[i].setText("优惠 " + df.format(order.oldPrice.doubleValue() - Double.parseDouble(tvTotalPrice.getText().toString())) + "元");
                tvCountPrice[i].setVisibility(View.VISIBLE);
            } else {
                tvCountPrice[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Status 1 goes to 0. Otherwise the tick is restored to status 1, unless an oil or card row is
     * chosen, in which case nothing changes.
     */
    private void setCheckBoxState() {
        if (status == 1) {
            ivCouponState.setImageResource(R.mipmap.agree_no);
            status = 0;
        } else if((payIndex==3)||(payIndex==4)||(payIndex==5)) {

        }else{
            ivCouponState.setImageResource(R.mipmap.agree);
            status = 1;
        }
    }

    /**
     * Only the row equal to payIndex gets the tick image; -1 clears all six.
     */
    private void setPayState() {
        for (int i = 0; i < llPay.length; i++) {
            // 选中 显示勾
            if (payIndex == i) {
                ivPay[i].setImageResource(R.mipmap.select_yes);

            } else {
                ivPay[i].setImageResource(R.mipmap.select_no);
            }
        }
    }

    // 成功后回调
    @Override
    public void onSuccess(int requestId, Response response) {
        // Every reply first closes the progress dialog and sets the page state, then is dispatched
        // by requestId. Each block handles one id, and Code.setCode decides whether the result
        // counts as success.
        Tools.dimssDialog(pd);
        Tools.loadPage(loadingPage, 4);
        if (response != null) {
            Result result = (Result) response;
            // Group-buy order: goods is rebuilt from groupBuyItems, with the count taken from the
            // group buy itself. setTotalPrice runs once per item, and then initOrder.
            if (requestId == RequestUrl.makeOrderByGroupBuy) {
                if (Code.setCode(this, result)) {
                    goods.clear();
                    order = result.order;
                    if (!Tools.isListEmpty(order.groupBuyItems)) {
                        for (GroupBuyItem groupBuyItem : order.groupBuyItems) {
                            Good good = new Good();
                            good.id = groupBuyItem.groupBuy.id;
                            good.saleCount = "" + groupBuyItem.groupBuy.count;
                            good.oldPrice = groupBuyItem.price;
                            good.price = groupBuyItem.groupBuy.price;
                            good.unit = groupBuyItem.groupBuy.unit;
                            good.name = groupBuyItem.groupBuy.storeName;
                            goods.add(good);
                            setTotalPrice();
                        }
                    }
                    initOrder();
                } else {
                    // A failed order creation closes the screen.
                    Tools.invokeBack(this, true);
                }
            }
            if (requestId == RequestUrl.makeOrderByCommonStore) {
                if (Code.setCode(this, result)) {
                    goods.clear();
                    order = result.order;
                    if (!Tools.isListEmpty(order.orderEnergyItems)) {
                        for (OrderEnergyItem orderEnergyItem : order.orderEnergyItems) {
                            Good good = new Good();
                            good.id = orderEnergyItem.storeEnergy.id;
                            good.saleCount = "" + orderEnergyItem.count;
                            good.oldPrice = orderEnergyItem.price;
                            good.price = orderEnergyItem.storeEnergy.price;
                            good.unit = orderEnergyItem.storeEnergy.unit;
                            // The fuel line is named as the store name, a full-width space, then
                            // the energy pack name.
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
                    // Coupon label is set once after both item lists; the default-store branch
                    // below skips this step, but the queryPayType reply started by initOrder runs
                    // setTotalPrice for every order type.
                    setTotalPrice();
                    initOrder();
                } else {
                    Tools.invokeBack(this, true);
                }
            }
            if (requestId == RequestUrl.makeOrderByDefaultStore) {
                if (Code.setCode(this, result)) {
                    goods.clear();
                    order = result.order;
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
                    initOrder();
                } else {
                    Tools.invokeBack(this, true);
                }
            }
            if (requestId == RequestUrl.setOrderLocation) {
                // The address is shown only once the server accepts it, using the location that
                // updateAddress stored.
                if (Code.setCode(this, result)) {
                    tvAddress.setText(userLocation.location);
                }
            }
            if (requestId == RequestUrl.myOilMoney) {
                // Stores the fresh oil balance and continues to requestPay, which checks it
                // against the total.
                if (Code.setCode(this, result)) {
                    oilMoney = result.oilMoney;
                    requestPay();
                }
            }
            // 用油币支付
            if (requestId == RequestUrl.payOnlyOilMoneny) {
                // On success, the order is broadcast on RxBus, the mine page's balance is
                // refreshed if that page exists, the result dialog is shown and the prize
                // condition is fetched again. On failure, oilPwd is cleared.
                if (Code.setCode(this, result)) {
                    RxBus.getInstance().send(order);
                    try {
                        NewMineFragment.newMineFragment.requestmyOilMoney();
                    } catch (Exception e) {
                    }
                    Tools.showDialog(dResult);
                    getPrizeCondition();
                } else {
                    oilPwd = null;
                }
            }
            // 油卡支付
            if (requestId == RequestUrl.payUserOilCard) {
                // An oil-card payment ends with a toast and closes the screen instead of showing
                // the result dialog.
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this,"支付成功！");
                    Tools.invokeBack(this, true);
                } else {
                    oilPwd = null;
                }
            }
            if (requestId == RequestUrl.initThirdPay) {
                if (Code.setCode(this, result)) {
                    if (result.order.status == 0) {
                        payWay();
                    } else if (result.order.status == 1) {
                        Tools.showDialog(dResult);
                    } else {
                        Tools.isStrEmptyShow(this, "支付失败！");
                    }
                } else {
                    oilPwd = null;
                }
            }
            if (requestId == RequestUrl.payByWechat) {
                // Copies the server's WeChat prepay fields into PayInfo, mapping noncestar to
                // noncestr and turning the timestamp into a string, then hands it to WXManager.
                // The progress dialog stays up until onResume.
                if (Code.setCode(this, result)) {
                    payInfo = new PayInfo();
                    payInfo.appid = result.appid;
                    payInfo.partnerid = result.partnerid;
                    payInfo.prepayid = result.prepayid;
                    payInfo.packageValue = result.packageValue;
                    payInfo.noncestr = result.noncestar;
                    payInfo.timestamp = result.timestamp + "";
                    payInfo.sign = result.sign;
                    Tools.showDialog(pd);
                    WXManager.instance().payOrder(this, payInfo);

                }
            }
            if (requestId == RequestUrl.orderquery) {
                // Server confirmation of the WeChat payment, reached through the public
                // requestorderquery.
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "支付成功!");
                    Tools.showDialog(dResult);
                } else {
                    com.cynono.gclibrary.utils.T.showShort(this,"支付失败！");
                }
            }
            if (requestId == RequestUrl.getAlipaySign) {
                // Stores the signed Alipay order content and its signature, then starts the SDK
                // through payoff.
                if (Code.setCode(this, result)) {
                    Tools.dimssDialog(pd);
                    signContent = result.signContent;
                    orlSign = result.sign;
                    payoff();
                }
            }
            if (requestId == RequestUrl.alipayOrderQuery) {
                // Server confirmation after the Alipay SDK reported status 9000.
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "支付成功!");
                    Tools.showDialog(dResult);
                } else {
                    Tools.isStrEmptyShow(this, "支付失败！");
                }
            }
            if (requestId == RequestUrl.shareMes) {
                // Share text, image and link are kept in Constant statics, which shareType() then
                // reads.
                if (Code.setCode(this, result)) {
                    Constant.shareTitle = result.shareTitle;
                    Constant.shareContent = result.shareContent;
                    Constant.shareImage = result.shareImage;
                    Constant.shareChain = result.shareChain;
                    shareType();
                }
            }
            if (requestId == RequestUrl.queryPayType) {
                // A card id of -1 hides that card's row. For orderType 0, the oil money, both card
                // rows, the payment title and the coupon row are hidden and status becomes -1.
                // setTotalPrice then runs for every order type and may change status again.
                if (Code.setCode(this, result)) {
                    myVipCardId = result.myVipCardId;
                    myOilCardId = result.myOilCardId;
                    myOilCardIdMoney = result.myOilCardIdMoney;

                    if(myVipCardId == -1){
                        llPay[4].setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                    if(myOilCardId == -1){
                        llPay[5].setVisibility(View.GONE);
                    }
                    if(order.orderType == 0){
                        llPay[3].setVisibility(View.GONE);
                        llPay[4].setVisibility(View.GONE);
                        llPay[5].setVisibility(View.GONE);
                        tvPayTitle.setVisibility(View.GONE);
                        llCount.setVisibility(View.GONE);
                        status = -1;
                   }
                   setTotalPrice();
                }
            }
            if (requestId == RequestUrl.payOnlyMyVipCard) {
                // Unlike the other branches, this one checks Code.SUCCESS directly and shows
                // result.error itself. Failure clears cardPwd.
                if (result.code == Code.SUCCESS) {
                    RxBus.getInstance().send(order);
                    Tools.showDialog(dResult);
                } else {
                    Tools.isStrEmptyShow(this, result.error);
                    cardPwd = "";
                }
            }
            if (requestId == RequestUrl.queryPayPassword) {
                Log.e("queryPayPassword",result.toString());
                // Password check succeeded: the payIndex row decides which payment continues, and
                // the success flag is passed on again. A reply code of 101 opens SetPwdActivity
                // with type 7; other failures stop here.
                if (Code.setCode(this, result)) {
                    if(payIndex == 3){
                        requestpayOnlyOilMoneny(Code.setCode(this, result));
                    }else if(payIndex == 5){
                        requestpayUserOilCard(Code.setCode(this, result));
                    }else if(payIndex == 4){
                        requestPayCard(Code.setCode(this, result));
                    }
                } else {
                    if (result.code == 101) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 7);
                        Tools.invoke(this, SetPwdActivity.class, bundle, false);
                    }
                }
            }
            if (requestId == RequestUrl.getPrizeCondition){
                Log.e("getPrizeCondition",result.toString());
                // The threshold goes through mHandler as a PRIZE_VALUE message, where initResult
                // builds the result dialog with it.
                if (Code.setCode(this, result)) {
                    Data data = result.data;
                    Message msg = new Message();
                    msg.what = PRIZE_VALUE;
                    msg.obj = data.getPrizeValue();
                    mHandler.sendMessage(msg);
                }
            }
        }
    }


    /**
     * With a payment password, opens NearOrderPayActivity with isCardPay 1; without one, opens
     * SetPwdActivity with type 7.
     */
    private void requestPayCard(boolean haspwd) {
        if(haspwd){
            isCardPay = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("isCardPay",isCardPay);
            Tools.invoke(this,NearOrderPayActivity.class,bundle,false);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Failures of the password check are silent. Any other failed request shows an order error
        // and closes the progress dialog.
        if (requestId != RequestUrl.queryPayPassword) {
            Tools.loadPage(loadingPage, 4);
            Tools.isStrEmptyShow(this, "订单出错了！");
            Tools.dimssDialog(pd);
        }
    }

    /**
     * Chooses the creation request by order type; an index other than 0, 1 or 2 requests nothing.
     */
    private void requestData() {
        if (index == 0) {
            requestmakeOrderByCommonStore();
        }
        if (index == 1) {
            requestmakeOrderByGroupBuy();
        }
        if (index == 2) {
            requestmakeOrderByDefaultStore();
        }
    }

    private void requestshareMes() {
        // The progress dialog shown here is closed when the share reply reaches onSuccess.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestshareMes(this), this);
    }

    private void getPrizeCondition() {
        mHttp.post(RequestUrl.requestgetPrizeCondition(this), this);
    }


    private void requestmakeOrderByGroupBuy() {
        // The group id is read from SharePreference, not from the bundle.
        Tools.loadPage(loadingPage, 1);
        mHttp.post(RequestUrl.requestmakeOrderByGroupBuy(this,
                SharePreference.getInstance(this).getGroupId(), needInvoice), this);
    }

    private void requestmakeOrderByDefaultStore() {
        Tools.loadPage(loadingPage, 1);
        mHttp.post(RequestUrl.requestmakeOrderByDefaultStore(this, needInvoice), this);
    }

    private void requestmakeOrderByCommonStore() {
        Tools.loadPage(loadingPage, 1);
        mHttp.post(RequestUrl.requestmakeOrderByCommonStore(this,
                storeEnergyId, count, energyPrice, oldEnergyPrice,
                storeId, serviceManId, carId, needInvoice), this);
    }

    /**
     * Needs a chosen location; sends the order number with the location id.
     */
    private void requestsetOrderLocation() {
        if (Tools.isObjectEmpty(userLocation)) {
            Tools.isStrEmptyShow(this, "地址不能为空");
        } else {
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestsetOrderLocation(this,
                    order.orderNum, userLocation.id), this);
        }
    }

    private void requestmyOilMoney() {
        // Default-store orders cannot be paid before an address is chosen; otherwise the oil
        // balance is fetched first.
        if((index==2) && Tools.isObjectEmpty(userLocation)){
            Tools.isStrEmptyShow(this, "你还没有选择地址");
        } else {
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestmyOilMoney(this), this);
        }
    }

    /**
     * Oil money needs a nonzero balance that covers the displayed total. For example, a balance of
     * 150 against "120.0" goes on to the password check, and a balance of 100 gives the not-enough
     * message. With payIndex 3 and a balance of 0, the call falls to payWay, which asks for
     * another method. The vip card skips any balance check, the oil card uses myOilCardIdMoney,
     * and rows 0 to 2 go straight to payWay.
     */
    public void requestPay() {
        if (payIndex == 3&&oilMoney!=0) {
            if (oilMoney>=Double.parseDouble(tvTotalPrice.getText().toString())) {
                requestqueryPayPassword();
            } else {
                if (payIndex == -1) {
                    Tools.isStrEmptyShow(this, "请选择支付方式!");
                } else {
                    Tools.isStrEmptyShow(this, "油币不足，请选择其他支付方式!");
                }
            }
        }else if(payIndex == 4){
            requestqueryPayPassword();
        }else if (payIndex == 5) {
            if (myOilCardIdMoney >= Double.parseDouble(tvTotalPrice.getText().toString())) {
                requestqueryPayPassword();
            } else {
                if (payIndex == -1) {
                    Tools.isStrEmptyShow(this, "请选择支付方式!");
                } else {
                    Tools.isStrEmptyShow(this, "油卡余额不足，请选择其他支付方式!");
                }
            }
        }
        else{
            payWay();
        }
    }

    private void requestqueryPayPassword() {
        // The token comes from SharePreference; the reply routes on payIndex in onSuccess.
        mHttp.post(RequestUrl.requestqueryPayPassword(this, SharePreference.getInstance(this).getToken()), this);
    }



    private void requestqueryPayType() {
        // storeId was replaced by order.storeId in initOrder just before this call.
        mHttp.post(RequestUrl.requestqueryPayType(this, storeId), this);
    }


    public void requestpayOnlyMyVipCard() {
        Tools.showDialog(pd);
        // Sends cardPwd with myVipCardId, which a card chosen through RxBus may have replaced.
        mHttp.post(RequestUrl.requestpayOnlyMyVipCard(this, order.orderNum, cardPwd, myVipCardId), this);
    }


    /**
     * With a password set but no oilPwd given, the request goes without a password only when the
     * user's no-password limit is at least oldPrice and that option is switched on (flag 1). For
     * example, a limit of 200 against an oldPrice of 150 qualifies. Otherwise NearOrderPayActivity
     * opens, and a user without a password is sent to SetPwdActivity with type 7.
     */
    public void requestpayOnlyOilMoneny(boolean hasPwd) {
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if(hasPwd){
            if (Tools.isStrEmpty(oilPwd)) {
                if ((user.payOilMoneyNoPassword >= order.oldPrice&&user.isSartpayOilMoneyNoPassword == 1)) {
                    Tools.showDialog(pd);
                    mHttp.post(RequestUrl.requestpayOnlyOilMoneny(this, order.orderNum, oilPwd), this);
                } else {
                    Tools.invoke(this, NearOrderPayActivity.class, null, false);
                }
            } else{
                Tools.showDialog(pd);
                mHttp.post(RequestUrl.requestpayOnlyOilMoneny(this, order.orderNum, oilPwd), this);
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }


    }

    /**
     * Same password rules as the oil-money payment, but the no-password limit is compared with
     * order.totlePrice instead of oldPrice.
     */
    public void requestpayUserOilCard (boolean hasPwd) {
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if(hasPwd){
            if (Tools.isStrEmpty(oilPwd)) {
                if ((user.payOilMoneyNoPassword >= order.totlePrice && user.isSartpayOilMoneyNoPassword == 1)) {
                    Tools.showDialog(pd);
                    mHttp.post(RequestUrl.requestpayUserOilCard(this, order.orderNum, oilPwd), this);
                } else {
                    Tools.invoke(this, NearOrderPayActivity.class, null, false);
                }
            } else {
                Tools.showDialog(pd);
                mHttp.post(RequestUrl.requestpayUserOilCard(this, order.orderNum, oilPwd), this);
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }

    }


    private void requestinitThirdPay() {
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (Tools.isStrEmpty(oilPwd)) {
            if ((user.isStartMessage != 0&&!(user.payOilMoneyNoPassword<oilMoney))) {
                Tools.showDialog(pd);
                mHttp.post(RequestUrl.requestinitThirdPay(this, order.orderNum, oilPwd, oilMoney), this);
            } else {
                Tools.invoke(this, NearOrderPayActivity.class, null, false);
            }
        } else {
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestinitThirdPay(this, order.orderNum, oilPwd, oilMoney), this);
        }
    }

    /**
     * Only Alipay (0) and WeChat (1) start a payment; bank shows a not-yet-open message and any
     * other row asks for another method.
     */
    private void payWay() {
        if (payIndex == 0) {
            requestgetAlipaySign();
        } else if (payIndex == 1) {
            requestorderNum();
        } else if (payIndex == 2) {
            Tools.isStrEmptyShow(this, "银联尚未开通");
        } else {
            Tools.isStrEmptyShow(this, "请选择其它支付方式!");
        }
    }

    private void setPrice() {
        if(payIndex==1&&status==1){

        }
    }

    /**
     * WeChat amount is the displayed total parsed back from tvTotalPrice, sent with the coupon
     * status.
     */
    private void requestorderNum () {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestpayByWechat(this, order.orderNum,
                Double.valueOf(Double.parseDouble(tvTotalPrice.getText().toString())), status), this);
    }

    /**
     * Public so that code outside this class can ask the server to confirm a WeChat payment; the
     * reply is handled in onSuccess.
     */
    public void requestorderquery() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestorderquery(this, order.orderNum), this);
    }

    private void requestgetAlipaySign () {
        Tools.showDialog(pd);
        // Alipay sign request with the same displayed amount and coupon status as the WeChat path.
        mHttp.post(RequestUrl.requestgetAlipaySign(this, order.orderNum, Double.valueOf(Double.parseDouble(tvTotalPrice.getText().toString())),status), this);
    }

    private void requestalipayOrderQuery() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestalipayOrderQuery(this, order.orderNum), this);
    }

    private void requestpayOilByWechat() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestpayOilByWechat(this, order.orderNum, order.totlePrice), this);
    }

    /**
     * Builds the order string as signContent + "&sign=" + orlSign. PayTask.payV2 blocks, so it
     * runs on a new thread, with true asking the SDK to show its own loading view. The result map
     * goes back to mHandler.
     */
    private void payoff() {
        Tools.showDialog(pd);
        final String orderInfo = signContent + "&sign=" + orlSign;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(NearOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread, so these messages run there even though the Alipay result is
     * posted from the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        com.cynono.gclibrary.utils.T.showShort(getApplicationContext(), "支付成功");
                        // An SDK-side success is then confirmed with the server, and that reply
                        // shows the result dialog.
                        requestalipayOrderQuery();
                    } else {
                        com.cynono.gclibrary.utils.T.showShort(getApplicationContext(), "支付失败");
                    }
                    break;
                }
                case PRIZE_VALUE:
                    // Stores the threshold that addClickablePart compares with oldPrice, then
                    // builds the result dialog.
                    prizeValue = (Double) msg.obj;
                    Log.e("prizeValue--",prizeValue.toString());
                    initResult();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing without an order. Otherwise it fetches the prize condition, shows the order
     * number, the user's oil balance in the oil row label and oldPrice, and refreshes the list. It
     * then takes storeId from the order before asking which cards can pay.
     */
    private void initOrder() {
        if (!Tools.isObjectEmpty(order)) {
            Log.e("order---query",order.toString());
            getPrizeCondition();
            tvNo.setText(order.orderNum);
            User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
            if (!Tools.isObjectEmpty(user)) {
                tvCountPrice[3].setText("" + user.oilMoney);
            }
            tvShopPrice.setText("￥" + order.oldPrice);
            tvShopPrice.setVisibility(View.VISIBLE);
            nearOrderDetailAdapter.notifyDataSetChanged();
            storeId = order.storeId;
            Log.e("order---query","zhunbeichaxun!!!!!!!!!!!!!!!!");
            requestqueryPayType();//查询是否绑定卡
        }
    }

    /**
     * Public entry for a chosen location; it is stored first because the setOrderLocation reply
     * shows it.
     */
    public void updateAddress(UserLocation o) {
        userLocation = o;
        requestsetOrderLocation();
    }

    /**
     * Share dialog at 70% of the screen width. Each target sets shareType, closes the dialog and
     * fetches the share content, and closing the dialog in any way finishes the activity.
     */
    private void initShare() {
        View view = View.inflate(this, R.layout.dialog_share, null);
        PercentLinearLayout llQQ = (PercentLinearLayout) view.findViewById(R.id.ll_qq);
        PercentLinearLayout llWechat = (PercentLinearLayout) view.findViewById(R.id.ll_we_chat);
        TextView view1 = (TextView) view.findViewById(R.id.tv_notice);
        dShare = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 0;
                Tools.dimssDialog(dShare);
                requestshareMes();
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                Tools.dimssDialog(dShare);
                requestshareMes();
            }
        });
        dShare.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Tools.invokeBack(NearOrderDetailActivity.this, true);
            }
        });
    }

    /**
     * QQ gets the title, text, link and image from Constant. WeChat, only if installed, gets the
     * download link with the app icon, and the send is retried once if it throws.
     */
    private void shareType() {
        if (shareType == 0) {
            QqLoginUtils.shareToQQ(this, Constant.shareTitle, Constant.shareContent, Constant.shareChain, Constant.shareImage);
        }
        if (shareType == 1) {
            if (WXManager.instance().isWXAppInstalled()) {
                try {
                    WXManager.instance().sendWebPageToWX(false, Constant.appDwonUrl, R.mipmap.icon, Constant.shareTitle, Constant.shareContent);
                } catch (Exception e) {
                    WXManager.instance().sendWebPageToWX(false, Constant.appDwonUrl, R.mipmap.icon, Constant.shareTitle, Constant.shareContent);
                }
            } else {
                Tools.isStrEmptyShow(this, getString(R.string.wechat_not_installed));
            }
        }
    }

    /**
     * Rebuilds dResult each time the prize threshold arrives. The close icon and the home link
     * both leave through MainActivity, and dismissal finishes this screen. LinkMovementMethod is
     * what makes the ClickableSpan parts of the content respond to taps.
     */
    public void initResult() {
        View view = View.inflate(this, R.layout.dialog_result, null);
        TextView tvDtitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDcontent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvDgo = (TextView) view.findViewById(R.id.tv_go);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        TextView tvDLink = (TextView) view.findViewById(R.id.tv_link);
        dResult = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        tvDtitle.setText("支付成功！");
        tvDcontent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDcontent.setText(addClickablePart("评论", "去抽奖"), TextView.BufferType.SPANNABLE);
        tvDgo.setText("返回到");
        tvDLink.setText("首页");
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Tools.dimssDialog(dResult);
                isShowShare = true;
                BuddhismApp.buddhismApp.exitOfMain();
                Tools.invoke(NearOrderDetailActivity.this, MainActivity.class, null, false);
            }
        });
        tvDLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Tools.dimssDialog(dResult);
                isShowShare = true;
                BuddhismApp.buddhismApp.exitOfMain();
                Tools.invoke(NearOrderDetailActivity.this, MainActivity.class, null, false);
            }
        });
        dResult.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                BuddhismApp.buddhismApp.exitOfMain();
                Tools.invokeBack(NearOrderDetailActivity.this, true);
            }
        });
    }

    /**
     * The two links appear only when prizeValue is known and oldPrice reaches it; otherwise the
     * text is just a plain "payment done". With the arguments used, the prefix is 21 characters,
     * so the comment span covers 21 to 23 and the lottery span covers the last 3 characters, 32 to
     * 35.
     */
    private SpannableStringBuilder addClickablePart(String str,String str2) {
        String  forString = "温馨提示: 支付成功以后,可以对商家进行 ";
        String forString2 = ",并有一次抽奖机会";


        if(prizeValue!=null){
            L.i("111");
            if (order.oldPrice>=prizeValue){
                L.i("222");
                spanStr = new SpannableString(forString+str+forString2+str2);
                ssb = new SpannableStringBuilder(spanStr);
                ssb.setSpan(new ClickableSpan() {
                    @Override public void onClick(View widget) {
                        Tools.dimssDialog(dResult);
                        isShowShare = true;
                        // Only common-store orders (index 0) can be commented; other types get a
                        // message.
                        if (index == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", order.orderNum);

                            Tools.invoke(NearOrderDetailActivity.this, NearStoreCommentActivity.class, bundle, false);
                        } else {
                            Tools.isStrEmptyShow(NearOrderDetailActivity.this, "该订单没有评论");
                        }
                    }

                    @Override public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.title_bg));
                        ds.setUnderlineText(false);
                        ds.bgColor = Color.WHITE;
                    }
                }, forString.length(), forString.length() + (str).length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ClickableSpan() {
                    @Override public void onClick(View widget) {
                        isShowShare = true;
                        Tools.dimssDialog(dResult);
                        // Lottery also needs index 0 and passes the order number the same way as
                        // the comment link.
                        if(index == 0){
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum",order.orderNum);
                            Tools.invoke(NearOrderDetailActivity.this, NearOrderLotteryActivity.class, bundle, true);
                        }else{
                            Tools.isStrEmptyShow(NearOrderDetailActivity.this, "该订单没有抽奖");
                        }
                    }

                    @Override public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.title_bg));
                        ds.setUnderlineText(false);
                        ds.bgColor = Color.WHITE;
                    }
                },spanStr.length()-str2.length(),spanStr.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                L.i("333");
                spanStr = new SpannableString("订单支付完成");
                ssb = new SpannableStringBuilder(spanStr);
            }
        }else {
            L.i("444");
            spanStr = new SpannableString("订单支付完成");
            ssb = new SpannableStringBuilder(spanStr);
        }
        return ssb;
    }


    /**
     * Used for a passed-in order. All four item lists are merged into one goods list, which is not
     * cleared first because this runs once from initData. The coupon label is set later by the
     * queryPayType reply.
     */
    private void initOrderData() {
        if (!Tools.isListEmpty(order.groupBuyItems)) {
            for (GroupBuyItem groupBuyItem : order.groupBuyItems) {
                Good good = new Good();
                good.id = groupBuyItem.groupBuy.id;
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
        initOrder();
    }
    @Override
    protected void onDestroy() {
        // Stops the RxBus subscription, clears the static handle only if it is still this
        // instance, and closes a showing result dialog. It then asks the shop screen, if its
        // static instance exists, to reload the cart, ignoring any error.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        if (nearOrderDetailActivity == this) {
            nearOrderDetailActivity = null;
        }
        if (dResult != null && dResult.isShowing()) {
            Tools.dimssDialog(dResult);
        }
        try {
            HomeShopActivity.homeShopActivity.requestmyDefaultStoreCart();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void getQShareSuccess() {
        // Both QQ share callbacks close the progress dialog opened by the share request.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, "分享成功!");
    }

    @Override
    public void getQShareFail(String error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ share result is forwarded, matched by shareType 0 and request code 10103;
        // other results are ignored here.
        if (shareType == 0 && requestCode == 10103) {
            QqLoginUtils.comeBackShare(requestCode, resultCode, data);
        }
    }


    private void initRxBus() {
        // Events arrive on the main thread. Only MyVipCard is handled: its id replaces
        // myVipCardId, cast to int, and its name appears in the card row label. Other events, such
        // as the Order this screen sends, are ignored.
        rxSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof MyVipCard) {
                    myVipCard = (MyVipCard) o;
                    myVipCardId = (int) myVipCard.id;
                    tvCountPrice[4].setText(myVipCard.name);
                    tvCountPrice[4].setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
