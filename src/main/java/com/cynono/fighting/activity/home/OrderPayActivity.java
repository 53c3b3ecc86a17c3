/*
 * Order checkout screen: it shows the price from the launching intent, lets the user toggle
 * between WeChat and Alipay, and on confirm asks the server to create a payment order for
 * orderNum. The Alipay path receives a signed order string, runs the SDK pay call on a worker
 * thread and hands the result back to the main thread through mHandler. The WeChat path passes the
 * server's fields to WXManager. Both paths set an isPaying flag in SharePreference, which onResume
 * checks before running the server order query; a successful query opens OrderPayResultActivity
 * and closes this screen.
 */
package com.cynono.fighting.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.utils.Tools;

import java.util.Map;

/**
 * 订单支付
 */
public class OrderPayActivity extends BaseActivity {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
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
    @InjectView(R.id.iv_select_wx)
    ImageView ivSelectWx;
    @InjectView(R.id.ll_wx)
    LinearLayout llWx;
    @InjectView(R.id.iv_select_zfb)
    ImageView ivSelectZfb;
    @InjectView(R.id.ll_zfb)
    LinearLayout llZfb;
    @InjectView(R.id.ll_bg)
    LinearLayout llBg;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Static handle to the live instance, set in initData. onDestroy clears it only if it still
     * points at this instance, so destroying an older screen does not wipe a newer one's
     * reference.
     */
    public static OrderPayActivity orderPayActivity;

    /**
     * Both come from the intent extras. orderNum is the key sent in every server request here, and
     * price is only shown on the button.
     */
    private String orderNum, price;
    /**
     * Filled by the Alipay order response and joined in payoff into the order string the SDK
     * expects.
     */
    private String signContent, orlSign;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.backjiantou_mine);

        tvTitle.setText("收银台");
        Tools.setBgCircle(tvOk, 35, R.color.text_blue_518ADC);
        rlTitle.setBackgroundResource(R.color.ll_bg4);
        Tools.setBgCircle(llBg, 20, R.color.white);
    }

    @Override
    protected void initData() {
        orderPayActivity = this;
        // getExtras() returns null when the intent carries no extras, so launching without price
        // and orderNum throws here.
        price = getIntent().getExtras().getString("price");
        orderNum = getIntent().getExtras().getString("orderNum");
        // Draws the initial selection from isWxPay, which its initializer already set to true, so
        // WeChat starts selected.
        changePayWay();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are null until this binds them through
        // OrderPayActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderPayActivity == this) {
            orderPayActivity = null;
        }
    }

    /**
     * Single handler for the four bound clicks, dispatched on view id.
     */
    @OnClick({R.id.iv_left, R.id.ll_wx, R.id.ll_zfb, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_wx:
                isWxPay = true;
                changePayWay();
                break;
            case R.id.ll_zfb:
                isWxPay = false;
                changePayWay();
                break;
            case R.id.tv_ok:
                // The order request goes to whichever method is currently selected.
                if (isWxPay)
                    reqeustwinOrderByWechat();// 微信支付下单
                else
                    reqeustwinOrderByAlipay(); // 支付宝下单
                break;
        }
    }

    /**
     * Selection state that changePayWay reads to set both check images and the button label.
     */
    private boolean isWxPay = true; // 是否为微信支付

    private void changePayWay() {
        ivSelectWx.setImageResource(isWxPay ? R.mipmap.choose_blue_yes : R.mipmap.choose_blue_no);
        ivSelectZfb.setImageResource(isWxPay ? R.mipmap.choose_blue_no : R.mipmap.choose_blue_yes);
        // Example: with price 25.00 and Alipay chosen, the button reads 支付宝支付 ￥25.00.
        tvOk.setText((isWxPay ? "微信支付 ￥" : "支付宝支付 ￥") + price);
    }


    /**
     * 订单生成/ 支付宝支付
     */
    private void reqeustwinOrderByAlipay() {
        // ProgressSubscriber wraps the callback. On success, the response's signContent and sign
        // feed payoff. The empty onError adds no handling of its own.
        HttpHelperUser.getInstance().winOrderByAlipay(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                signContent = result.signContent;
                orlSign = result.sign;
                payoff();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), orderNum);
    }

    private void payoff() {
        // Example: content a=1&b=2 with signature XYZ becomes a=1&b=2&sign=XYZ.
        final String orderInfo = signContent + "&sign=" + orlSign;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // instead of the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The flag is set just before the result is posted and cleared again in
                // handleMessage, so onResume sees it only if it runs in between.
                SharePreference.getInstance(mContext).setCustomUrl("isPaying", true);
                mHandler.sendMessage(msg);
            }
        };
        // A new thread is started for each payment, and its result reaches the UI only through
        // mHandler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created without a looper argument, so it binds to the thread that constructs the activity,
     * the main thread. This lets handleMessage show toasts and start requests safely on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Cleared here so onResume does not start another query after this message has
                    // been handled.
                    SharePreference.getInstance(mContext).setCustomUrl("isPaying", false);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showShort(getApplicationContext(), "支付成功");
                        reqeustwineOrderQuery();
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

    /**
     * 订单生成/ 微信支付
     */
    private void reqeustwinOrderByWechat() {
        // The response carries the fields the WeChat client needs. They are copied into PayInfo,
        // and the pay request is handed to WXManager.
        HttpHelperUser.getInstance().winOrderByWechat(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                PayInfo payInfo = new PayInfo();
                payInfo.appid = result.appid;
                payInfo.partnerid = result.partnerid;
                payInfo.prepayid = result.prepayid;
                payInfo.packageValue = result.packageValue;
                payInfo.noncestr = result.noncestar;
                // Concatenating with an empty string converts the timestamp to text for PayInfo.
                payInfo.timestamp = result.timestamp + "";
                payInfo.sign = result.sign;
                WXManager.instance().payOrder(mContext, payInfo);

                // Set after launching the request, so onResume runs the order query when the user
                // returns. No result check is made here; the outcome is left to that query.
                SharePreference.getInstance(mContext).setCustomUrl("isPaying", true);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), orderNum);
    }

    /**
     * 指令下单之查询订单
     */
    public void reqeustwineOrderQuery() {
        // Both outcomes close this screen: success first opens the result page, and failure just
        // finishes.
        HttpHelperUser.getInstance().wineOrderQuery(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                Bundle bundle = new Bundle();
                // type 0 makes OrderPayResultActivity show its payment-success text.
                bundle.putInt("type", 0);
                bundle.putString("orderNum", orderNum);
                launch(OrderPayResultActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }
        }), orderNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before querying, so a single set of the flag leads to at most one
        // query from here.
        if (SharePreference.getInstance(mContext).getCustomUrlBool("isPaying")) {
            SharePreference.getInstance(mContext).setCustomUrl("isPaying", false);
            reqeustwineOrderQuery();
        }
    }
}
