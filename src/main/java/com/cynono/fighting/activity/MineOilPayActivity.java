/*
 * Lets the user top up an oil balance through Alipay or WeChat Pay. A tap on a payment row sets
 * payIndex, and the next button calls pay(). If no order exists yet, pay() first creates one on
 * the server; otherwise it goes straight to the chosen payment request. onSuccess dispatches on
 * requestId and chains the steps. For Alipay the steps are order, then sign, then the SDK on a
 * worker thread, then mHandler, then an order query. For WeChat they are order, then prepay
 * parameters, then WXManager. The single progress dialog pd is shown before each request and
 * dismissed by the response handlers, onFailure or onResume.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.NewMineFragment;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.Map;

public class MineOilPayActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPrice;
    private TextView tvNext;
    private TextView tvLeft;
    private PercentLinearLayout llLeft;
    /**
     * Parallel arrays indexed by payIndex: 0 is the Alipay row (ll_payoff), 1 WeChat, 2 bank;
     * setPayState walks both together.
     */
    private PercentLinearLayout[] llPay = new PercentLinearLayout[3];
    private ImageView[] ivPay = new ImageView[3];
    private View vTitle;
    /**
     * Stays null unless an order arrives in the launch bundle or the server creates one; while it
     * is non-null, pay() skips order creation and reuses its orderNum.
     */
    private Order order;
    private Double pay;
    /**
     * -1 means no method chosen, so pay() only shows a prompt until a row is tapped.
     */
    private int payIndex = -1;
    private PayInfo payInfo;
    private Intent intent;
    /**
     * Static handle to the live instance, assigned in initData and cleared in onDestroy only when
     * it still points at this instance.
     */
    public static MineOilPayActivity mineOilPayActivity;
    public String pwd;
    private CustomProgressDialog pd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_oil_pay;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvNext = (TextView) findViewById(R.id.tv_next);
        llPay[0] = (PercentLinearLayout) findViewById(R.id.ll_payoff);
        llPay[1] = (PercentLinearLayout) findViewById(R.id.ll_wechat);
        llPay[2] = (PercentLinearLayout) findViewById(R.id.ll_bank);
        ivPay[0] = (ImageView) findViewById(R.id.iv_pay_state);
        ivPay[1] = (ImageView) findViewById(R.id.iv_wechat_state);
        ivPay[2] = (ImageView) findViewById(R.id.iv_bank_state);
        tvLeft.setText("充值");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        for (int i = 0; i < llPay.length; i++)
            llPay[i].setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        final Bundle bundle = intent.getBundleExtra("bundle");
        mineOilPayActivity = this;
        pd = Tools.initCPD(this);
        // When the bundle is absent, bundle.getSerializable throws and the exception is swallowed
        // before the field is locked. The amount then stays editable and order stays null, so
        // pay() will create a new order from the typed amount.
        try {
            order = (Order) bundle.getSerializable("order");
            etPrice.setEnabled(false);
            etPrice.setText(order.totlePrice + "");
        } catch (Exception e) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Closes the dialog shown just before WeChat is launched, once this screen comes back
            // to the foreground.
            Tools.dimssDialog(pd);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.ll_payoff:
                payIndex = 0;
                setPayState();
                break;
            case R.id.ll_wechat:
                payIndex = 1;
                setPayState();
                break;
            case R.id.ll_bank:
                payIndex = 2;
                setPayState();
                break;
            case R.id.tv_next:
                pay();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the selected mark only on the row whose index equals payIndex; with payIndex -1 every
     * row shows unselected.
     */
    private void setPayState() {
        for (int i = 0; i < llPay.length; i++) {
            if (payIndex == i) {
                ivPay[i].setImageResource(R.mipmap.select_yes);
            } else {
                ivPay[i].setImageResource(R.mipmap.select_no);
            }
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            // A newly created order replaces the field and the flow continues with the method
            // picked earlier: 0 requests the Alipay sign, 1 the WeChat prepay data.
            if (requestId == RequestUrl.makeOrderByPayOilMoney && Code.setCode(this, result)) {
                order = result.order;
                if (payIndex == 0) {
                    requestgetAlipaySign();
                }

                if (payIndex == 1) {
                    requestorderNum();
                }
            }

            if (requestId == RequestUrl.payByWechat && Code.setCode(this, result)) {
                Tools.dimssDialog(pd);
                // The order number is persisted before control passes to the WeChat app.
                SharePreference.getInstance(this).setOrderNum(order.orderNum);
                payInfo = new PayInfo();
                payInfo.appid = result.appid;
                payInfo.partnerid = result.partnerid;
                payInfo.prepayid = result.prepayid;
                payInfo.packageValue = result.packageValue;
                payInfo.noncestr = result.noncestar;
                // The numeric timestamp is turned into a string by concatenation with "".
                payInfo.timestamp = "" + result.timestamp;
                payInfo.sign = result.sign;
                Tools.showDialog(pd);
                WXManager.instance().payOrder(this, payInfo);
            }

            // Whether the WeChat order query succeeds or not, the screen closes. Only on success
            // is the balance in NewMineFragment reloaded through its static instance.
            if (requestId == RequestUrl.orderquery) {
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "数据更新成功!");
                    NewMineFragment.newMineFragment.requestmyOilMoney();
                } else {
                    Tools.isStrEmptyShow(this, "如果数据产生误差，请及时联系客服");
                }
                Tools.invokeBack(this, true);
            }

            // The signed order string and its signature are kept in fields because payoff() joins
            // them into the order info.
            if (requestId == RequestUrl.getAlipaySign && Code.setCode(this, result)) {
                Tools.dimssDialog(pd);
                signContent = result.signContent;
                orlSign = result.sign;
                payoff();
            }

            // This is the Alipay counterpart of the WeChat query branch: it reloads the balance on
            // success and always leaves the screen.
            if (requestId == RequestUrl.alipayOrderQuery) {
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "数据更新成功!");
                    NewMineFragment.newMineFragment.requestmyOilMoney();
                } else {
                    Tools.isStrEmptyShow(this, "如果数据产生误差，请及时联系客服");
                }
                Tools.invokeBack(this, true);
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // One handler for every request, so any network failure closes the dialog and shows the
        // same message.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * Methods 0 and 1 create an order first only while order is empty; index 2 and no choice just
     * show a message without a request.
     */
    private void pay() {
        if (payIndex == 0) {
            if (Tools.isObjectEmpty(order)) {
                requestmakeOrderByPayOilMoney();
            } else {
                requestgetAlipaySign();
            }
        } else if (payIndex == 1) {
            if (Tools.isObjectEmpty(order)) {
                requestmakeOrderByPayOilMoney();
            } else {
                requestorderNum();
            }
        } else if (payIndex == 2) {
            Tools.isStrEmptyShow(this, "银联尚未开通");
        } else {
            Tools.isStrEmptyShow(this, "你未选择支付方式!");
        }
    }


    /**
     * The amount is parsed before the dialog is shown, so a bad entry leaves no dialog open. For
     * example "12.5" posts 12.5, while "abc" makes parseDouble throw and the error toast appears.
     */
    private void requestmakeOrderByPayOilMoney() {
        String strPay = etPrice.getText().toString();
        if (Tools.isStrEmpty(strPay)) {
            Tools.isStrEmptyShow(this, "金额不能为空");
        } else {
            try {
                pay = Double.parseDouble(strPay);
                Tools.showDialog(pd);
                mHttp.post(RequestUrl.requestmakeOrderByPayOilMoney(this, pay), this);
            } catch (Exception e) {
                Tools.isStrEmptyShow(this, "输入的金额有误！");
            }
        }
    }

    private void requestorderNum() {
        Tools.showDialog(pd);
        // Requests the WeChat prepay fields for the current order; the reply is handled by the
        // payByWechat branch of onSuccess.
        mHttp.post(RequestUrl.requestpayByWechat(this, order.orderNum), this);
    }

    /**
     * Public so it can be reached from outside, for example through the static mineOilPayActivity
     * handle; it asks the server for the WeChat payment status of order.orderNum.
     */
    public void requestorderquery() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestorderquery(this, order.orderNum), this);
    }

    private void requestgetAlipaySign() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetAlipaySign(this, order.orderNum), this);
    }

    private void requestalipayOrderQuery() {
        Tools.showDialog(pd);
        // Sent only after the Alipay SDK reports status 9000, so the server can confirm the
        // payment.
        mHttp.post(RequestUrl.requestalipayOrderQuery(this, order.orderNum), this);
    }

    /**
     * The message code that mHandler matches to recognise an Alipay SDK result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Map<String, String> params;
    private String signContent;
    private String orlSign;

    private void payoff() {
        Tools.showDialog(pd);
        // Builds the string passed to payV2 by appending the signature to the signed content:
        // signContent "a=1&b=2" with orlSign "xyz" gives "a=1&b=2&sign=xyz".
        final String orderInfo = signContent + "&sign=" + orlSign;
        L.i(orderInfo);

        Runnable payRunnable = new Runnable() {

            // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread
            // rather than the UI thread.
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MineOilPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                L.i(result.toString());

                // The result map goes back through mHandler because the toasts and the follow-up
                // request must run on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs on the main
     * looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the SDK result map to read its resultStatus.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    L.i("错误码：" + resultStatus);

                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showShort(getApplicationContext(), "支付成功");
                        requestalipayOrderQuery();
                    } else {
                        T.showShort(getApplicationContext(), "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference from being cleared when an older
        // instance is destroyed.
        if (mineOilPayActivity == this) {
            mineOilPayActivity = null;
        }
    }
}
