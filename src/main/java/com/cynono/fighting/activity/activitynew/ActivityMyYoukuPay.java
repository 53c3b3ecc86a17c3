/*
 * Takes payment for a fuel top-up or membership-card order by WeChat, Alipay or the user's
 * oil-coin balance. initData reads the amount and card ids from the launching bundle and fetches
 * the balance; tapping a payment option creates a server order, and payWay routes its order number
 * to the matching flow. Every request is posted through mHttp with this activity passed as
 * listener, and onSuccess and onFailure branch on the request id, so each reply starts the next
 * step. The Alipay and WeChat flows end with a server query of the order, whose success fetches
 * prize data and opens the success screen. The ispaying flag, orderNum and payType carry state
 * across these steps.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.NearOrderPayActivity;
import com.cynono.fighting.activity.SetPwdActivity;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Data;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.VipCard;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.Map;

public class ActivityMyYoukuPay extends BaseActivity implements View.OnClickListener {
    /**
     * True while the oil-coin option is ticked; selectYb flips it, and the pay button only goes
     * ahead when it is set.
     */
    private boolean SELECTYBORNOT = false;
    /**
     * Set to the running instance in initData and cleared in onDestroy only if it still points at
     * this one, so destroying an older instance leaves a newer one's reference in place. The prize
     * branch of onSuccess passes it to Tools.invoke.
     */
    public static ActivityMyYoukuPay activityMyYoukuPay;
    /**
     * Raw oil-coin balance from the balance reply. The pay button compares it with money, so until
     * that reply arrives it is 0.0 and oil-coin payment of any positive amount is refused.
     */
    private Double ybBalance = 0.0;
    //SDK_PAY_FLAG表示sdk支付的操作
    private static final int SDK_PAY_FLAG = 1;
    public CustomProgressDialog pd;
    /**
     * Display form of the balance, built in the balance branch of onSuccess.
     */
    public String getoilmoney = "0";
    //界面控件
    private TextView tv_yb_balance, tv_need_pay, tv_pay_button;
    private ImageView iv_yb_select, iv_title_back;
    private LinearLayout ll_pay_by_wechat, ll_pay_by_alipay;
    private long storeId;
    private long rechargeCardId;
    /**
     * Amount to pay, shown in tv_need_pay, sent with the order request and passed on to the
     * success screen.
     */
    private double money = 0;
    private int oilType;
    private RechargePlanPack rechargePlanPack;
    private MyVipCard myVipCard;
    private boolean isFromApplyCard;
    private long vipCardId;
    private VipCard vipCard;
    private long myVipCardId;
    /**
     * Chosen method: 1 WeChat, 2 Alipay, 0 oil coins. payWay dispatches on it, and any other
     * value, including the initial -1, only shows a message.
     */
    private int payType = -1;
    /**
     * Ends up 0 when a recharge plan pack was passed, 1 when a bundle came without one, and 0 when
     * there was no bundle at all.
     */
    private int orderType = 0;
    private String storename;
    private int apart;

    // 微信签名
    private PayInfo payInfo;

    /**
     * Alipay sign content and signature from the getAliSign reply; payoff joins them into the
     * order string.
     */
    private String signContent;// 签名内容
    private String orlSign;// 签名
    /**
     * Order number from the order-creation reply; the sign, oil-coin and order-query requests all
     * send it.
     */
    private String orderNum;//订单编号
    /**
     * Set before an order request is sent. It is cleared by onFailure, a rejected order or sign
     * request, or a non-9000 Alipay result.
     */
    public boolean ispaying = false;//是否正在支付，防止多次点击支付
    /**
     * Payment-result queries resent after a failure; at most three on this screen.
     */
    private int orderQueryRetries = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_youku_pay;
    }

    @Override
    protected void initView() {
        tv_yb_balance = (TextView) findViewById(R.id.tv_yb_balance);
        iv_yb_select = (ImageView) findViewById(R.id.iv_yb_select);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        ll_pay_by_wechat = (LinearLayout) findViewById(R.id.ll_pay_by_wechat);
        ll_pay_by_alipay = (LinearLayout) findViewById(R.id.ll_pay_by_alipay);
        tv_pay_button = (TextView) findViewById(R.id.tv_pay_button);
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        //注册监听
        iv_yb_select.setOnClickListener(this);
        ll_pay_by_alipay.setOnClickListener(this);
        ll_pay_by_wechat.setOnClickListener(this);
        tv_pay_button.setOnClickListener(this);
        iv_title_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        activityMyYoukuPay = this;

        pd = Tools.initCPD(this);
        pd.closeOutSideWindow(false);
        // All inputs arrive in a nested Bundle under the key "bundle"; without it the amount and
        // every id stay 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            money = bundle.getDouble("mMoney");

            rechargePlanPack = (RechargePlanPack) bundle.getSerializable("rechargePlanPack");
            myVipCard = (MyVipCard) bundle.getSerializable("myVipCard");
            vipCard = (VipCard) bundle.getSerializable("vipCard");
            isFromApplyCard = bundle.getBoolean("isFromApplyCard");
            storeId = bundle.getLong("storeId");
            storename = bundle.getString("storeName");
            orderType = 1;
            myVipCardId = bundle.getLong("myVipCardId");
            oilType = bundle.getInt("oilType");
            apart = bundle.getInt("apart");
        }
        // Later sources override earlier ones: a plan pack's pay money replaces the bundle's
        // mMoney, and a vipCard's requirement replaces both. For example, mMoney 100 with a plan
        // pack paying 98 gives 98, and a vipCard requiring 200 as well gives 200.
        if (rechargePlanPack != null) {
            money = rechargePlanPack.getPayMoney();
            rechargeCardId = rechargePlanPack.getId();
            orderType = 0;
        }
        if (vipCard != null) {
            money = vipCard.requirement;
            myVipCardId = vipCard.myVipCardId;
            vipCardId = vipCard.id;
        }

        // myVipCard's ids take precedence over those taken from vipCard; the amount is not changed
        // here.
        if (myVipCard != null) {
            myVipCardId = myVipCard.id;
            vipCardId = myVipCard.vipCardId;
        }
        tv_need_pay.setText("￥" + money);
        // The balance is fetched as soon as the screen is set up so the display and the oil-coin
        // check have data.
        requestmyOilMoney();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_yb_select:
                selectYb();
                break;
            case R.id.ll_pay_by_wechat:
                // Both online options mark a payment in progress before the order request goes
                // out, so further taps show the in-progress message until a failure path clears
                // ispaying.
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ispaying) {
                    Tools.isStrEmptyShow(this, "订单支付中！！！");
                    return;
                }
                ispaying = true;
                payType = 1;//选择微信支付
                //微信支付
                if (apart == 1) {
                    if (isFromApplyCard) {
                        requestmakeOrderbyRechargeCard1(vipCardId);
                    } else {
                        requestmakeOrderbyRechargeCard1();
                    }
                } else {
                    if (isFromApplyCard) {
                        requestmakeOrderbyRechargeCard1(vipCardId);
                    } else {
                        requestmakeOrderbyRechargeCard1();
                    }
                }

                break;
            case R.id.ll_pay_by_alipay:
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ispaying) {
                    Tools.isStrEmptyShow(this, "订单支付中！！！");
                    return;
                }
                ispaying = true;
                payType = 2;//选择支付宝支付
                //支付宝支付
                if (apart == 1) {
                    if (isFromApplyCard) {
                        requestmakeOrderbyRechargeCard1(vipCardId);
                    } else {
                        requestmakeOrderbyRechargeCard1();
                    }
                } else {
                    if (isFromApplyCard) {
                        requestmakeOrderbyRechargeCard1(vipCardId);
                    } else {
                        requestmakeOrderbyRechargeCard1();
                    }
                }
                break;
            case R.id.tv_pay_button:
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Oil-coin payment needs the option ticked and a balance at least equal to the
                // amount. For example, a balance of 80 against 100 only shows the shortage
                // message.
                if (SELECTYBORNOT) {
                    if (ybBalance < money) {
                        Toast.makeText(this, "油币不足", Toast.LENGTH_SHORT).show();
                    } else {
                        // The order is created the same way as for the online methods; payWay
                        // later sends it to the password check because payType is 0.
                        payType = 0;
                        if (apart == 1) {
                            if (isFromApplyCard) {
                                requestmakeOrderbyRechargeCard1(vipCardId);
                            } else {
                                requestmakeOrderbyRechargeCard1();
                            }
                        } else {
                            if (isFromApplyCard) {
                                requestmakeOrderbyRechargeCard1(vipCardId);
                            } else {
                                requestmakeOrderbyRechargeCard1();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void setclick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityMyYoukuPay == this) {
            activityMyYoukuPay = null;
        }
    }

    private void selectYb() {
        // Toggles the oil-coin choice and shows the amount in the button label only while it is
        // ticked.
        if (SELECTYBORNOT) {
            iv_yb_select.setImageResource(R.mipmap.gray_circle_icon);//未选中
            SELECTYBORNOT = false;
            tv_pay_button.setText("立即支付");
        } else {
            iv_yb_select.setImageResource(R.mipmap.select_pay_way_icon);//选中了
            SELECTYBORNOT = true;
            tv_pay_button.setText("￥" + money + "立即支付");
        }

    }

    /*
    支付方式的接口
     */
    // 请求油币余额
    public void requestmyOilMoney() {
        // The reply is handled in the myOilMoney branch of onSuccess, which also hides the dialog
        // shown here.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmyOilMoney(this), this);
    }

    //支付宝和微信的加油充值
    private void requestmakeOrderbyRechargeCard(long vipCardId) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmakeOrderbyRechargeCard(this, money, rechargeCardId, vipCardId, myVipCardId, storeId, payType, orderType, oilType), this);
    }

    //支付宝和微信的充值卡充值
    private void requestmakeOrderbyRechargeCard() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmakeOrderbyRechargeCard(this, money, rechargeCardId, myVipCardId, storeId, payType, orderType, oilType), this);
    }

    //支付宝和微信的充值卡充值
    private void requestmakeOrderbyRechargeCard1() {
        Tools.showDialog(pd);
        // Creates the order without a vip card id; the reply arrives under
        // makeOrderbyRechargeCard2 and carries the order number.
        mHttp.post(RequestUrl.requestmakeOrderbyRechargeCard2(this, money, rechargeCardId, myVipCardId, storeId, payType, orderType, oilType), this);
    }

    //支付宝和微信的充值卡充值
    private void requestmakeOrderbyRechargeCard1(long vipCardId) {
        Tools.showDialog(pd);
        // Same order request but with the vip card id, used when isFromApplyCard is set.
        mHttp.post(RequestUrl.requestmakeOrderbyRechargeCard2(this, money, rechargeCardId, vipCardId, myVipCardId, storeId, payType, orderType, oilType), this);
    }

    //油币支付
    private void requestoilMoneyPay() {
        // Oil-coin payment begins with the pay-password check rather than a charge.
        requestqueryPayPassword();
    }

    // 油币支付充值卡
    public String Pwd;

    public void requestrechageVipCardByOilMoney() {
        Tools.showDialog(pd);
        // Charges the oil coins for orderNum with Pwd. Nothing in this class assigns Pwd, so the
        // request uses whatever was set on this public field before the call.
        mHttp.post(RequestUrl.requestrechageVipCardByOilMoney(this, orderNum, Pwd), this);
    }

    /**
     * 支付宝
     * //获取订单签名,请求后台service服务器，获得支付宝返回签名
     */
    private void requestgetAliSign() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetAliSign(this, orderNum), this);
    }

    //是否设有支付密码
    private void requestqueryPayPassword() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestqueryPayPassword(this, SharePreference.getInstance(this).getToken()), this);
    }

    /**
     * 微信
     * //获取订单签名,请求后台service服务器，获得微信支付签名
     */
    private void requestorderNum() {
        Tools.showDialog(pd);
        // Asks the server for WeChat payment parameters for orderNum; the reply is turned into a
        // PayInfo and handed to WXManager.
        mHttp.post(RequestUrl.requestweChatSign(this, orderNum), this);
    }

    //微信 $参数是订单编号
    public void requestweChatOrderQuery() {
        Tools.showDialog(pd);
        // Public, unlike the Alipay query, so it can be called from outside this class; success
        // leads to the prize lookup.
        mHttp.post(RequestUrl.requestweChatOrderQuery(this, orderNum), this);
    }

    //支付宝 $参数是订单编号
    private void requestaliOrderQuery() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestaliOrderQuery(this, orderNum), this);
    }


    // 查询抽奖条件
    private void getPrizeCondition() {
        Tools.showDialog(pd);
        // Last step of every successful path; its reply opens the success screen.
        mHttp.post(RequestUrl.requestgetPrizeCondition(this), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        L.i("收到");
        // A null response is ignored. Otherwise it is cast to Result, each block below checks its
        // own request id, and the boolean from Code.setCode picks the success branch.
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myOilMoney) {
                Tools.dimssDialog(pd);
                if (Code.setCode(this, result)) {
                    User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
                    // The balance is only stored and shown when a local user record exists for the
                    // saved id.
                    if (!Tools.isObjectEmpty(user)) {
                        ybBalance = result.oilMoney;
                        // This local money shadows the amount field. Below 10000 the balance is
                        // shown as is; from 10000 it is shown in units of ten thousand, with no
                        // plus sign for whole multiples. For example, 30000 gives "3万", and 25000
                        // gives "2万+" because the int cast drops the remainder.
                        double money = result.oilMoney;
                        user.oilMoney = result.oilMoney + "";
                        if (money < 10000) {
                            getoilmoney = result.oilMoney + "";
                        } else {
                            if (money % 10000 == 0) {
                                int getmoney = (int) (money / 10000);
                                getoilmoney = getmoney + "" + "万";
                            } else {
                                int getmoney = (int) (money / 10000);
                                getoilmoney = getmoney + "" + "万+";
                            }
                        }
                        tv_yb_balance.setText(getoilmoney);
                    }
                }
            }
            // Both order-creation replies are handled alike: success stores the order number and
            // moves on to the chosen method, and failure lets the user tap again.
            if (requestId == RequestUrl.makeOrderbyRechargeCard) {
                Tools.dimssDialog(pd);
                if (Code.setCode(this, result)) {
                    orderNum = result.rechargeCardOrder.orderNum;
                    payWay();
                } else {
                    ispaying = false;
                }
            }
            if (requestId == RequestUrl.makeOrderbyRechargeCard2) {
                Tools.dimssDialog(pd);
                if (Code.setCode(this, result)) {
                    orderNum = result.rechargeCardOrder.orderNum;
                    payWay();
                } else {
                    ispaying = false;
                }
            }
            if (requestId == RequestUrl.queryPayPassword) {
                Tools.dimssDialog(pd);
                Log.e("queryPayPassword", result.toString());
                // If a password is set, NearOrderPayActivity opens with marker 11. Code 101 means
                // there is no password, and the user is sent to SetPwdActivity with type 7.
                if (Code.setCode(this, result)) {
                    Intent intent = new Intent(this, NearOrderPayActivity.class);
                    intent.putExtra("homeAffirmActivity", 11);
                    startActivity(intent);
                } else {
                    if (result.code == 101) {
                        Tools.isStrEmptyShow(this, "没有支付密码!");
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 7);//设置支付密码
                        Tools.invoke(this, SetPwdActivity.class, bundle, false);//进入设置密码界面
                    }
                }
            }
            if (requestId == RequestUrl.getAliSign) {
                Tools.dimssDialog(pd);
                if (Code.setCode(this, result)) {
                    // The signature pieces are stored before payoff reads them on its worker
                    // thread.
                    signContent = result.signContent;
                    orlSign = result.sign;
                    payoff();
                } else {
                    ispaying = false;
                }
            }
            if (requestId == RequestUrl.aliOrderQuery) {
                Tools.dimssDialog(pd);
                // Only a confirmed server query counts as paid; otherwise the user is told to
                // contact support and no success screen opens.
                if (Code.setCode(this, result)) {
                    getPrizeCondition();
                } else {
                    T.showShort(this, "如果数据产生误差，请及时联系客服");
                }

            }
            if (requestId == RequestUrl.getPrizeCondition) {
                Tools.dimssDialog(pd);
                Log.e("getPrizeCondition", result.toString());
                if (Code.setCode(this, result)) {

                    Data data = result.data;
                    // Other listeners learn of the completed payment through RxBus before the
                    // success screen opens with the prize value, amount, store name and order
                    // number.
                    RxBus.getInstance().send("cardPayCompleted");
                    Bundle bundle = new Bundle();
                    bundle.putDouble("prizeValue", data.getPrizeValue());
                    bundle.putDouble("payMoney", money);
                    bundle.putString("storeName", storename);
                    bundle.putString("orderNum", orderNum);
                    bundle.putInt("fromWhere", 2);
                    Tools.invoke(activityMyYoukuPay, NewActivityPaySucces.class, bundle, true);
                }


            }
            if (requestId == RequestUrl.rechageVipCardByOilMoney) {
                Tools.dimssDialog(pd);
                Log.e("VipCardRechagreInfo", result.toString());
                if (Code.setCode(this, result)) {
                    // Status 0 means charged, 1 a wrong password and 2 too few oil coins; any
                    // other status shows a generic error.
                    if (result.vipCardRechagreInfo.getStatus() == 0) {
                        getPrizeCondition();
                    } else if (result.vipCardRechagreInfo.getStatus() == 1) {
                        Tools.isStrEmptyShow(this, "支付密码错误");
                    } else if (result.vipCardRechagreInfo.getStatus() == 2) {
                        Tools.isStrEmptyShow(this, "油币余额不足");
                    } else {
                        Tools.isStrEmptyShow(this, "未知错误");
                    }
                }
            }
            if (requestId == RequestUrl.weChatSign) {
                // The reply's fields are copied into a PayInfo, with the timestamp turned into a
                // string, and WXManager starts the WeChat payment.
                if (Code.setCode(this, result)) {
                    payInfo = new com.cynono.fighting.login.wxapi.PayInfo();
                    payInfo.appid = result.appid;
                    payInfo.partnerid = result.partnerid;
                    payInfo.prepayid = result.prepayid;
                    payInfo.packageValue = result.packageValue;
                    payInfo.noncestr = result.noncestr;
                    payInfo.timestamp = result.timestamp + "";
                    payInfo.sign = result.sign;
                    WXManager.instance().payOrder(this, payInfo);
                } else {
                    ispaying = false;
                }
            }
            if (requestId == RequestUrl.weChatOrderQuery) {
                Tools.dimssDialog(pd);
                if (Code.setCode(this, result)) {
                    getPrizeCondition();
                } else {
                    T.showShort(this, "如果数据产生误差，请及时联系客服");
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failure first clears ispaying and hides the dialog, whichever request failed.
        ispaying = false;
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, "网络信号弱，请稍后重试！");
        // A failed payment-result query is sent again right away, three times at most.
        if (requestId == RequestUrl.weChatOrderQuery && orderQueryRetries++ < 3) {
            Toast.makeText(this, "获取订单信息失败，正在重试...", Toast.LENGTH_SHORT).show();
            requestweChatOrderQuery();
        }
        if (requestId == RequestUrl.aliOrderQuery && orderQueryRetries++ < 3) {
            Toast.makeText(this, "获取订单信息失败，正在重试...", Toast.LENGTH_SHORT).show();
            requestaliOrderQuery();
        }

    }

    /**
     * 支付方式
     */
    private void payWay() {
        // Runs only after an order exists, because each route sends orderNum.
        if (payType == 2) {
            requestgetAliSign();
        } else if (payType == 1) {
            //调用微信支付
            requestorderNum();

        } else if (payType == 0) {
            //油币支付
            requestoilMoneyPay();
        } else {
            Tools.isStrEmptyShow(this, "你未选择支付方式!");
        }
    }

    private void payoff() {
        // The server's sign content and signature are joined with "&sign=" to form the order
        // string passed to the Alipay SDK.
        final String orderInfo = signContent + "&sign=" + orlSign;   // 订单信息

        // payV2 blocks until the Alipay screen returns, so it runs on a new thread, and its result
        // map goes back through mHandler so the rest of the work runs on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ActivityMyYoukuPay.this);
                // 调用支付接口，获取支付结果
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

    /**
     * Created with the activity, so it handles messages on the thread that constructed it; it acts
     * only on SDK_PAY_FLAG messages, which payoff posts.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showShort(getApplicationContext(), "支付成功");
                        // The 9000 status is only the client-side result, so the order query
                        // checks with the server before the success screen opens. ispaying stays
                        // set on this path, which keeps another payment from starting meanwhile.
                        requestaliOrderQuery();//支付成功后发送订单编号进行验证
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showShort(getApplicationContext(), "支付失败");
                        ispaying = false;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
