/*
 * Confirms and pays for a recharge plan, recharge card or VIP card: it reads the card from the
 * launching intent's bundle, shows its price and lets the user pick Alipay, WeChat or oil-card
 * balance. Each network call posts through mHttp with this activity as callback, so onSuccess
 * dispatches on requestId, and each response starts the next step: place the order, fetch a
 * signature, run the payment SDK, then query the order. orderNum from the order response is shared
 * by all later requests, so payWay may only run after the order succeeds. The progress dialog pd
 * is shown before requests and dismissed on every response, failure and resume.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.VipCard;
import com.cynono.fighting.domain.VipCardRechagreInfo;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.fighting.utils.ActivityUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.Map;

public class MineConfirmRechargeActivity extends BaseActivity {
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.tv_buy_money)
    TextView mTvBuyMoney;
    @InjectView(R.id.iv_card)
    ImageView mIvCard;
    @InjectView(R.id.tv_description)
    TextView mTvDescription;
    @InjectView(R.id.tv_need_money)
    TextView mTvNeedMoney;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_grade)
    TextView mTvGrade;
    @InjectView(R.id.iv_pay_state)
    ImageView mIvPayState;
    @InjectView(R.id.ll_payoff)
    PercentLinearLayout mLlPayoff;
    @InjectView(R.id.iv_wechat_state)
    ImageView mIvWechatState;
    @InjectView(R.id.ll_wechat)
    PercentLinearLayout mLlWechat;
    @InjectView(R.id.ll_confirm_item)
    PercentLinearLayout mLlConfirmItem;
    @InjectView(R.id.v_item)
    View mVItem;
    @InjectView(R.id.tv_now_pay)
    TextView mTvNowPay;
    @InjectView(R.id.ll_card_item)
    PercentLinearLayout mLlCardItem;
    @InjectView(R.id.ll_view_bg)
    PercentLinearLayout mLlViewBg;
    ///支付方式
    private PercentLinearLayout[] llPay = new PercentLinearLayout[3];
    private ImageView[] ivPay = new ImageView[3];
    /**
     * payType is 0 for Alipay, 1 for WeChat and 2 for oil balance, and -1 means none is chosen;
     * the value is also sent in the order request.
     */
    private int payType = -1;
    ///金额
    private double mMoney;
    ///充值卡信息
    private RechargePlanPack rechargePlanPack;
    private MyVipCard myVipCard;
    private VipCard vipCard;
    ///充值卡Id
    private long rechargeCardId;
    ///订单类型
    private int orderType = 0;
    ///我的充值卡Id  shopId
    private long myVipCardId;
    private long storeId;
    ///卡类型
    private int oilType;
    ///orderNum
    private String orderNum;
    ///signContent
    private String signContent;
    private String orlSign;
    ///vipCardId
    private long vipCardId;
    /**
     * Selects the order overload that also sends vipCardId.
     */
    private boolean isFromApplyCard;
    /**
     * Amount shown on screen and sent in the order; requestPay only charges when it is above zero.
     */
    private double money;
    /**
     * Read by the oil-balance payment request in requestPay; no method in this class assigns it,
     * so it has to be set from outside before requestPay runs.
     */
    public String Pwd;
    /**
     * Set in initData and cleared in onDestroy only if it still points to this instance, so
     * destroying an older instance cannot clear a newer one.
     */
    public static MineConfirmRechargeActivity mineConfirmRechargeActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_confirm_recharge;
    }

    @Override
    protected void initView() {
        ActivityUtils.add(this);
        mTvLeft.setText("确认充值");
        mLlLeft.setVisibility(View.VISIBLE);
    }

    private CustomProgressDialog pd;

    @Override
    protected void initData() {
        // Must exist before any request, since every request method shows pd.
        pd = Tools.initCPD(this);
        mineConfirmRechargeActivity = this;
        llPay[0] = (PercentLinearLayout) findViewById(R.id.ll_oil_money);
        ivPay[0] = (ImageView) findViewById(R.id.iv_oil_money_state);
        llPay[1] = (PercentLinearLayout) findViewById(R.id.ll_payoff);
        ivPay[1] = (ImageView) findViewById(R.id.iv_pay_state);
        llPay[2] = (PercentLinearLayout) findViewById(R.id.ll_wechat);
        ivPay[2] = (ImageView) findViewById(R.id.iv_wechat_state);
        // If the "bundle" extra is missing, all fields keep their defaults and the amount shown is
        // 0.0元.
        Bundle bundle = getIntent().getBundleExtra( "bundle" );
        if (bundle != null) {
            money = bundle.getDouble( "mMoney" );
            rechargePlanPack = (RechargePlanPack) bundle.getSerializable( "rechargePlanPack" );
            myVipCard = (MyVipCard) bundle.getSerializable( "myVipCard" );
            vipCard = (VipCard) bundle.getSerializable( "vipCard" );
            isFromApplyCard = bundle.getBoolean( "isFromApplyCard" );
            storeId = bundle.getLong( "storeId" );
            orderType = 1;
            myVipCardId = bundle.getLong( "myVipCardId" );
            oilType =  bundle.getInt( "oilType" );
        }
        // The sources are applied in order, and later ones override money and ids. Example: with a
        // plan pack paying 100 and a vipCard whose requirement is 200, money ends at 200 but
        // orderType stays 0 from the plan pack.
        if (rechargePlanPack != null) {
            money = rechargePlanPack.getPayMoney();
            rechargeCardId = rechargePlanPack.getId();
            orderType = 0;
            Tools.loadImage( rechargePlanPack.getImg(), mIvCard, R.mipmap.shop_default );
            mTvDescription.setText( rechargePlanPack.getPlanName() );
            mTvNeedMoney.setText( "" + rechargePlanPack.getPayMoney() + "元" );
        }
        // A card bought from the apply-for-card screen (MineCardBuyActivity) comes as "rechargeCard".
        RechargeCard rechargeCard = bundle == null ? null : (RechargeCard) bundle.getSerializable( "rechargeCard" );
        if (rechargeCard != null) {
            money = rechargeCard.price;
            rechargeCardId = rechargeCard.id;
            orderType = 0;
            Tools.loadImage( rechargeCard.img, mIvCard, R.mipmap.shop_default );
            mTvDescription.setText( rechargeCard.name );
            mTvNeedMoney.setText( "" + rechargeCard.price + "元" );
        }
        // A VIP card swaps the layout: the store-and-grade card item is shown and the plain
        // confirm item is hidden.
        if (vipCard != null) {
            money = vipCard.requirement;
            myVipCardId = vipCard.myVipCardId;
            vipCardId = vipCard.id;
            Tools.loadImage( vipCard.img, mIvCard, R.mipmap.shop_default );
            mTvDescription.setText( vipCard.detail );
            mTvNeedMoney.setText( "" + vipCard.requirement + "元" );
            mLlViewBg.setVisibility( View.VISIBLE );
            mLlCardItem.setVisibility( View.VISIBLE );
            mVItem.setVisibility( View.GONE );
            mLlConfirmItem.setVisibility( View.GONE );
            mTvName.setText( vipCard.storeName );
            mTvGrade.setText( vipCard.name );
        }
        // myVipCard only overrides the two ids; money and the displayed texts come from the
        // earlier sources.
        if (myVipCard != null) {
            myVipCardId = myVipCard.id;
            vipCardId = myVipCard.vipCardId;
        }
        // Shown only after all overrides, so it reflects the last source applied.
        mTvBuyMoney.setText( money + "元" );
        // Oil balance is preselected, so setPayState ticks ivPay[0].
        payType = 2;
        setPayState();
    }

    /**
     * Ticks the image for the chosen payType and unticks the other two; a payType outside 0..2
     * leaves all images unchanged.
     */
    private void setPayState() {
        switch (payType) {
            case 0:
                ivPay[0].setImageResource( R.mipmap.select_no );
                ivPay[2].setImageResource( R.mipmap.select_no );
                ivPay[1].setImageResource( R.mipmap.select_yes );
                break;
            case 1:
                ivPay[2].setImageResource( R.mipmap.select_yes );
                ivPay[1].setImageResource( R.mipmap.select_no );
                ivPay[0].setImageResource( R.mipmap.select_no );
                break;
            case 2:
                ivPay[0].setImageResource( R.mipmap.select_yes );
                ivPay[1].setImageResource( R.mipmap.select_no );
                ivPay[2].setImageResource( R.mipmap.select_no );
                break;
        }
    }


    /**
     * The three method rows only change the selection; nothing is sent until tv_now_pay is
     * clicked.
     */
    @OnClick({R.id.ll_left, R.id.ll_payoff, R.id.ll_wechat, R.id.ll_oil_money, R.id.tv_now_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            //aLi支付
            case R.id.ll_payoff:
                payType = 0;
                setPayState();
                break;
            //wechat支付
            case R.id.ll_wechat:
                payType = 1;
                setPayState();

                break;
            case R.id.ll_oil_money:
                payType = 2;
                setPayState();
                break;
            case R.id.tv_now_pay:
                if (payType == -1) {
                    Tools.isStrEmptyShow( this, "请先选择支付方式" );
                    break;
                }
                // Cards reached from the apply-card flow send vipCardId as well; all other orders
                // use the shorter overload.
                if (isFromApplyCard) {
                    requestmakeOrderbyRechargeCard( vipCardId );
                } else {
                    requestmakeOrderbyRechargeCard();
                }

                break;
        }
    }


    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.makeOrderbyRechargeCard) {
                if (Code.setCode(this, result)) {
                    // Saved before payWay because the sign, query and oil-balance requests all
                    // send orderNum.
                    orderNum = result.rechargeCardOrder.orderNum;
                    payWay();
                }
            }
            if (requestId == RequestUrl.getAliSign) {
                if (Code.setCode(this, result)) {
                    // Both parts are joined into the Alipay order string in payoff.
                    signContent = result.signContent;
                    orlSign = result.sign;
                    payoff();
                }
            }

            if (requestId == RequestUrl.aliOrderQuery) {
                // A failed query shows the customer-service notice in the else branch below.
                if (Code.setCode(this, result)) {
                    // Publishes "cardPayCompleted" on the RxBus for any subscribers, then opens
                    // the completion screen with storeId.
                    RxBus.getInstance().send("cardPayCompleted");
                    Bundle bundle = new Bundle();
                    bundle.putLong( "storeId", storeId );
                    Tools.invoke(this, MineRechargeCompletedActivity.class, bundle,
                           true);
                } else {
                    Tools.isStrEmptyShow(this,"如果数据产生误差，请及时联系客服");
                }
            }
            // 微信签名
            if (requestId == RequestUrl.weChatSign) {
                if (Code.setCode(this, result)) {
                    // The server's signed fields are copied into PayInfo, and timestamp is turned
                    // into a String by appending an empty string. The dialog stays up during the
                    // WeChat handoff until onResume dismisses it.
                    payInfo = new PayInfo();
                    payInfo.appid = result.appid;
                    payInfo.partnerid = result.partnerid;
                    payInfo.prepayid = result.prepayid;
                    payInfo.packageValue = result.packageValue;
                    payInfo.noncestr = result.noncestr;
                    payInfo.timestamp = result.timestamp + "";
                    payInfo.sign = result.sign;
                    Tools.showDialog(pd);
                    WXManager.instance().payOrder(this, payInfo);
                }
            }
            // Reached through the public requestweChatOrderQuery; no method in this class calls
            // it.
            if (requestId == RequestUrl.weChatOrderQuery) {
                if (Code.setCode(this, result)) {
                    RxBus.getInstance().send("cardPayCompleted");
                    Bundle bundle = new Bundle();
                    bundle.putLong( "storeId", storeId );
                    Tools.invoke(this, MineRechargeCompletedActivity.class, bundle,
                           false);
                } else {
                    T.showShort (this, "如果数据产生误差，请及时联系客服");
                }
            }

            // With a pay password set, NearOrderPayActivity opens with homeAffirmActivity 2. Code
            // 101 means no password exists, and SetPwdActivity opens with type 7. Any other
            // failing code gets no handling here beyond Code.setCode.
            if (requestId == RequestUrl.queryPayPassword) {
                Log.e( "queryPayPassword", result.toString() );
                if (Code.setCode( this, result )) {
                    // 有支付密码
                    Intent intent = new Intent( this, NearOrderPayActivity.class );
                    intent.putExtra( "homeAffirmActivity", 2 );
                    startActivity( intent );
                } else {
                    if (result.code == 101) {
                        // 没有支付密码
                        Tools.isStrEmptyShow(this, "没有支付密码!");
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 7);
                        Tools.invoke( this, SetPwdActivity.class, bundle, false );
                    }
                }
            }

        // On status 0 the screen finishes, but the server's message is still shown because finish
        // does not end this method.
        if (requestId == RequestUrl.rechageVipCardByOilMoney) {
            Log.e( "VipCardRechagreInfo",result.toString() );
            if (Code.setCode(this, result)) {
                VipCardRechagreInfo vipCardRechagreInfo = result.vipCardRechagreInfo;
                if (vipCardRechagreInfo != null) {
                    if (vipCardRechagreInfo.getStatus() == 0) {
                        finish();
                    }
                    Tools.isStrEmptyShow(this,vipCardRechagreInfo.getMessage());
                }
            }
        }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog (pd);
        Tools.isStrEmptyShow(this, getString( R.string.net_fail));
    }

    // 阿里支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private void payoff() {
        Tools.showDialog(pd);
        // 完整的符合支付宝参数规范的订单信息
        final String orderInfo = signContent + "&sign=" + orlSign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MineConfirmRechargeActivity.this);
                // 调用支付接口
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result map is handed to mHandler, so parsing it and showing toasts happen on
                // the main thread rather than the pay thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private PayInfo payInfo;

    // 阿里支付宝支付 结果处理

    private Handler mHandler = new Handler() {
        // The handler is created with the activity on the main thread, so this method runs there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showShort(getApplicationContext(), "支付成功");
                        // Confirms the payment with the server using the same orderNum; the
                        // success screen opens only after that query returns.
                        requestaliOrderQuery();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showShort(getApplicationContext(), "支付失败");
                        // On any other status the dialog is closed and no query is made.
                        Tools.dimssDialog(pd);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 判断支付方式
     */
    private void payWay() {
        // Oil balance does not charge here; it first checks for a pay password.
        if (payType == 0) {
            //alipay
            requestgetAliSign();
        } else if (payType == 1) {
            //wxpay
            requestorderNum();
        } else if (payType == 2) {
            //油卡金额
            requestoilMoneyPay();
        } else {
            Tools.isStrEmptyShow(this, "你未选择支付方式!");
        }
    }

    /**
     * 油卡金额充值
     */
    private void requestoilMoneyPay() {
        // The actual charge happens later in requestPay, once a password is available.
        requestqueryPayPassword();
    }

    private void requestqueryPayPassword() {
        // Sends the stored login token.
        mHttp.post(RequestUrl.requestqueryPayPassword(this, SharePreference.getInstance(this).getToken()), this);
    }
    /**
     * 支付宝支付 查询订单
     */
    private void requestaliOrderQuery() {
        Tools.showDialog(pd);
        // Reuses the orderNum saved from the order response.
        mHttp.post(RequestUrl.requestaliOrderQuery(this, orderNum), this);
    }

    /**
     * 微信支付 查询订单
     */
    public void requestweChatOrderQuery() {
        Tools.showDialog(pd);
        // Public so that it can be called from outside this class after a WeChat payment.
        mHttp.post(RequestUrl.requestweChatOrderQuery(this, orderNum), this);
    }

    /**
     * 微信签名
     */
    private void requestorderNum() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestweChatSign(this, orderNum), this);
    }

    /**
     * 支付宝签名
     */
    private void requestgetAliSign() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetAliSign(this, orderNum), this);
    }

    // app下单
    private void requestmakeOrderbyRechargeCard(long vipCardId) {
        Tools.showDialog(pd);
        // The vipCardId parameter hides the field of the same name; onViewClicked passes the
        // field, so both hold the same value.
        mHttp.post(RequestUrl.requestmakeOrderbyRechargeCard(this, money, rechargeCardId, vipCardId, myVipCardId, storeId, payType, orderType, oilType), this);
    }

    private void requestmakeOrderbyRechargeCard() {
        Tools.showDialog(pd);
        // Same order request as the other overload, only without vipCardId.
        mHttp.post(RequestUrl.requestmakeOrderbyRechargeCard(this, money, rechargeCardId, myVipCardId, storeId, payType, orderType, oilType), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any dialog left open when returning from another screen, such as the WeChat app
        // or NearOrderPayActivity.
        Tools.dimssDialog(pd);
    }

    @Override
    protected void onDestroy() {
        if (mineConfirmRechargeActivity == this) {
            mineConfirmRechargeActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 付款
     */
    public void requestPay() {
        // An amount of zero or less does nothing and shows no message.
        if (money > 0) {
            requestrechageVipCardByOilMoney();
        }
    }

    /**
     * 油卡余额支付接口
     */
    private void requestrechageVipCardByOilMoney() {
        Tools.showDialog(pd);
        // Sends the orderNum from the earlier order along with Pwd; the reply is handled in the
        // rechageVipCardByOilMoney branch of onSuccess.
        mHttp.post(RequestUrl.requestrechageVipCardByOilMoney(this, orderNum, Pwd), this);

    }

}
