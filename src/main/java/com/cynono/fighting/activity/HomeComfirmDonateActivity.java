/*
 * Takes a donation amount, an anonymity choice and a payment method, then runs payment as a chain
 * of server requests whose replies all arrive in onSuccess, told apart by the request code `what`.
 * Pressing donate parses the amount and sends the donation request. Its reply stores orderNum, and
 * payWay then asks either for an Alipay signature or for WeChat pay parameters. For Alipay, payoff
 * runs the SDK on a worker thread, mHandler receives the result on the main thread, and a
 * successful payment triggers the query request, whose reply clears the input and refreshes the
 * donation list. For WeChat, the reply becomes a PayInfo handed to WXManager, and the reply to
 * requestorderquery is handled in the orderquery branch. The progress dialog pd is shown for each
 * request and dismissed on every reply, on failure and in onPause.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.fragment.HomeLoveDonateFragment;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.Map;

/**
 * 确认捐款
 */
public class HomeComfirmDonateActivity extends BaseActivity implements View.OnClickListener {
    private View comfirmTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft,tvTitle;
    private EditText etNumber;
    private ImageView ivDonateState;
    /**
     * requestdonation sends this flag to the server as 1 or 0.
     */
    private boolean isAnonymous=false;

    //支付方式 0：支付宝  1：微信
    private int payIndex=-1;
    /**
     * Slot 0 is the Alipay row and slot 1 the WeChat row, in the same order that payIndex uses.
     */
    private PercentLinearLayout [] llPay=new PercentLinearLayout[2];
    private ImageView [] ivPay=new ImageView[2];

    private TextView tvDonate;
    private Intent intent;
    private long id;
    private Double money;
    /**
     * The donation reply sets this order number, and every later sign, pay and query request
     * reuses it.
     */
    private String orderNum;
    /**
     * The getAlipaySign reply fills both values, and payoff joins them into the order string.
     */
    private String signContent,orlSign;
    /**
     * This static field gives other code access to the live instance. It is set in initData and
     * cleared in onDestroy.
     */
    public static HomeComfirmDonateActivity homeComfirmDonateActivity;

