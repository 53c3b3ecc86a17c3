/*
 * Checkout screen for an energy order: it builds the order summary from the launch bundle, loads
 * the user's balances, lets the user pick one of six pay ways with optional coupons, then creates
 * the order and completes payment. Control runs initData, then requestQueryBalance, then
 * changePayWay; the pay button runs requestmakeOrderByCommonStore2, whose response leads to the
 * pay-password dialog, the Alipay SDK on a worker thread, or the WeChat SDK. Each confirmed
 * payment leads to getPrizeCondition, whose value goes through mHandler to open the success
 * screen. Responses are dispatched by request code and share PAYWAY, orderNum, order,
 * selectPositions, couponPacks1 and discountType.
 */
package com.cynono.fighting.activity.activitynew.update253;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jungly.gridpasswordview.GridPasswordView;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.RegisterActivity;
import com.cynono.fighting.activity.SetPwdActivity;
import com.cynono.fighting.activity.activitynew.NewActivityPaySucces;
import com.cynono.fighting.activity.activitynew.NewMineFragment;
import com.cynono.fighting.activity.activitynew.update253.adapter.LvForPayDiscountItem;
import com.cynono.fighting.activity.activitynew.update253.myclass.CouponPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.Data;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.jsonparser.JsonParser;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.net.request.HttpHelperUser3;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The screen is its own click listener. The pay button and coupon row are enabled or disabled by
 * attaching or removing this listener, so a view without it simply ignores taps.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    private CustomProgressDialog makeOrder;
    /**
     * True while the password dialog may be closed by its cancel icon. onInputFinish sets it false
     * during verification, and an error reopen or a failed payment request sets it back to true.
     */
    public boolean didi = true;
    /**
     * Selected pay way: 1 oil depot, 2 oil coin, 3 oil card, 6 oil coupon, 4 Alipay, 5 WeChat, 0
     * none. pay, onSuccess and the dialogs all branch on it.
     */
    private int PAYWAY = 0;
    private LinearLayout llLeft;
    private TextView titleCenterTv;
    private TextView tvOrderType;
    private TextView tvStoreName;
    private TextView tvOilType;
    private TextView tvOilNumber;
    private TextView tvOilPrice;
    private TextView tvOilTotal;
    private TextView tvOrderTotalMoney;
    private LinearLayout llPayByOilDepot;
    private TextView tvOilDepotVacancy;
    private LinearLayout llPayByOilCoin;
    private TextView tvOilCoinVacancy;
    private LinearLayout llPayByOilQuan;
    private TextView tvOilQuanVacancy;
    private LinearLayout llPayByOilCard;
    private TextView tvOilCardVacancy;
    private LinearLayout llPayByAlipay;
    private LinearLayout llPayByWechat;
    private RelativeLayout rlPayDiscount;
    private TextView tvDiscountMoney;
    private TextView tvPayMoneyBt;
    private TextView tvPayWayBt;
    /**
     * Static handle to the live instance, used as the context inside anonymous listeners and the
     * Alipay thread, and as the listener restored on the coupon row. onDestroy clears it.
     */
    public static PayActivity payActivity;
    private Button btToPay;
    /**
     * Order parameters copied from the bundle in initData and sent unchanged with the make-order
     * request.
     */
    private Long storeEnergyId;
    private Long carId;
    private Double count;
    private Double energyPrice;
    /**
     * Pre-discount total, sent with the order and passed to the success screen as payMoney.
     */
    private double oldEnergyPrice;
    private Long storeId;
    private Result resultStr;
    private Long serviceManId;
    /**
     * 1 when the screen was opened from a scanned string, so fields are read from makeOrderResult
     * directly. 2 when it was opened with an existing order, so fields are read from
     * makeOrderResult.order. Every later read picks its shape by this value.
     */
    private int orderType;
    /**
     * what code for the message that carries the prize threshold to mHandler; it differs from
     * SDK_PAY_FLAG (1).
     */
    private static final int PRIZE_VALUE = 2;
    /**
     * Created on the thread that builds the activity, so messages posted from the Alipay worker
     * thread or from response callbacks are handled on that thread, where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // payV2 returns a map that PayResult wraps; its resultStatus string decides
                    // the branch.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as paid here, and even then the server is asked to
                    // confirm the order before the success path runs. Any other status just resets
                    // ispaying.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showShort(getApplicationContext(), "支付成功");
                        requestalipayOrderQuery(orderNum);//订单状态查询
                    } else {
                        T.showShort(getApplicationContext(), "支付失败");
                        ispaying = false;
                    }
                    break;
                }

                case PRIZE_VALUE:
                    // The prize value arrives either from the getPrizeCondition response or as
                    // Double.MAX_VALUE when that request fails.
                    prizeValue = (Double) msg.obj;
                    Log.e("prizeValue--", prizeValue.toString() + "");
                    Bundle bundle = new Bundle();
                    bundle.putDouble("prizeValue", prizeValue);
                    bundle.putDouble("payMoney", oldEnergyPrice);
                    bundle.putString("storeName", tvStoreName.getText().toString());
                    bundle.putString("orderNum", orderNum);
                    // order holds the make-order response by now, since payment is only reachable
                    // after that request succeeded.
                    bundle.putInt("orderType", order.orderType);
                    bundle.putDouble("discountValue", discountValue);
                    // Opens the success screen with the summary bundle. The last argument is true
                    // here, unlike the false used when opening the password screens.
                    Tools.invoke(payActivity, NewActivityPaySucces.class, bundle, true);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Replaced by the make-order response; until then it is an empty Order.
     */
    private Order order = new Order();
    private boolean isQuanEnable = true;//记录油券对于当前加油站是否可用
    private CustomProgressDialog wechatPay;
    private String orlSign;
    private String signContent;
    private Double prizeValue;
    private Result makeOrderResult;
    /**
     * Set from the bundle for an existing order, otherwise first set by the make-order response.
     * Every pay, sign and query request sends it.
     */
    private String orderNum = "";
    private CustomProgressDialog loading;
    /**
     * what code for the Alipay results that payoff's worker thread posts.
     */
    private final static int SDK_PAY_FLAG = 1;
    /**
     * Sent with the Alipay sign and WeChat pay requests; see requestgetAlipaySign.
     */
    private int status = 0;
    /**
     * Type of the coupon that goes with the order: 0 for none, otherwise the type (1, 2 or 3) of a
     * selected coupon. Type 3 also sends discountId and charges the discount money fields instead
     * of the 95 ones.
     */
    private int discountType;
    /**
     * Count of already selected type-3 coupons, recomputed on each tap of an unselected type-3
     * coupon in the dialog.
     */
    private int discountnum;
    /**
     * oilDiscountId values of the selected coupons, filled only for type 3. It is sent as
     * List.toString(), for example "[12, 15]".
     */
    private List<Long> discountId = new ArrayList<>();
    /**
     * Set while a selected type-3 coupon is tapped. It is true only when the usable list holds no
     * type-1 or type-2 coupon.
     */
    private boolean canCancelyhj = false;
    /**
     * Tells the couponList response which request it answers: 1 for the automatic pick made by
     * changePayWay, 2 for the two-step load started by the coupon row.
     */
    private int discountp;
    /**
     * Sum of the selected coupon values, applied by changeDiscount and passed to the success
     * screen.
     */
    private Double discountValue = 0.00;

    private TextView tvOilDepotWarning;
    private TextView tvOilCoinWarning;
    private TextView tvOilQuanWarning;
    private TextView tvOilCardWarning;
    private ImageView ivSelectOilDepot;
    private ImageView ivSelectOilCoin;
    private ImageView ivSelectOilQuan;
    private ImageView ivSelectOilCard;
    private ImageView ivSelectAlipay;
    private ImageView ivSelectWechat;
    /**
     * Pre-discount total. It is shown briefly as a raw number before changeDiscount overwrites the
     * pay label with a formatted amount.
     */
    private Double needPayMoney;
    /**
     * Balances filled by the queryBalance response. They stay 0.00 until then, so the first
     * changePayWay(1) in initData disables paying for any positive total.
     */
    private Double oilDepot = 0.00;
    private Double oilCoin = 0.00;
    private Double oilCard = 0.00;
    private Double oilFallMoney = 0.00;
    private Double staffDis;
    /**
     * Built from the payByWechat response and handed to WXManager.
     */
    private PayInfo payInfo;
    /**
     * oilDepotId from the balance response, sent with oil-depot payments.
     */
    private int myVipCardId;
    /**
     * Parallel to couponPacks1 by index: 1 marks a selected coupon, 0 an unselected one. The
     * dialog, its cancel icon, the pay button and changeDiscount all read it by that index.
     */
    public List<Integer> selectPositions = new ArrayList<>();
    private List<CouponPack> couponPacks1 = new ArrayList<>();
    private List<CouponPack> couponPacks2 = new ArrayList<>();
    /**
     * 1 when energyTypeName is "汽油", otherwise 2. Only scanned orders use it; existing orders send
     * energyTypeId instead.
     */
    private int energyType;
    /**
     * Kind of coupon list requested by the coupon row: 1 for usable, then 2 for unusable. This is
     * a different field from discountType.
     */
    private int DiscountType;
    /**
     * Active tab in the coupon dialog: 1 usable, 0 unusable. Item taps only change selections
     * while it is 1.
     */
    public int selectPosition = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    protected void initView() {
        llLeft = (LinearLayout) findViewById(R.id.ll_left);
        titleCenterTv = (TextView) findViewById(R.id.title_center_text);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);

        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvOilType = (TextView) findViewById(R.id.tv_oil_type);
        tvOilNumber = (TextView) findViewById(R.id.tv_oil_number);
        tvOilPrice = (TextView) findViewById(R.id.tv_oil_price);
        tvOilTotal = (TextView) findViewById(R.id.tv_oil_total);
        tvOrderTotalMoney = (TextView) findViewById(R.id.tv_order_total_money);
        llPayByOilDepot = (LinearLayout) findViewById(R.id.ll_pay_by_oil_depot);
        tvOilDepotVacancy = (TextView) findViewById(R.id.tv_oil_depot_vacancy);
        ivSelectOilDepot = (ImageView) findViewById(R.id.iv_select_oil_depot);
        llPayByOilCoin = (LinearLayout) findViewById(R.id.ll_pay_by_oil_coin);
        tvOilCoinVacancy = (TextView) findViewById(R.id.tv_oil_coin_vacancy);
        ivSelectOilCoin = (ImageView) findViewById(R.id.iv_select_oil_coin);
        llPayByOilQuan = (LinearLayout) findViewById(R.id.ll_pay_by_oil_quan);
        tvOilQuanVacancy = (TextView) findViewById(R.id.tv_oil_quan_vacancy);
        ivSelectOilQuan = (ImageView) findViewById(R.id.iv_select_oil_quan);
        llPayByOilCard = (LinearLayout) findViewById(R.id.ll_pay_by_oil_card);
        tvOilCardVacancy = (TextView) findViewById(R.id.tv_oil_card_vacancy);
        ivSelectOilCard = (ImageView) findViewById(R.id.iv_select_oil_card);
        llPayByAlipay = (LinearLayout) findViewById(R.id.ll_pay_by_alipay);
        ivSelectAlipay = (ImageView) findViewById(R.id.iv_select_alipay);
        llPayByWechat = (LinearLayout) findViewById(R.id.ll_pay_by_wechat);
        ivSelectWechat = (ImageView) findViewById(R.id.iv_select_wechat);
        rlPayDiscount = (RelativeLayout) findViewById(R.id.rl_pay_discount);
        tvDiscountMoney = (TextView) findViewById(R.id.tv_discount_money);
        tvPayMoneyBt = (TextView) findViewById(R.id.tv_pay_money_bt);
        tvPayWayBt = (TextView) findViewById(R.id.tv_pay_way_bt);
        btToPay = (Button) findViewById(R.id.bt_to_pay);

        // The four warnings use generic ids; this mapping ties tv_v3 to the oil card and tv_v4 to
        // the oil coupon.
        tvOilDepotWarning = (TextView) findViewById(R.id.tv_v1);
        tvOilCoinWarning = (TextView) findViewById(R.id.tv_v2);
        tvOilCardWarning = (TextView) findViewById(R.id.tv_v3);
        tvOilQuanWarning = (TextView) findViewById(R.id.tv_v4);


        titleCenterTv.setText("订单详情");
        titleCenterTv.setVisibility(View.VISIBLE);

        // Every row and the pay button route to onClick below. changePayWay later detaches the pay
        // button's listener when a balance is too low.
        llLeft.setOnClickListener(this);
        llPayByOilDepot.setOnClickListener(this);
        llPayByOilCoin.setOnClickListener(this);
        llPayByOilQuan.setOnClickListener(this);
        llPayByOilCard.setOnClickListener(this);
        llPayByAlipay.setOnClickListener(this);
        llPayByWechat.setOnClickListener(this);
        rlPayDiscount.setOnClickListener(this);
        btToPay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Published before any request so callbacks and listeners can use it.
        payActivity = this;
        // The loading and order-creation dialogs ignore outside taps; the WeChat dialog keeps its
        // default.
        loading = Tools.initCPD(this, "数据加载中...");
        loading.closeOutSideWindow(false);
        makeOrder = Tools.initCPD(this, "生成订单中...");
        makeOrder.closeOutSideWindow(false);
        wechatPay = Tools.initCPD(this, "微信支付中...");

        // Two launch shapes: a "ScanStr" JSON string for a new order (orderType 1), or a
        // serialized Result under "makeOrderResult" holding an existing order (orderType 2).
        // Without a bundle, orderType stays 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            scanStr = bundle.getString("ScanStr");
            if (scanStr != null) {
                // Parses the scanned JSON into a Result whose own fields hold the order
                // parameters.
                makeOrderResult = JsonParser.ParserResult(scanStr);

                // Stores the scanned store id and resets the saved order type to 0 in shared
                // preferences.
                SharePreference.getInstance(this).setStoreId(makeOrderResult.storeId);

                SharePreference.getInstance(this.getApplication()).setOrderType(0);

                storeEnergyId = makeOrderResult.storeEnergyId;
                count = makeOrderResult.count;
                energyPrice = makeOrderResult.price;
                oldEnergyPrice = makeOrderResult.oldPrice;
                storeId = makeOrderResult.storeId;
                serviceManId = makeOrderResult.serviceManId;
                staffDis = makeOrderResult.staffDis;
                orderType = 1;
            } else {
                makeOrderResult = (Result) bundle.getSerializable("makeOrderResult");
                staffDis = makeOrderResult.order.staffDis;
                orderType = 2;
                orderNum = makeOrderResult.order.orderNum;
                // An existing order is read through its first energy item only; every read in this
                // class uses get(0).
                storeEnergyId = makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.id;
                count = makeOrderResult.order.orderEnergyItems.get(0).count;
                energyPrice = makeOrderResult.order.orderEnergyItems.get(0).price;
                oldEnergyPrice = makeOrderResult.order.oldPrice;
                storeId = makeOrderResult.order.storeId;
                serviceManId = makeOrderResult.order.serviceMan.id;
                staffDis = makeOrderResult.order.staffDis;
            }
        }

        if (orderType == 1) {
            tvOrderType.setText("充能订单");
            tvStoreName.setText("");
            tvOilType.setText(makeOrderResult.energyTypeName);
            tvOilNumber.setText(makeOrderResult.energyName);
            tvOilPrice.setText("￥" + makeOrderResult.unitPrice + makeOrderResult.unit);
            // Estimated litres are the total divided by the unit price. For example, oldPrice
            // 200.00 and unitPrice 7.50 give "约26.67L".
            tvOilTotal.setText("约" + String.format("%.2f", makeOrderResult.oldPrice / makeOrderResult.unitPrice) + "L");
            tvOrderTotalMoney.setText("￥" + String.format("%.2f", makeOrderResult.oldPrice));

            needPayMoney = makeOrderResult.oldPrice;
        } else {
            tvOrderType.setText("充能订单");
            tvStoreName.setText(makeOrderResult.order.storeName);
            tvOilType.setText(makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeName);
            tvOilNumber.setText(makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.energyPack.name);
            tvOilPrice.setText("￥" + makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.price + makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.unit + "|" + makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeName);
            // For an existing order, the stored count is shown as it is, without formatting.
            tvOilTotal.setText("约" + makeOrderResult.order.orderEnergyItems.get(0).count + "L");
            tvOrderTotalMoney.setText("￥" + String.format("%.2f", makeOrderResult.order.oldPrice));

            needPayMoney = makeOrderResult.order.oldPrice;
        }

        // The default pay way is the oil depot. It runs again once the balances arrive.
        changePayWay(1);

        // The result lands in onSuccess under RequestUrl.queryBalance.
        requestQueryBalance();
    }

    /**
     * Sets PAYWAY, marks one icon selected and sets the label. Balance ways (1, 2, 3, 6) then
     * check the balance, ways 4 and 5 request coupons, and any other type clears the selection and
     * disables paying.
     */
    public void changePayWay(int type) {
        if (type == 1) {
            PAYWAY = 1;

            ivSelectOilDepot.setImageResource(R.mipmap.icon_pay_select);
            ivSelectOilCoin.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCard.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilQuan.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectAlipay.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectWechat.setImageResource(R.mipmap.icon_pay_unselect);
            tvPayWayBt.setText("油库支付: ");

            // Overwritten at once by changeDiscount, which for balance ways shows the full total
            // and clears coupon state.
            tvPayMoneyBt.setText(needPayMoney.toString());

            changeDiscount(discountValue);

            if (orderType == 1) {
                // Compares the pre-discount total with the depot balance. With oldPrice 120.00 and
                // oilDepot 100.00, the depot warning shows and the button turns gray with no
                // listener; an equal balance is enough to pay.
                if (makeOrderResult.oldPrice > oilDepot) {
                    tvOilDepotWarning.setVisibility(View.VISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);

                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    // Re-attaching the listener is what enables the button; the red background
                    // only signals it.
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            } else {
                // Same check for an existing order, using its stored total.
                if (makeOrderResult.order.oldPrice > oilDepot) {
                    tvOilDepotWarning.setVisibility(View.VISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            }

        } else if (type == 2) {
            PAYWAY = 2;

            ivSelectOilDepot.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCoin.setImageResource(R.mipmap.icon_pay_select);
            ivSelectOilCard.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilQuan.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectAlipay.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectWechat.setImageResource(R.mipmap.icon_pay_unselect);
            tvPayWayBt.setText("油币支付: ");

            tvPayMoneyBt.setText(needPayMoney.toString());
            changeDiscount(discountValue);

            if (orderType == 1) {
                // Same rule against the oil coin balance.
                if (makeOrderResult.oldPrice > oilCoin) {
                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.VISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            } else {
                if (makeOrderResult.order.oldPrice > oilCoin) {
                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.VISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            }
        } else if (type == 3) {
            PAYWAY = 3;

            ivSelectOilDepot.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCoin.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCard.setImageResource(R.mipmap.icon_pay_select);
            ivSelectOilQuan.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectAlipay.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectWechat.setImageResource(R.mipmap.icon_pay_unselect);
            tvPayWayBt.setText("油卡支付: ");

            tvPayMoneyBt.setText(needPayMoney.toString());
            changeDiscount(discountValue);

            if (orderType == 1) {
                // Same rule against the oil card balance.
                if (makeOrderResult.oldPrice > oilCard) {
                    tvOilCardWarning.setVisibility(View.VISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            } else {
                if (makeOrderResult.order.oldPrice > oilCard) {
                    tvOilCardWarning.setVisibility(View.VISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            }
        } else if (type == 6) {
            PAYWAY = 6;

            ivSelectOilDepot.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCoin.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCard.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilQuan.setImageResource(R.mipmap.icon_pay_select);
            ivSelectAlipay.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectWechat.setImageResource(R.mipmap.icon_pay_unselect);
            tvPayWayBt.setText("油券支付: ");

            tvPayMoneyBt.setText(needPayMoney.toString());
            changeDiscount(discountValue);

            if (orderType == 1) {
                // The coupon way is also refused when the station does not accept oil coupons
                // (isWine not 1), whatever the balance. The warning text tells the two cases
                // apart.
                if (makeOrderResult.oldPrice > oilFallMoney || !isQuanEnable) {
                    tvOilQuanWarning.setText(isQuanEnable ? "余额不足" : "该商家不支持油券支付");

                    tvOilQuanWarning.setVisibility(View.VISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilDepotWarning.setVisibility(View.INVISIBLE);

                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            } else {
                if (makeOrderResult.order.oldPrice > oilFallMoney || !isQuanEnable) {
                    tvOilQuanWarning.setText(isQuanEnable ? "余额不足" : "该商家不支持油券支付");

                    tvOilQuanWarning.setVisibility(View.VISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilDepotWarning.setVisibility(View.INVISIBLE);

                    btToPay.setOnClickListener(null);
                    btToPay.setBackgroundResource(R.color.gray);
                } else {
                    btToPay.setOnClickListener(this);
                    btToPay.setBackgroundColor(Color.parseColor("#EF1514"));

                    tvOilDepotWarning.setVisibility(View.INVISIBLE);
                    tvOilCoinWarning.setVisibility(View.INVISIBLE);
                    tvOilCardWarning.setVisibility(View.INVISIBLE);
                    tvOilQuanWarning.setVisibility(View.INVISIBLE);
                }
            }
        } else if (type == 4) {
            PAYWAY = 4;

            ivSelectOilDepot.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCoin.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCard.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilQuan.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectAlipay.setImageResource(R.mipmap.icon_pay_select);
            ivSelectWechat.setImageResource(R.mipmap.icon_pay_unselect);
            tvPayWayBt.setText("支付宝支付: ");

            tvPayMoneyBt.setText(needPayMoney.toString());
            // Marks the coupon response as the automatic pick, which selects the first usable
            // coupon and applies it. The discount row is only refreshed when at least one coupon
            // comes back.
            discountp = 1;
            requestCouponList(1);

            // The pay button is not re-enabled here. The couponList response re-attaches its
            // listener for ways 4 and 5, even when the list is empty.
            tvOilDepotWarning.setVisibility(View.INVISIBLE);
            tvOilCoinWarning.setVisibility(View.INVISIBLE);
            tvOilCardWarning.setVisibility(View.INVISIBLE);
            tvOilQuanWarning.setVisibility(View.INVISIBLE);

        } else if (type == 5) {
            PAYWAY = 5;

            ivSelectOilDepot.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCoin.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCard.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilQuan.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectAlipay.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectWechat.setImageResource(R.mipmap.icon_pay_select);
            tvPayWayBt.setText("微信支付: ");

            tvPayMoneyBt.setText(needPayMoney.toString());
            discountp = 1;
            requestCouponList(1);

            tvOilDepotWarning.setVisibility(View.INVISIBLE);
            tvOilCoinWarning.setVisibility(View.INVISIBLE);
            tvOilCardWarning.setVisibility(View.INVISIBLE);
            tvOilQuanWarning.setVisibility(View.INVISIBLE);
        } else {
            // Any other value leaves no pay way selected and paying disabled.
            PAYWAY = 0;

            ivSelectOilDepot.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCoin.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilCard.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectOilQuan.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectAlipay.setImageResource(R.mipmap.icon_pay_unselect);
            ivSelectWechat.setImageResource(R.mipmap.icon_pay_unselect);
            tvPayWayBt.setText("未选择支付方式");

            tvPayMoneyBt.setText("");

            btToPay.setOnClickListener(null);
            btToPay.setBackgroundResource(R.color.gray);

            tvOilDepotWarning.setVisibility(View.INVISIBLE);
            tvOilCoinWarning.setVisibility(View.INVISIBLE);
            tvOilCardWarning.setVisibility(View.INVISIBLE);
            tvOilQuanWarning.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pay ways 4 and 5 (Alipay, WeChat) show the coupon row and subtract value from the
     * pre-discount total, never going below zero. For example, oldPrice 200.00 with value 5.00 shows "￥195.00". Balance
     * pay ways 1, 2, 3 and 6 hide the row, show the full total and clear selectPositions. For them
     * discountValue ends at 0 and no coupon reaches the order request.
     */
    public void changeDiscount(Double value) {
        if (PAYWAY != 1 && PAYWAY != 2 && PAYWAY != 3 && PAYWAY != 6) {
            rlPayDiscount.setVisibility(View.VISIBLE);
            tvDiscountMoney.setText("- ￥" + String.format("%.2f", value));
            if (orderType == 1) {
                tvPayMoneyBt.setText("￥" + String.format("%.2f",Math.max(0, makeOrderResult.oldPrice-value)));
            } else {
                tvPayMoneyBt.setText("￥" + String.format("%.2f", Math.max(0, makeOrderResult.order.oldPrice-value)));
            }
        } else {
            rlPayDiscount.setVisibility(View.GONE);
            selectPositions.clear();
            Double aa = 0.0;
            for (int i = 0; i < selectPositions.size(); i++) {

                if (selectPositions.get(i) == 1) {//取出作比较
                    aa += couponPacks1.get(i).getValue();
                }
            }
            discountValue = aa;
            tvDiscountMoney.setText("- ￥" + String.format("%.2f",0.00));
            if (orderType == 1) {
                tvPayMoneyBt.setText("￥" + String.format("%.2f",makeOrderResult.oldPrice));
            } else {
                tvPayMoneyBt.setText("￥" + String.format("%.2f", makeOrderResult.order.oldPrice));
            }
        }
    }



    /**
     * Shows a bottom sheet at two-thirds of the screen height that lists coupons in two tabs.
     * Selections go into selectPositions by index into couponPacks1, and their total is applied
     * only when the cancel icon closes the sheet.
     */
    public void showChoseDiscount(final List<CouponPack> couponPacks1, final List<CouponPack> couponPacks2) {//选择优惠方式的对话框

        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_chose_discount_way, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ScrUtils.getScreenWidth(this), ScrUtils.getScreenHeight(this) * 2 / 3);

        // Working list owned by the adapter. The tabs swap its contents in place and notify the
        // adapter instead of building a new one.
        final List<CouponPack> couponPacks = new ArrayList<>();

        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final TextView tvCanUse = (TextView) view.findViewById(R.id.tv_can_use);
        final TextView tvCanNotUse = (TextView) view.findViewById(R.id.tv_can_not_use);
        ListView lvDiscountWay = (ListView) view.findViewById(R.id.lv_discount_way);

        couponPacks.clear();
        couponPacks.addAll(couponPacks1);
        final LvForPayDiscountItem lvForPayDiscountItem = new LvForPayDiscountItem(view.getContext(), couponPacks);
        lvDiscountWay.setAdapter(lvForPayDiscountItem);

        tvCanUse.setBackgroundResource(R.drawable.bg_br_ef1514_20dp);
        tvCanUse.setTextColor(Color.parseColor("#EF1514"));
        tvCanNotUse.setBackgroundResource(R.drawable.bg_br_666666_20dp);
        tvCanNotUse.setTextColor(Color.parseColor("#666666"));

        // Tab labels carry the list sizes; 3 usable and 1 unusable give "可用（3）" and "不可用（1）".
        tvCanUse.setText("可用（" + couponPacks1.size() + "）");
        tvCanNotUse.setText("不可用（" + couponPacks2.size() + "）");


        // Closing through the icon is the only path that commits. It sums the selected values, so
        // picks of 5.00 and 3.00 give 8.00, and with a 100.00 total the pay label reads "￥92.00".
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Double aa = 0.0;


                for (int i = 0; i < selectPositions.size(); i++) {

                    if (selectPositions.get(i) == 1) {//取出作比较
                        aa += couponPacks1.get(i).getValue();
                    }
                }


                discountValue = aa;

                changeDiscount(aa);
                dialog.dismiss();
                // The coupon row lost its listener when the load began; it gets it back here and
                // on cancel.
                rlPayDiscount.setOnClickListener(payActivity);
            }
        });

        tvCanUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponPacks.clear();
                couponPacks.addAll(couponPacks1);
                lvForPayDiscountItem.notifyDataSetChanged();
                tvCanUse.setBackgroundResource(R.drawable.bg_br_ef1514_20dp);
                tvCanUse.setTextColor(Color.parseColor("#EF1514"));
                tvCanNotUse.setBackgroundResource(R.drawable.bg_br_666666_20dp);
                tvCanNotUse.setTextColor(Color.parseColor("#666666"));

                // Item taps are only honoured on this tab.
                selectPosition = 1;
            }
        });

        tvCanNotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponPacks.clear();
                couponPacks.addAll(couponPacks2);
                lvForPayDiscountItem.notifyDataSetChanged();
                tvCanUse.setBackgroundResource(R.drawable.bg_br_666666_20dp);
                tvCanUse.setTextColor(Color.parseColor("#666666"));
                tvCanNotUse.setBackgroundResource(R.drawable.bg_br_ef1514_20dp);
                tvCanNotUse.setTextColor(Color.parseColor("#EF1514"));

                selectPosition = 0;
            }
        });

        lvDiscountWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Index i addresses couponPacks1 and selectPositions, which line up with the shown
                // rows only on the usable tab.
                if (selectPosition == 1) {
                    if (selectPositions.get(i) == 0) {

                        // Tapping an unselected coupon first drops conflicting picks. Type 1 keeps
                        // only other type-1 picks, type 2 keeps only other type-2 picks, and type
                        // 3 drops every type-1 and type-2 pick.
                        if (couponPacks1.get(i).getType() == 1) {
                            for (int k = 0; k < selectPositions.size(); k++) {

                                if (couponPacks1.get(k).getType() == 1) {

                                } else {
                                    selectPositions.set(k, 0);
                                }
                            }
                        } else if (couponPacks1.get(i).getType() == 2) {
                            for (int k = 0; k < selectPositions.size(); k++) {

                                if (couponPacks1.get(k).getType() != 2) {
                                    selectPositions.set(k, 0);
                                }
                            }
                        } else if (couponPacks1.get(i).getType() == 3) {
                            // Counts the type-3 picks already made while clearing types 1 and 2. A
                            // third type-3 pick is refused with a toast, so at most two stay
                            // selected; the clearing has already happened by then.
                            discountnum = 0;
                            for (int i2 = 0; i2 < selectPositions.size(); i2++) {
                                if (couponPacks1.get(i2).getType() == 1 || couponPacks1.get(i2).getType() == 2) {
                                    selectPositions.set(i2, 0);
                                }

                                if (couponPacks1.get(i2).getType() == 3) {
                                    if (selectPositions.get(i2) == 1) {
                                        discountnum = discountnum + 1;
                                    }
                                }
                            }
                            if (discountnum >= 2) {
                                Tools.isStrEmptyShow(payActivity, "最多只能使用两张优惠券！");
                                return;
                            }
                        }


                        // Marks the tapped coupon after the conflicting ones are cleared.
                        selectPositions.set(i, 1);
                    } else {

                        // Tapping a selected coupon releases a type-3 pick only when the usable
                        // list holds no type-1 or type-2 coupon, and then discountType resets to
                        // 0. Other types stay selected and can only be replaced by picking a
                        // conflicting coupon.
                        if (couponPacks1.get(i).getType() == 3) {
                            canCancelyhj = true;
                            for (CouponPack type : couponPacks1) {
                                if (type.getType() == 1 || type.getType() == 2) {
                                    canCancelyhj = false;
                                }
                            }
                            if (selectPositions.get(i) == 1 && canCancelyhj) {
                                selectPositions.set(i, 0);
                                discountType = 0;
                            }
                        } else {
                            selectPositions.set(i, 1);
                        }

                    }

                    // Skipped when a third type-3 pick is refused, since that path returns early.
                    lvForPayDiscountItem.notifyDataSetChanged();
                }
            }
        });


        // Dismissing by back or an outside tap only restores the row's listener. Picks made in the
        // dialog stay in selectPositions, but discountValue is not recomputed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                rlPayDiscount.setOnClickListener(payActivity);
            }
        });

        dialog.show();
    }

    /**
     * Current pay-password dialog. showInputPassword replaces it, and the payment callbacks
     * dismiss it.
     */
    public Dialog dialogps;//用于控制对话框显示

    /**
     * Shows the pay-password dialog at 80% of the screen width. With pwdValid false it reopens
     * after a rejected password with a red error and the cancel icon usable. Entering all digits
     * starts the payment through pay.
     */
    public void showInputPassword(boolean pwdValid, int payWay, String money) {//输入支付密码的对话框
        // Any previous dialog is dismissed first, so a reopen never stacks two.
        if (dialogps != null) {
            dialogps.dismiss();
        }
        dialogps = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_input_password, null);
        dialogps.setContentView(view);

        Window window = dialogps.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ScrUtils.getScreenWidth(this) * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogps.setCanceledOnTouchOutside(false);

        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final TextView tvPayWay = (TextView) view.findViewById(R.id.tv_pay_way);
        TextView tvPayMoney = (TextView) view.findViewById(R.id.tv_pay_money);
        TextView tv_forget_ps = (TextView) view.findViewById(R.id.tv_forget_ps);
        final TextView tvSurePassword = (TextView) view.findViewById(R.id.tv_sure_password);
        final GridPasswordView gpvGetPassword = (GridPasswordView) view.findViewById(R.id.gpv_get_password);

        tvSurePassword.setVisibility(View.INVISIBLE);

        if (payWay == 1) {
            tvPayWay.setText("油库支付");
        } else if (payWay == 2) {
            tvPayWay.setText("油币支付");
        } else if (payWay == 3) {
            tvPayWay.setText("油卡支付");
        } else if (payWay == 4) {
            tvPayWay.setText("支付宝支付");
        } else if (payWay == 5) {
            tvPayWay.setText("微信支付");
        } else if (payWay == 6) {
            tvPayWay.setText("油券支付");
        }

        // money is the pay label's text, already formatted with the currency sign.
        tvPayMoney.setText(money.toString());

        if (pwdValid) {
            tvSurePassword.setTextColor(Color.parseColor("#2BBBFF"));
        } else {
            tvSurePassword.setTextColor(Color.parseColor("#EF1514"));
            tvSurePassword.setText("支付密码错误，请重新输入！");
            tvSurePassword.setVisibility(View.VISIBLE);

            // After a failed attempt, the user may close the dialog again.
            didi = true;
        }


        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a password is being verified, the dialog refuses to close.
                if (didi) {
                    dialogps.dismiss();
                } else {
                    Tools.isStrEmptyShow(payActivity, "正在支付，请勿关闭");
                }
            }
        });

        tv_forget_ps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens RegisterActivity with type 6; the password-setup screens below use type 7.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                Tools.invoke(payActivity, RegisterActivity.class, bundle, false);
            }
        });

        gpvGetPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String s) {

            }

            @Override
            public void onInputFinish(String s) {
                // Blocks closing, shows the checking state and hides the digit grid until a
                // response dismisses or replaces the dialog.
                didi = false;
                tvSurePassword.setText("校验中......");
                tvSurePassword.setVisibility(View.VISIBLE);
                tvSurePassword.setTextColor(Color.parseColor("#2BBBFF"));
                gpvGetPassword.setVisibility(View.INVISIBLE);

                pay(gpvGetPassword.getPassWord());

            }
        });

        dialogps.show();
    }

    /**
     * Sends the password with the current order number for balance pay ways; oil-depot payments
     * also send myVipCardId. Ways 4 and 5 have no branch and send nothing.
     */
    public void pay(String password) {
        if (PAYWAY == 1) {
            mHttp.post(RequestUrl.requestpayOnlyMyVipCard(payActivity, orderNum, password, myVipCardId), this);
        } else if (PAYWAY == 2) {
            mHttp.post(RequestUrl.requestpayOnlyOilMoneny(payActivity, orderNum, password), this);
        } else if (PAYWAY == 3) {
            mHttp.post(RequestUrl.requestpayUserOilCard(payActivity, orderNum, password), this);
        } else if (PAYWAY == 6) {
            requestOilFallPay(orderNum, password);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // The back arrow finishes the screen without cancelling any request.
                finish();
                break;

            case R.id.ll_pay_by_oil_depot:
                changePayWay(1);
                break;
            case R.id.ll_pay_by_oil_coin:
                changePayWay(2);
                break;
            case R.id.ll_pay_by_oil_card:
                changePayWay(3);
                break;
            case R.id.ll_pay_by_oil_quan:
                changePayWay(6);
                break;
            case R.id.ll_pay_by_alipay:
                changePayWay(4);
                break;
            case R.id.ll_pay_by_wechat:
                changePayWay(5);
                break;

            // Two chained couponList requests follow. DiscountType 1 fills couponPacks1 (usable);
            // the response then switches DiscountType to 2 and requests again to fill couponPacks2
            // before the dialog opens. The row's listener is removed here to block repeat taps.
            // Closing the dialog or a failed coupon request restores it.
            case R.id.rl_pay_discount:

                rlPayDiscount.setOnClickListener(null);

                DiscountType = 1;
                couponPacks1.clear();
                couponPacks2.clear();
                discountp = 2;
                requestCouponList(DiscountType);
                break;

            case R.id.bt_to_pay:
                // The listener is removed to block repeat taps while the order is created. Both
                // the success and the failure handler for makeOrderByCommonStore2 re-attach it.
                btToPay.setOnClickListener(null);

                // Balance ways carry no coupon. changeDiscount cleared their selectPositions, so
                // the loop below leaves discountType at 0.
                if (PAYWAY == 1 || PAYWAY == 2 || PAYWAY == 3 || PAYWAY == 6) {
                    discountType = 0;
                }

                discountId.clear();

                // The last selected index wins; selections at 0 and 2 take the type of
                // couponPacks1.get(2).
                for (int i = 0; i < selectPositions.size(); i++) {
                    if (selectPositions.get(i) == 1) {
                        discountType = couponPacks1.get(i).getType();
                    }
                }

                // Only type 3 sends coupon ids. discountId was cleared above, so ids from an
                // earlier attempt are not repeated.
                if (discountType == 3) {
                    for (int i = 0; i < selectPositions.size(); i++) {

                        if (selectPositions.get(i) == 1) {
                            discountId.add(Long.valueOf(couponPacks1.get(i).getOilDiscountId()));
                        }
                    }
                }

                requestmakeOrderByCommonStore2();
                break;
        }
    }

    /**
     * The loading dialog shown here is dismissed in the queryBalance success branch or in
     * onFailure, which dismisses it for every request code.
     */
    public void requestQueryBalance() {
        if (orderType == 1) {
            // Scanned orders map the energy type name to 1 or 2; existing orders send the stored
            // energyTypeId.
            if (makeOrderResult.energyTypeName.equals("汽油")) {
                energyType = 1;
            } else {
                energyType = 2;
            }

            Tools.showDialog(loading);
            mHttp.post(RequestUrl.queryBalance(this, makeOrderResult.storeId, energyType), this);
        } else {

            Tools.showDialog(loading);
            mHttp.post(RequestUrl.queryBalance(this, makeOrderResult.order.storeId, makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeId.intValue()), this);
        }
    }

    private void requestmakeOrderByCommonStore2() {
        Tools.showDialog(makeOrder);
        // Carries the coupon choice: discountType, and discountId as List.toString(), such as
        // "[12, 15]", or "[]" when none is chosen.
        mHttp.post(RequestUrl.requestmakeOrderByCommonStore2(this, storeEnergyId, count, energyPrice,
                oldEnergyPrice, storeId, serviceManId, needInvoice, staffDis, orderNum, discountType, discountId.toString()), this);
    }

    /**
     * The parameter is the list kind (1 usable, 2 unusable) and shadows the discountType field.
     * The response is routed by discountp and DiscountType.
     */
    public void requestCouponList(int discountType) {
        if (orderType == 1) {
            if (makeOrderResult.energyTypeName.equals("汽油")) {
                energyType = 1;
            } else {
                energyType = 2;
            }

            mHttp.post(RequestUrl.couponList(this, makeOrderResult.storeId, staffDis, makeOrderResult.oldPrice, energyType,discountType), this);
        } else {
            mHttp.post(RequestUrl.couponList(this, makeOrderResult.order.storeId, staffDis, makeOrderResult.order.oldPrice, makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeId.intValue(),discountType), this);
        }
    }

    private boolean canPay = false;

    /**
     * Asks whether the user has a pay password. The answer is handled under
     * RequestUrl.queryPayPassword.
     */
    private void requestqueryPayPassword() {
        mHttp.post(RequestUrl.requestqueryPayPassword(this, SharePreference.getInstance(this).getToken()), this);
    }

    /**
     * Single callback for every mHttp request, dispatched by requestCode; each branch advances one
     * step of the flow.
     */
    @Override
    public void onSuccess(int requestCode, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestCode == RequestUrl.queryBalance) {
                // Dismissed before the code check, so a rejected response still removes the
                // spinner.
                Tools.dimssDialog(loading);
                if (Code.setCode(this, result)) {
                    tvOilDepotVacancy.setText("油库（可用：" + String.format("%.2f", result.oilDepot) + " ）");
                    oilDepot = result.oilDepot;
                    tvOilCoinVacancy.setText("油币（可用：" + String.format("%.2f", result.oilCoin) + " ）");
                    oilCoin = result.oilCoin;
                    tvOilCardVacancy.setText("油卡（可用：" + String.format("%.2f", result.oilCard) + " ）");
                    oilCard = result.oilCard;
                    tvOilQuanVacancy.setText("油券（可用：" + String.format("%.2f", result.oilFallMoney) + " ）");
                    oilFallMoney = result.oilFallMoney;

                    // Oil coupons are accepted only when isWine equals 1.
                    isQuanEnable = result.isWine == 1;

                    myVipCardId = result.oilDepotId;

                    // Re-runs the default check now that the real balances are known.
                    changePayWay(1);
                    // Hides the oil card row for a zero or negative card balance; nothing in this
                    // class shows it again.
                    if (oilCard <= 0){
                        llPayByOilCard.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == RequestUrl.makeOrderByCommonStore2) {
                // Re-attached before the code check, so a rejected order can be retried. The
                // button's background is left as it is.
                btToPay.setOnClickListener(this);
                Tools.dimssDialog(makeOrder);
                if (Code.setCode(this, result)) {
                    SharePreference.getInstance(this).setOrderType(0);

                    // From here on, orderNum and order describe the created order used by all
                    // payment requests.
                    orderNum = result.order.orderNum;
                    order = result.order;
                    if (PAYWAY == 1 || PAYWAY == 2 || PAYWAY == 3 || PAYWAY == 6) {
                        //查询是否设置了支付密码
                        requestqueryPayPassword();
                    } else if (PAYWAY == 4) {
                        // Coupon types 0, 1 and 2 charge the 95 money field; type 3 charges the
                        // discount money field. WeChat below follows the same rule.
                        if ( discountType == 1 || discountType == 2 || discountType == 0){
                            requestgetAlipaySign(orderNum, order.zhifubaoPay95Money);
                        }else {
                            requestgetAlipaySign(orderNum, order.zhifubaoPayDiscountMoney);
                        }
                    } else if (PAYWAY == 5) {
                        Tools.showDialog(wechatPay);
                        if ( discountType == 1 || discountType == 2 || discountType == 0){
                            requestorderNum(order.weixinPay95Money);
                        }else {
                            requestorderNum(order.weixinPayDiscountMoney);
                        }

                    }
                }
            } else if (requestCode == RequestUrl.couponList) {
                if (Code.setCode(this, result)) {
                    // For the third-party ways, any successful coupon response enables the pay
                    // button, even with an empty list.
                    if (PAYWAY == 4 || PAYWAY == 5) {
                        btToPay.setOnClickListener(this);
                        btToPay.setBackgroundColor(Color.parseColor("#EF1514"));
                    }
                    // discountp 1 is the automatic pick from changePayWay. The first coupon is
                    // applied by default and becomes the only entry in selectPositions.
                    if (discountp == 1) {
                        if (discountp == 1 && result.couponList.size() > 0) {
                            discountValue = result.couponList.get(0).getValue();

                            discountType = result.couponList.get(0).getType();
                            if (discountType == 3) {
                                discountId.add(Long.valueOf(result.couponList.get(0).getOilDiscountId()));
                            }
                            couponPacks1.addAll(result.couponList);
                            selectPositions.clear();
                            selectPositions.add(1);
                            changeDiscount(discountValue);
                        }
                    } else if (DiscountType == 1) {
                        // First half of the row's two-step load: it stores the usable coupons,
                        // resets selections so only index 0 is picked, then requests the unusable
                        // list.
                        DiscountType = 2;
                        couponPacks1.addAll(result.couponList);

                        for (int l = 0; l < couponPacks1.size(); l++) {

                            if (l == 0) {
                                // selectPositions grows to cover the list and reuses existing
                                // slots. When index 0 is newly added, its type also becomes
                                // discountType, and a type-3 coupon records its id.
                                if (selectPositions.size() <= l) {
                                    selectPositions.add(1);
                                    discountType = couponPacks1.get(l).getType();
                                    if (discountType == 3) {
                                        discountId.add(Long.valueOf(couponPacks1.get(l).getOilDiscountId()));
                                    }
                                } else {
                                    selectPositions.set(l, 1);
                                }
                            } else {
                                if (selectPositions.size() <= l) {
                                    selectPositions.add(0);
                                } else {
                                    selectPositions.set(l, 0);
                                }
                            }
                        }

                        requestCouponList(DiscountType);
                    } else {
                        // Second half: it stores the unusable coupons and opens the dialog with
                        // both lists.
                        couponPacks2.addAll(result.couponList);
                        showChoseDiscount(couponPacks1, couponPacks2);
                    }

                } else {
                    // A rejected coupon response restores the row so the user can try again.
                    rlPayDiscount.setOnClickListener(this);
                }
            } else if (requestCode == RequestUrl.queryPayPassword) {
                Log.e("queryPayPassword", result.toString());
                L.i("进来");
                // With a pay password, the per-way method opens the dialog. Code 101 means none is
                // set and opens the setup screen with type 7; other codes do nothing.
                if (result.code == Code.SUCCESS) {//有支付密码
                    if (PAYWAY == 1) {
                        // The boolean from Code.setCode chooses between the password dialog and
                        // the setup screen.
                        requestpayOnlyMyVipCard(Code.setCode(this, result));
                    } else if (PAYWAY == 2) {
                        requestpayOnlyOilMoneny(Code.setCode(this, result));
                    } else if (PAYWAY == 3) {
                        requestpayUserOilCard(Code.setCode(this, result));
                    } else if (PAYWAY == 6) {
                        requestOilFallPay(Code.setCode(this, result));
                    }
                } else if (result.code == 101) {//无支付密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 7);
                    Tools.invoke(this, SetPwdActivity.class, bundle, false);
                }
            } else if (requestCode == RequestUrl.payOnlyOilMoneny) {//校验支付密码
                if (Code.setCode(this, result)) {
                    // Oil coin success publishes the order on RxBus and asks NewMineFragment's
                    // static instance to refresh its money. Any exception there is swallowed, so
                    // the prize step still runs.
                    RxBus.getInstance().send(result.order);
                    try {
                        NewMineFragment.newMineFragment.requestmyOilMoney();
                    } catch (Exception e) {

                    }
                    getPrizeCondition();
                } else {
                    // A rejected password reopens the dialog in its error state with the same
                    // amount.
                    dialogps.dismiss();
                    showInputPassword(false, PAYWAY, tvPayMoneyBt.getText().toString());
                }
            } else if (requestCode == RequestUrl.payOnlyMyVipCard) {//校验支付密码
                if (Code.setCode(this, result)) {
                    // Sends the stored order field, while the oil coin branch sends result.order.
                    RxBus.getInstance().send(order);
                    getPrizeCondition();
                } else {
                    dialogps.dismiss();
                    showInputPassword(false, PAYWAY, tvPayMoneyBt.getText().toString());
                }
            } else if (requestCode == RequestUrl.payUserOilCard) {//校验支付密码
                if (Code.setCode(this, result)) {
                    // Oil card success goes straight to the prize step without an RxBus event.
                    getPrizeCondition();

                } else {
                    dialogps.dismiss();
                    showInputPassword(false, PAYWAY, tvPayMoneyBt.getText().toString());
                }
            } else if (requestCode == RequestUrl.getPrizeCondition) {
                Log.e("getPrizeCondition", result.toString());
                // On success, the prize value goes to mHandler, which opens the success screen.
                // The password and WeChat dialogs are dismissed here.
                if (Code.setCode(this, result)) {
                    Data data = result.data;
                    Message message = new Message();
                    message.what = PRIZE_VALUE;
                    message.obj = data.getPrizeValue();
                    mHandler.sendMessage(message);
                    if (dialogps != null) {
                        dialogps.dismiss();
                    }

                    Tools.dimssDialog(wechatPay);
                }
            } else if (requestCode == RequestUrl.getAlipaySign) {
                if (Code.setCode(this, result)) {
                    // payoff joins signContent and sign into the order string that it passes to
                    // the Alipay SDK.
                    signContent = result.signContent;
                    orlSign = result.sign;

                    payoff();

                }
            } else if (requestCode == RequestUrl.alipayOrderQuery){
                // Only an order the server confirms reaches the prize step.
                if (Code.setCode(this, result)) {
                    getPrizeCondition();
                }
                else {
                    Tools.isStrEmptyShow(this,"支付失败！");
                }
            } else if (requestCode == RequestUrl.payByWechat) {
                if (Code.setCode(this, result)) {
                    // Copies the WeChat prepay fields into PayInfo and turns the timestamp into a
                    // string. The WeChat progress dialog stays up until a later callback dismisses
                    // it.
                    payInfo = new PayInfo();
                    payInfo.appid = result.appid;
                    payInfo.partnerid = result.partnerid;
                    payInfo.prepayid = result.prepayid;
                    payInfo.packageValue = result.packageValue;
                    payInfo.noncestr = result.noncestar;
                    payInfo.timestamp = result.timestamp + "";
                    payInfo.sign = result.sign;
                    WXManager.instance().payOrder(this, payInfo);
                } else {
                    Tools.dimssDialog(wechatPay);
                }
            } else if (requestCode == RequestUrl.orderquery) {
                // orderquery and weChatOrderQuery both confirm a WeChat payment; only this one
                // dismisses the progress dialog on failure.
                if (Code.setCode(this, result)) {
                    getPrizeCondition();
                } else {
                    Tools.isStrEmptyShow(this, "订单未支付！");
                    wechatPay.dismiss();
                }
            } else if (requestCode == RequestUrl.weChatOrderQuery) {
                if (Code.setCode(this, result)) {
                    getPrizeCondition();
                } else {
                    Tools.isStrEmptyShow(this, "订单未支付！");
                }
            }
        }
    }

    /**
     * Joins the signed content with "&sign=" and calls PayTask.payV2 on a new thread, since that
     * call blocks until the Alipay flow ends. The result map comes back through mHandler as
     * SDK_PAY_FLAG.
     */
    private void payoff() {
        final String orderInfo = signContent + "&sign=" + orlSign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(payActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onFailure(int requestCode, Throwable error) {
        // Handles network failures by request code. The loading dialog is dismissed whatever the
        // code.
        Tools.dimssDialog(loading);
        if (requestCode == RequestUrl.makeOrderByCommonStore2) {
            btToPay.setOnClickListener(this);
            Tools.dimssDialog(makeOrder);
            Tools.isStrEmptyShow(this, "生成订单失败，请重试！");
        }
        if (requestCode == RequestUrl.payOnlyOilMoneny || requestCode == RequestUrl.payOnlyMyVipCard
                || requestCode == RequestUrl.payUserOilCard || requestCode == RequestUrl.getPrizeCondition) {
            // A failed payment or prize request makes the password dialog closable again and
            // dismisses it.
            didi = true;
            if (dialogps != null) {
                dialogps.dismiss();
            }
            if (requestCode == RequestUrl.getPrizeCondition) {
                // The payment went through, so the success screen still opens; without the prize
                // threshold it offers no lottery.
                Tools.dimssDialog(wechatPay);
                mHandler.sendMessage(mHandler.obtainMessage(PRIZE_VALUE, Double.MAX_VALUE));
            } else {
                Tools.isStrEmptyShow(this, "网络请求失败！");
            }
        }
        if (requestCode == RequestUrl.couponList) {
            // Lets the coupon row be tapped again after a failed load.
            rlPayDiscount.setOnClickListener(this);
        }
        if (requestCode == RequestUrl.payByWechat) {
            Tools.dimssDialog(wechatPay);
            Tools.isStrEmptyShow(this, "微信支付失败！");
        }
    }

    /**
     * Final step for every pay way. A successful response or a network failure both reach the
     * success screen through PRIZE_VALUE.
     */
    private void getPrizeCondition() {
        mHttp.post(RequestUrl.requestgetPrizeCondition(this), this);
    }

    /**
     * Takes the result of the pay-password check: true opens the password dialog showing the
     * current pay label, false opens the setup screen with type 7. The three methods below behave
     * the same way.
     */
    public void requestpayUserOilCard(boolean pwdvalid) {//校验支付密码
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());

        if (pwdvalid) {
            showInputPassword(true, PAYWAY, tvPayMoneyBt.getText().toString());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    public void requestpayOnlyMyVipCard(boolean pwdvalid) {//校验支付密码
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());

        if (pwdvalid) {
            showInputPassword(true, PAYWAY, tvPayMoneyBt.getText().toString());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    public void requestpayOnlyOilMoneny(boolean pwdvalid) {//校验支付密码
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());

        if (pwdvalid) {
            showInputPassword(true, PAYWAY, tvPayMoneyBt.getText().toString());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    /**
     * This overload takes the check result; the two-argument overload below sends the payment.
     */
    private void requestOilFallPay(boolean pwdvalid) {
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());

        if (pwdvalid) {
            showInputPassword(true, PAYWAY, tvPayMoneyBt.getText().toString());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    /**
     * Sent as needInvoice with every make-order request.
     */
    private int needInvoice = 1;
    /**
     * JSON string of a scanned order from the launch bundle. It is null when the screen opens with
     * an existing order.
     */
    private String scanStr;

    /**
     * Pays with oil coupons through HttpHelperUser3 instead of mHttp, so its result bypasses
     * onSuccess. Success dismisses the dialog and starts the prize step; an error reopens the
     * dialog in its error state. pay calls this only from the open password dialog.
     */
    private void requestOilFallPay(String orderNumber, String payPassword) {
        dialogps.show();
        HttpHelperUser3.getInstance().oilFallPay(new ProgressSubscriber<BaseBean<String>>(this, false, new IOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> baseBean) {
                if (dialogps != null) {
                    dialogps.dismiss();
                }
                getPrizeCondition();
            }

            @Override
            public void onError(Throwable e) {
                if (dialogps != null) {
                    dialogps.dismiss();
                }
                showInputPassword(false, PAYWAY, tvPayMoneyBt.getText().toString());
            }
        }), orderNumber, payPassword);
    }


    private void requestalipayOrderQuery(String ordernum){
        // Posts the field orderNum; the only caller passes that same field.
        mHttp.post(RequestUrl.requestalipayOrderQuery(this,orderNum),this);
    }


    /**
     * Sends the field orderNum and the amount chosen in the make-order response. The signed result
     * returns under RequestUrl.getAlipaySign.
     */
    private void requestgetAlipaySign(String ordernum, Double money) {

        // status is 1 whenever selectPositions holds any entry, selected or not. The WeChat
        // request sets it the same way.
        if (selectPositions.size() > 0) {
            status = 1;
        } else {
            status = 0;
        }


        mHttp.post(RequestUrl.requestgetAlipaySign(this, orderNum, money, status), this);

    }


    /**
     * Starts WeChat payment for the amount chosen in the make-order response. The result comes
     * back under RequestUrl.payByWechat.
     */
    private void requestorderNum(Double oilBalance) {

        status = selectPositions.size() > 0 ? 1 : 0;
        mHttp.post(RequestUrl.requestpayByWechat(this, orderNum, oilBalance, status), this);

    }

    /**
     * Public entry points that ask the server about the current orderNum after a WeChat payment;
     * nothing in this class calls them.
     */
    public void requestorderquery() {
        L.e("回调了");
        mHttp.post(RequestUrl.requestorderquery(this, orderNum), this);
    }

    public void requestweChatOrderQuery() {
        mHttp.post(RequestUrl.requestweChatOrderQuery(this, orderNum), this);
    }

    /**
     * Cleared when Alipay reports a status other than "9000"; nothing in this class sets it to
     * true.
     */
    public boolean ispaying = false;

    /**
     * Public hooks that dismiss the WeChat progress dialog; only this one also shows a toast.
     */
    public void wechatPayFail() {
        Tools.dimssDialog(wechatPay);
        T.showShort(this, "支付失败！");
    }

    public void wechatPayCancel() {
        Tools.dimssDialog(wechatPay);
    }

    public void levellow() {
        Tools.dimssDialog(wechatPay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here, so a newer instance keeps its
        // handle when an older one is destroyed.
        if (payActivity == this) {
            payActivity = null;
        }
    }
}
