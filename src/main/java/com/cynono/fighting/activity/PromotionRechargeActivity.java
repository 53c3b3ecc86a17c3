/*
 * Confirms a fixed-amount recharge for a store and pays it through Alipay or WeChat. initData
 * reads storeId and money from the launching bundle. The user picks a method, which sets payType
 * and the tick icons, and the pay button then asks the server to create an order. Each server
 * reply comes back through onSuccess, which is keyed by requestId and chains the steps: order
 * number, then a method-specific signing request, then the payment SDK, then an order-status
 * query. A confirmed query broadcasts "cardPayCompleted" on RxBus and opens
 * MineRechargeCompletedActivity, and the shared progress dialog pd is shown before each request
 * and dismissed at the start of each callback.
 */
package com.cynono.fighting.activity;

import android.annotation.SuppressLint;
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
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.VipCard;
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

public class PromotionRechargeActivity extends BaseActivity {


    /**
     * Message.what tag for the Alipay result that payoff's worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;



    /**
     * Static handle to the live instance. initData sets it, and onDestroy clears it only while it
     * still points at this object.
     */
    public static PromotionRechargeActivity promotionRechargeActivity=null;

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

    private double mMoney;
    /**
     * Recharge amount in yuan. It is read from the bundle as a long and widened to double, and it
     * stays 0.0 when no bundle is passed.
     */
    private double  money;
    /**
     * Order number stored from the makeOrderbyUserOilCard reply. Every later signing and query
     * request sends it, so those requests depend on that reply having arrived.
     */
    private  String orderNum;

    private CustomProgressDialog pd;

    private  long myVipCardId;

    /**
     * Alipay order string and its signature from the getOilCardAliSign reply. payoff joins them
     * into the text passed to PayTask.
     */
    private  String signContent,orlSign;

    private PayInfo payInfo;

    private boolean isFromApplyCard;
    private  MyVipCard myVipCard;
    private   VipCard vipCard;

    private  long vipCardId;
    private RechargeCard mRechargeCard;
    private long rechargeCardId;

    /**
     * Index i in both arrays matches payType i: 0 is the Alipay row and 1 is the WeChat row.
     * setPayState compares payType against these indices. They hold the same views the injected
     * fields point to.
     */
    private   PercentLinearLayout[] llPay=new PercentLinearLayout[2];
    private  ImageView[] ivPay= new ImageView[2];

    private  int payType=-1;//0 支付宝 1 微信 2 银联

    private long storeId;//商店id

    /**
     * Sent with the order request. initData sets it to 6 whenever a bundle is present; otherwise 0
     * is sent.
     */
    private int orderType=0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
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
                        // Even after the SDK reports success, the order is confirmed with the
                        // server by orderNum. The dialog stays up until that query's callback
                        // dismisses it.
                        requestaliOilOrderQuery();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showShort(getApplicationContext(), "支付失败");
                        // Only the failure path dismisses the dialog here. On success it is kept
                        // for the follow-up query.
                        Tools.dimssDialog(pd);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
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