    private PayInfo payInfo;
    private CustomProgressDialog pd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfirm_donate;
    }

    @Override
    protected void initView() {
        comfirmTitle = findViewById(R.id.v_comfirm_title);
        llLeft = (PercentLinearLayout) comfirmTitle.findViewById(R.id.ll_left);
        tvLeft = (TextView) comfirmTitle.findViewById(R.id.tv_left);
        tvTitle = (TextView) comfirmTitle.findViewById(R.id.tv_title);

        etNumber = (EditText) findViewById(R.id.et_number);
        ivDonateState = (ImageView) findViewById(R.id.iv_donate_state);

        llPay[0] = (PercentLinearLayout) findViewById(R.id.ll_payoff);
        ivPay[0] = (ImageView) findViewById(R.id.iv_pay_state);
        llPay[1] = (PercentLinearLayout) findViewById(R.id.ll_wechat);
        ivPay[1] = (ImageView) findViewById(R.id.iv_wechat_state);

        tvDonate = (TextView) findViewById(R.id.tv_donate);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvDonate.setOnClickListener(this);
        ivDonateState.setOnClickListener(this);
        for (int i = 0; i < llPay.length; i++) {
            llPay[i].setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        homeComfirmDonateActivity = HomeComfirmDonateActivity.this;
        pd = Tools.initCPD(this);
        tvLeft.setText("确认捐款");
        intent = getIntent();
        // The starting intent must carry a "bundle" extra, because the id is read from it with no
        // null check.
        id = intent.getBundleExtra("bundle").getLong("id");
        setAnonymousState();
    }

    private void setAnonymousState(){
        if (isAnonymous){
            ivDonateState.setImageResource(R.mipmap.agree);
        }else {
            ivDonateState.setImageResource(R.mipmap.disagree);
        }
    }



    private void setPayState(){
        // Both icons are redrawn on each call. For example, payIndex 1 marks slot 0 as not
        // selected and slot 1 as selected, and -1 leaves both unselected.
        for (int i = 0; i < llPay.length; i++) {
            if (payIndex == i) {
                ivPay[i].setImageResource(R.mipmap.select_yes);
            } else {
                ivPay[i].setImageResource(R.mipmap.select_no);
            }
        }
    }


    private static final int SDK_PAY_FLAG = 1;

    private void payoff(){
        Tools.showDialog(pd);
        //创建订单信息
        final String orderInfo = signContent + "&sign=" + orlSign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask对象
                PayTask alipay = new PayTask(HomeComfirmDonateActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result reaches the main thread through mHandler. The handler is created with
                // the activity and bound to the main looper, so Toasts and requests there run on
                // the UI thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showShort(getApplicationContext(), "支付成功");
                        //支付成功后请求订单状态
                        requestalipayQuery();
                    } else {
                        T.showShort(getApplicationContext(), "支付失败");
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
    public void onSuccess(int what, Response response) {
        // pd is closed first for every reply, and the branches that start another request show it
        // again.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            // Each branch runs only when `what` matches its request and Code.setCode accepts the
            // result.
            if (what == RequestUrl.donation&&Code.setCode(this,result)) {
                orderNum=result.donationRecord.num;
                payWay();
            }
            if (what == RequestUrl.getAlipaySign&&Code.setCode(this,result)) {
                signContent=result.signContent;
                orlSign=result.sign;
                payoff();
            }

            if (what == RequestUrl.alipayQuery&&Code.setCode(this,result)) {
                //捐款提交成功
                if(Code.setCode(this,result)){
                    Tools.isStrEmptyShow(this,"数据更新成功!");
                    if(!TextUtils.isEmpty(result.message)){
                        Tools.isStrEmptyShow(this,result.message);
                    }
                    etNumber.setText("");
                    // This assumes the static HomeLoveDonateFragment.homeLoveDonateFragment is set
                    // when the query reply arrives.
                    HomeLoveDonateFragment.homeLoveDonateFragment.requestgetLoveDynamic();
                }
                else {
                    Tools.isStrEmptyShow(this,"如果数据产生误差，请及时联系客服");
                }

            }

            if (what == RequestUrl.payByWechat&&Code.setCode(this,result)) {
                payInfo=new PayInfo();
                payInfo.appid = result.appid;
                payInfo.partnerid = result.partnerid;
                payInfo.prepayid = result.prepayid;
                payInfo.packageValue = result.packageValue;
                payInfo.noncestr = result.noncestar;
                // The numeric timestamp becomes a string through concatenation with "".
                payInfo.timestamp = ""+result.timestamp;
                payInfo.sign = result.sign;
                // The dialog is shown again while WXManager hands the order to the WeChat app.
                // onPause closes it once that app comes to the front.
                Tools.showDialog(pd);
                WXManager.instance().payOrder(this, payInfo);
            }

            // Unlike the branches above, this one runs for any orderquery reply, and Code.setCode
            // chooses which message to show.
            if (what == RequestUrl.orderquery) {
                //捐款提交成功
                if(Code.setCode(this,result)){
                    Tools.isStrEmptyShow(this,"数据更新成功!");
                    if(!TextUtils.isEmpty(result.message)){
                        Tools.isStrEmptyShow(this,result.message);
                    }
                    etNumber.setText("");
                }
                else {
                    T.showShort(this,"如果数据产生误差，请及时联系客服");
                }

            }
        }
    }

    @Override
    public void onFailure(int what, Throwable error) {
        // Any failed request closes the dialog and shows the network message. An Alipay query
        // failure also shows the error text and a query-failed notice.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        if (what == RequestUrl.alipayQuery) {
            T.show(this, error.toString(), Toast.LENGTH_LONG);
            T.show(this, "支付查询失败", Toast.LENGTH_LONG);
        }
    }

    //微信订单查询
    public void requestorderquery() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestorderquery(this, orderNum,1), this);
    }

    private void requestdonation(){
        // Anonymity is sent as 1 and a named donation as 0. The amount and the project id from the
        // extra go with it.
        if(isAnonymous){
            mHttp.post(RequestUrl.requestdonation(this,money,id,1),this);
        }else {
            mHttp.post(RequestUrl.requestdonation(this,money,id,0),this);
        }
    }

    //支付宝签名
    private void requestgetAlipaySign(){
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetAlipaySign(this,orderNum,1),this);
    }

    //支付宝订单查询
    private void requestalipayQuery(){
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestalipayQuery(this,orderNum),this);
    }

    //提交订单号和微信支付
    private void requestorderNum() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestpayByWechat(this, orderNum,1), this);
    }


    private void payWay(){
        // The method is checked only here, after the donation reply has returned an order number.
        // The value 2 only shows a message, and any other value, such as the initial -1, asks the
        // user to choose.
        if(payIndex==0){
            requestgetAlipaySign();
        }else if(payIndex==1){
            requestorderNum();
        }
        else if(payIndex==2){
            Tools.isStrEmptyShow(this,"银联尚未开通");
        }else {
            Tools.isStrEmptyShow(this,"你未选择支付方式!");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_donate_state:
                // This flips the flag and redraws its icon at once.
                isAnonymous=isAnonymous?false:true;
                setAnonymousState();
                break;
            case R.id.ll_payoff:
                payIndex=0;
                setPayState();
                break;
            case R.id.ll_wechat:
                payIndex=1;
                setPayState();
                break;
            case R.id.tv_donate:
                // Empty input shows the prompt. Text that Double.valueOf rejects, such as "12a",
                // shows the same prompt, and `break` leaves the switch without sending the
                // donation request.
                if (!TextUtils.isEmpty(etNumber.getText())) {
                    try {
                        money = Double.valueOf(etNumber.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Tools.isStrEmptyShow(this,"请输入捐款金额");
                        break;
                    }
                    requestdonation();
                } else {
                    Tools.isStrEmptyShow(this,"请输入捐款金额");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed whenever the screen is paused, for example when the Alipay or
        // WeChat app comes to the front.
        Tools.dimssDialog(pd);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only when it still points here, so a newer instance keeps its
        // reference.
        if (homeComfirmDonateActivity == this) {
            homeComfirmDonateActivity = null;
        }
        super.onDestroy();
    }
}