    @Override
    protected void initData() {
        pd= Tools.initCPD(this);
        promotionRechargeActivity=this;
        llPay[0]= (PercentLinearLayout) findViewById(R.id.ll_payoff);
        ivPay[0]=(ImageView)findViewById(R.id.iv_pay_state);
        llPay[1]= (PercentLinearLayout) findViewById(R.id.ll_wechat);
        ivPay[1]=(ImageView)findViewById(R.id.iv_wechat_state);
        // The bundle comes from the screen that launches this one. For example, PromotionsActivity
        // puts money 3000, which getLong widens to 3000.0, so the label reads "3000.0元".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle!=null){
            storeId=bundle.getLong("storeId");
            money=bundle.getLong("money");
            orderType = 6;
            mTvBuyMoney.setText(money+"元");
        }
    }
    /**
     * Ticks the icon whose index equals payType and clears the other one. With payType -1, both
     * show select_no.
     */
    private void setPayState() {
        for (int i = 0; i < llPay.length; i++) {
            if (payType == i) {
                ivPay[i].setImageResource(R.mipmap.select_yes);
            } else {
                ivPay[i].setImageResource(R.mipmap.select_no);
            }
        }
    }

    @OnClick({R.id.ll_left,R.id.ll_payoff,R.id.ll_wechat,R.id.tv_now_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_payoff://支付宝
                payType=0;
                setPayState();
                break;
            case R.id.ll_wechat://微信
                payType=1;
                setPayState();
                break;
            case R.id.tv_now_pay:
                // payType stays -1 until a method row is tapped, so the order request below only
                // goes out with 0 or 1.
                if(payType==-1){
                    Tools.isStrEmptyShow(this, "请先选择支付方式");
                }else{
                    requestmakeOrderbyUserOilCard();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Each reply closes the dialog first. Any step that starts another request or the WeChat
        // SDK shows the dialog again.
        Tools.dimssDialog(pd);                           //dimssDialog（关闭dialog）
        if (response != null) {
            Result result = (Result) response;
            // The branches are independent ifs keyed by requestId. Each success branch also needs
            // Code.setCode to return true, so a rejected reply ends the chain with the dialog
            // closed.
            if (requestId == RequestUrl.getOilCardAliSign&&Code.setCode(this, result)) {
                signContent = result.signContent;
                orlSign = result.sign;
                payoff();
            }
            if (requestId == RequestUrl.makeOrderbyUserOilCard&&Code.setCode(this, result)) {
                // orderNum must be stored before payWay runs, because both signing requests send
                // it.
                orderNum = result.oilCardOrderPack.orderNum;
                payWay();
            }
            // Unlike the branches above, this one also handles a false Code.setCode, telling the
            // user to contact support when the payment query is not confirmed.
            if (requestId == RequestUrl.aliOilOrderQuery) {
                if (Code.setCode(this, result)) {
                    RxBus.getInstance().send("cardPayCompleted");
                    Bundle bundle = new Bundle();
                    bundle.putInt("promotionRechargeActivity", 1);
                    bundle.putLong("storeId", storeId);
                    Tools.invoke(this, MineRechargeCompletedActivity.class, bundle, false);

                } else {
                    Tools.isStrEmptyShow(this, "如果数据产生误差，请及时联系客服");
                }
            }
            //微信支付
            if (requestId == RequestUrl.weChatOilCardSign&&Code.setCode(this, result)) {
                // Copies the server's signing fields into PayInfo. timestamp is converted to text
                // by string concatenation.
                payInfo = new PayInfo();
                payInfo.appid = result.appid;
                payInfo.partnerid = result.partnerid;
                payInfo.prepayid = result.prepayid;
                payInfo.packageValue = result.packageValue;
                payInfo.noncestr = result.noncestr;
                payInfo.timestamp = "" + result.timestamp;
                payInfo.sign = result.sign;
                Tools.showDialog(pd);
                WXManager.instance().payOrder(this, payInfo);
            }

            //微信支付结果查询
            if (requestId == RequestUrl.weChatOilCardOrderQuery) {
                if (Code.setCode(this, result)) {
                    RxBus.getInstance().send("cardPayCompleted");
                    Bundle bundle = new Bundle();
                    bundle.putInt("promotionRechargeActivity", 1);
                    bundle.putLong("storeId", storeId);
                    Tools.invoke(this, MineRechargeCompletedActivity.class, bundle, true);

                } else {
                    T.showShort(this, "如果数据产生误差，请及时联系客服");
                }
            }

          }
        }

        @Override
        public void onFailure(int requestId, Throwable error){
           // Any failed request closes the dialog and shows the network error. No retry is made.
           Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * Must run after the getOilCardAliSign reply has set signContent and orlSign. Example:
     * signContent "a=1&b=2" and orlSign "S" give orderInfo "a=1&b=2&sign=S".
     */
    private void payoff(){
        Tools.showDialog(pd);
        final String orderInfo = signContent + "&sign=" + orlSign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PromotionRechargeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // payV2 runs on the worker thread started below. The result map is handed to
                // mHandler so that the toast and the follow-up request run on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Called only from the makeOrderbyUserOilCard reply, once orderNum is known. The signing reply
     * then continues in onSuccess.
     */
    private void payWay() {
        if (payType == 0) {
            //支付宝支付
            requestgetOilCardAliSign();
        } else if (payType == 1) {
            //微信支付
            requestweChatOilCardSign();
        } else if (payType==2) {
            Tools.isStrEmptyShow(this, "银联尚未开通");

        } else {
            Tools.isStrEmptyShow(this, "你未选择支付方式!");
        }
    }

    private void requestaliOilOrderQuery() {//支付宝支付返回
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestaliOilOrderQuery(this, orderNum), this);
    }
    //微信支付返回
    public void requestweChatOilCardOrderQuery() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestweChatOilCardOrderQuery(this,orderNum), this);
    }
    //微信支付接口
    private void requestweChatOilCardSign() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestweChatOilCardSign(this, orderNum), this);
    }
    //支付宝支付
    private void requestgetOilCardAliSign() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetOilCardAliSign(this, orderNum), this);
    }

    private void requestmakeOrderbyUserOilCard() {
        Tools.showDialog(pd);
        // Sends the amount, store, chosen method and orderType. onSuccess handles the reply by
        // storing orderNum and calling payWay.
        mHttp.post(RequestUrl.requestmakeOrderbyUserOilCard(this, money,storeId,payType,orderType), this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears any dialog still showing when the activity returns to the foreground, for example
        // the one shown before WXManager.payOrder.
        Tools.dimssDialog(pd);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference from being cleared when an older
        // instance is destroyed later.
        if (promotionRechargeActivity == this) {
            promotionRechargeActivity = null;
        }
        super.onDestroy();
    }

}
