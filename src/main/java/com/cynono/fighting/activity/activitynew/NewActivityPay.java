/*
 * Drives the payment screen for a fuel order. It loads the order from intent extras, or from
 * copies saved in SharePreference, then fetches the oil money balance, the station's allowed
 * payment methods and the user's oil cards, and pays by WeChat, Alipay, oil money, store card or
 * general oil card. Wallet payments first run a password check that hands off to
 * NearOrderPayActivity or SetPwdActivity. WeChat and Alipay first ask the server for signed
 * parameters and then launch their SDKs. Replies from mHttp arrive in onSuccess keyed by
 * requestId, the Retrofit card list arrives in onResponse, and successful payment replies lead to
 * getPrizeCondition, whose value the Handler forwards to NewActivityPaySucces. Shared flags for
 * the chosen method, coupon use (status, SELECTYHJ) and ispaying tie the click handlers and the
 * callbacks together.
 */
package com.cynono.fighting.activity.activitynew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.NearOrderPayActivity;
import com.cynono.fighting.activity.SetPwdActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Data;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.OilCard;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.login.wxapi.PayInfo;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.pay.payoff.PayResult;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//支付页面
public class NewActivityPay extends BaseActivity implements View.OnClickListener,Callback<List<OilCard>>{

    /**
     * Static handle to the live screen, set in initData and cleared in onDestroy only while it
     * still points to this instance. The Handler passes it to Tools.invoke when it opens the
     * success page.
     */
    public static NewActivityPay newActivityPay;
    /**
     * Holds the confirm dialog built by showMessageDialog so that its OK and cancel listeners can
     * dismiss it; each call replaces the previous reference.
     */
    private Dialog dialog;
    //Handler消息：支付宝支付结果、打折金额
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Handler message ids: SDK_PAY_FLAG carries the Alipay result map from the payment thread, and
     * PRIZE_VALUE carries the Double taken from the getPrizeCondition reply.
     */
    private static final int PRIZE_VALUE = 2;
    /**
     * 支付方式组件
     */
    private ImageView ivTitleBack;
    private ImageView ivYkSelect;
    private TextView tvYhjUse;
    private ImageView ivSelectIcon;
    private ImageView ivWarnIcon;
    private ImageView ivYbSelect;
    private TextView tvYbBalance;
    private TextView tvNeedPay;
    private LinearLayout llPayByWechat;
    private LinearLayout llPayByAlipay;
    private TextView tvPayButton;
    /**
     * ll_yka, ll_yk and ll_yb are the rows for the general oil card, the store card and oil money.
     * The queryPayType reply hides them when the card is missing or the order type allows no
     * wallet payment.
     */
    private LinearLayout ll_yka;
    private LinearLayout ll_yk;
    private LinearLayout ll_yb;
    /**
     * Hint labels next to the Alipay and WeChat rows, filled by setYouHuiJuan with the coupon
     * saving for this order.
     */
    private TextView tv_wechat_youhui;
    private TextView tv_alipay_youhui;
    /**
     * 支付方式选择标记
     */
    private Boolean SELECTYK = false;
    /**
     * With SELECTYK and SELECTYKA, at most one of these wallet flags is true. selectYb, selectYk
     * and selectYka each set their own flag and clear the other two, and tapping the selected
     * option clears all three.
     */
    private Boolean SELECTYB = false;
    private Boolean SELECTYKA = false;
    /**
     * True while the coupon is chosen. It picks the discounted WeChat or Alipay amount, and any
     * wallet payment is refused while it is true; selectYhj toggles it.
     */
    private boolean SELECTYHJ = false;
    /**
     * 优惠劵相关
     */
    private boolean CANUSEYHJ = false;
    /**
     * CANUSEYHJ, set only by setYouHuiJuan, tells whether this order qualifies for a coupon at
     * all. The wallet selectors refuse only when it and SELECTYHJ are both true.
     */
    private boolean USEYHJ = false;
    /**
     * Passwords read by pay(). Within this class they are only reset to null after a rejected
     * payment, so a failed attempt does not leave its value for the next call.
     */
    public String oilPwd;
    public String cardPwd;
    /**
     * Usable store card balance, copied from canUse by the vipCardDetail1 reply and compared with
     * oldPrice before a store card payment; it stays 0 until that reply arrives.
     */
    private double money;
    /**
     * 1 for a split card on a gasoline order, 2 for a split card on any other energy type, 0 when
     * the card is not split. It only picks the wording of the insufficient-balance message.
     */
    private int OILTYPE;
    /**
     * Coupon amount set by setYouHuiJuan: 50 for orders from 200 up to 300 and 100 for 300 and
     * above; otherwise it keeps 0.0.
     */
    private Double discountPrice = 0.0;
    //加油站名称
    private String storeName;
    //油站id
    private Long storeId;
    //1为已优惠，0为未优惠，-1为无优惠卷
    private int status = 0;
    //1为油币，4为优惠卡，5为通用加油卡
    private int payIndex = -1;
    //getoilmoney 为调取接口所获得的格式化字符串油币，sumvacancy为通用卡数值
    public double sumvacancy;
    /**
     * Display text of the oil money balance. Values of 10000 or more are shortened to whole
     * ten-thousands with 万, so 30000 gives 3万 and 25000 gives 2万+.
     */
    public String getoilmoney = "0";
    /**
     * Oil money of the card last read in onResponse; sumvacancy holds the running total over all
     * cards.
     */
    public double getVacancy;

    /**
     * When makeOrderResult is null, the order extra supplies the order; otherwise
     * makeOrderResult.order does. Nearly every method branches on this test to read fields from
     * the matching source.
     */
    private Result makeOrderResult;
    /**
     * Order number sent with each payment, sign and query request, taken from the active order in
     * initData.
     */
    private String orderNum;
    private Order order;

    private ImageView iv_yka_select;
    private TextView tv_yka_balance;

    /**
     * Built from the payByWechat reply and passed to WXManager.payOrder.
     */
    private PayInfo payInfo;
    /**
     * Progress dialog shown by each request method. It is dismissed at the start of onSuccess and
     * in both failure callbacks, whichever request replied.
     */
    private CustomProgressDialog pd;
    private TextView tvYkBalance;
    private List<MyVipCard> myVipCards = new ArrayList<>();
    //可用余额，不可用余额
    private Double canUse = 0.0;
    /**
     * canUse and cantUse come from vipCardDetail1. On a card that splits gasoline and diesel,
     * canUse is the shared balance plus the part matching the order's energy type, and cantUse is
     * the other part, which showWranDialog displays.
     */
    private Double cantUse = 0.0;
    /**
     * Set when a WeChat or Alipay attempt starts and checked to block a second one. It is cleared
     * when a sign request fails or is rejected, when Alipay reports failure, when the confirm
     * dialog is cancelled, or when the oil card request fails.
     */
    public boolean ispaying=false;
    private Long timestamp;
    /**
     * Alipay sign fields from the getAlipaySign reply; payoff joins them into one order string.
     */
    private String orlSign;
    private String signContent;
    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity, the
     * main thread. The result that payoff sends from its worker thread is therefore handled on the
     * UI thread.
     */
    private Handler mHandler = new Handler(){
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The payment thread in payoff puts the map returned by PayTask.payV2 into
                    // msg.obj.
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
                        // A success status is confirmed with the server through
                        // requestalipayOrderQuery, whose reply leads on to getPrizeCondition;
                        // ispaying is left set on this path.
                        requestalipayOrderQuery(orderNum);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showShort(getApplicationContext(), "支付失败");
                        // Failure clears ispaying so the user can start another attempt.
                        ispaying=false;
                    }
                    break;
                }
                case PRIZE_VALUE:{
                    // The Double comes from data.getPrizeValue() in the getPrizeCondition reply.
                    prizeValue = (Double) msg.obj;
                    Log.e("prizeValue--",prizeValue.toString());
                    //跳转到支付成功页面并关闭当前页面
                    Bundle bundle=new Bundle();
                    bundle.putDouble("prizeValue",prizeValue);
                    // payMoney is parsed from tvNeedPay, which initData fills with oldPrice; the
                    // text must stay a plain number or Double.valueOf throws.
                    bundle.putDouble("payMoney",Double.valueOf(tvNeedPay.getText().toString()));
                    bundle.putString("storeName",storeName);
                    bundle.putString("orderNum",orderNum);
                    // orderType is read from whichever source initData kept.
                    if(makeOrderResult==null){
                        bundle.putInt("orderType",order.orderType);
                    }else{
                        bundle.putInt("orderType",makeOrderResult.order.orderType);
                    }
                    Tools.invoke(newActivityPay, NewActivityPaySucces.class,bundle, true);
                    break;
                }
                default:
                    break;
            }
        };
    };

    //支付打折需要的金额
    private Double prizeValue;
    /**
     * Oil money balance from the myOilMoney reply. It is null until that reply arrives, and a null
     * value makes the oil money branch of the pay button report an insufficient balance.
     */
    private Double ybBalance;
    /**
     * General oil card balance from the queryPayType reply, compared with the amount in tvNeedPay
     * before paying by oil card.
     */
    private Double myOilCardIdMoney;
    /**
     * myVipCardId and myOilCardId come from queryPayType, where -1 hides the matching row. A store
     * card id other than -1 is sent with requestvipCardDetail and payOnlyMyVipCard.
     */
    private int myVipCardId;
    private int myOilCardId;
    private List<OilCard> oilCards = new ArrayList<>();
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pay;
    }

    /**
     * Binds the views and routes each clickable one to onClick. The balance texts and coupon hint
     * labels are only written to.
     */
    @Override
    protected void initView() {
        ivTitleBack = ((ImageView) findViewById(R.id.iv_title_back));
        tvYkBalance = (TextView) findViewById(R.id.tv_yk_balance);
        ivWarnIcon = (ImageView) findViewById(R.id.iv_warn_icon);
        ivYkSelect = ((ImageView) findViewById(R.id.iv_yk_select));
        tvYbBalance = ((TextView) findViewById(R.id.tv_yb_balance));
        ivYbSelect = ((ImageView) findViewById(R.id.iv_yb_select));
        tvNeedPay = ((TextView) findViewById(R.id.tv_need_pay));
        llPayByWechat = ((LinearLayout) findViewById(R.id.ll_pay_by_wechat));
        llPayByAlipay = ((LinearLayout) findViewById(R.id.ll_pay_by_alipay));
        tvPayButton = ((TextView) findViewById(R.id.tv_pay_button));
        ll_yka = ((LinearLayout) findViewById(R.id.ll_yka));
        ll_yk = ((LinearLayout) findViewById(R.id.ll_yk));
        ll_yb = ((LinearLayout) findViewById(R.id.ll_yb));
        tv_yka_balance = ((TextView) findViewById(R.id.tv_yka_balance));
        iv_yka_select = ((ImageView) findViewById(R.id.iv_yka_select));
        tvYhjUse = ((TextView) findViewById(R.id.tv_yhj_use));
        ivSelectIcon = ((ImageView) findViewById(R.id.iv_select_icon));
        tv_wechat_youhui = ((TextView) findViewById(R.id.tv_wechat_youhui));
        tv_alipay_youhui = ((TextView) findViewById(R.id.tv_alipay_youhui));

        ivYkSelect.setOnClickListener(this);
        ivYbSelect.setOnClickListener(this);
        tvPayButton.setOnClickListener(this);
        ivWarnIcon.setOnClickListener(this);
        llPayByAlipay.setOnClickListener(this);
        llPayByWechat.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        iv_yka_select.setOnClickListener(this);
        ivSelectIcon.setOnClickListener(this);
    }

    /**
     * The order source must be settled first, because requestqueryPayType sends storeId and
     * several replies read fields of the order back.
     */
    @Override
    protected void initData() {

        newActivityPay=this;
        // Touching outside the progress dialog does not close it, so it stays up until a reply or
        // failure dismisses it.
        pd = Tools.initCPD(this);
        pd.setCanceledOnTouchOutside(false);

        makeOrderResult = (Result) getIntent().getSerializableExtra("result_data");
        order =(Order) getIntent().getSerializableExtra("order");
        // With neither extra present, the copies saved by an earlier run of this screen are
        // restored. The branches below save the active source and store null under the other key,
        // so only one of the two comes back.
        if(makeOrderResult==null&&order==null){
            order= (Order) SharePreference.getInstance(NewActivityPay.this).getObject(NewActivityPay.this,"order",null);
            makeOrderResult= (Result) SharePreference.getInstance(NewActivityPay.this).getObject(NewActivityPay.this,"makeOrderResult",null);
        }
        if(makeOrderResult==null){

            // discountStatus 1 means the coupon is already applied and 0 means it is not. In both
            // cases the icon shows that state and the coupon toggle in onClick refuses changes;
            // any other value leaves SELECTYHJ false and the toggle free.
            if(order.discountStatus==1){
                ivSelectIcon.setImageResource(R.mipmap.right_circle_icon);
                status=1;
                SELECTYHJ=true;
            }else if(order.discountStatus==0){
                ivSelectIcon.setImageResource(R.mipmap.gray_circle_icon);
                status=0;
                SELECTYHJ=false;
            }
            // Both tvNeedPay and the button show oldPrice. The discounted WeChat or Alipay amount
            // is chosen only when the sign request is built.
            tvNeedPay.setText(order.oldPrice+"");
            tvPayButton.setText("￥"+order.oldPrice+"立即支付");
            orderNum=order.orderNum;
            storeName=order.storeName;
            storeId=order.storeId;
            SharePreference.getInstance(NewActivityPay.this).putObject(NewActivityPay.this,"order",order);
            SharePreference.getInstance(NewActivityPay.this).putObject(NewActivityPay.this,"makeOrderResult",null);
            // Fills the coupon labels and sets CANUSEYHJ and discountPrice from this order.
            setYouHuiJuan(order);
        }else{
            // This path marks the icon through setSelected and sets only status.
            if(makeOrderResult.order.discountStatus==1){
                ivSelectIcon.setSelected(true);
                status=1;
            }else if(makeOrderResult.order.discountStatus==0) {
                ivSelectIcon.setSelected(false);
                status=0;
            }
            tvNeedPay.setText(makeOrderResult.order.oldPrice+"");
            tvPayButton.setText("￥"+makeOrderResult.order.oldPrice+"立即支付");
            orderNum=makeOrderResult.order.orderNum;
            storeName=makeOrderResult.order.storeName;
            storeId=makeOrderResult.order.storeId;
            SharePreference.getInstance(NewActivityPay.this).putObject(NewActivityPay.this,"makeOrderResult",makeOrderResult);
            SharePreference.getInstance(NewActivityPay.this).putObject(NewActivityPay.this,"order",null);
            setYouHuiJuan(makeOrderResult.order);
        }
        // These are three independent requests: oil money and station payment types go through
        // mHttp to onSuccess, and the oil card list goes through Retrofit to onResponse. The first
        // reply to arrive dismisses pd.
        requestmyOilMoney();//油币余额
        requestqueryPayType();
        requestGetUserOilCard();
    }

    //点击油币,当油币被选中时则取消选中并把剩下两种支付方式都取消选中
    private void selectYb() {
        // Tapping the selected oil money option clears all three wallet choices. Selecting it
        // clears the other two, unless a usable coupon is chosen, because no wallet method can be
        // combined with the coupon.
        if(SELECTYB){
            ivYbSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYB = false;
            ivYkSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYK = false;
            iv_yka_select.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYKA = false;

        }else {
            if(CANUSEYHJ&&SELECTYHJ){
                Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                return;
            }
            ivYbSelect.setImageResource(R.mipmap.select_pay_way_icon);
            SELECTYB = true;
            ivYkSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYK = false;
            iv_yka_select.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYKA = false;
        }

    }

    //点击优惠卡
    private void selectYk() {
        // Same toggle rule as selectYb, applied to the store card.
        if(SELECTYK){
            ivYbSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYB = false;
            ivYkSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYK = false;
            iv_yka_select.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYKA = false;

        }else {
            if(CANUSEYHJ&&SELECTYHJ){
                Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                return;
            }
            ivYkSelect.setImageResource(R.mipmap.select_pay_way_icon);
            SELECTYK = true;
            ivYbSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYB = false;
            iv_yka_select.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYKA = false;
        }
    }

    //点击油卡
    private void selectYka() {
        // Same toggle rule, applied to the general oil card.
        if (SELECTYKA) {
            ivYbSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYB = false;
            ivYkSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYK = false;
            iv_yka_select.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYKA = false;

        } else {
            if (CANUSEYHJ && SELECTYHJ) {
                Tools.isStrEmptyShow(this, "该支付方式无法使用优惠劵！");
                return;
            }
            ivYkSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYK = false;
            ivYbSelect.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYB = false;
            iv_yka_select.setImageResource(R.mipmap.select_pay_way_icon);
            SELECTYKA = true;
        }
    }

    /**
     * One handler serves every clickable view. The WeChat, Alipay and pay buttons each run the
     * isFastClick guard before touching any state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_yb_select:
                selectYb();
                break;
            case R.id.iv_yka_select:
                selectYka();
                break;
            case R.id.ll_pay_by_wechat://点击微信支付
                // The fast-click check comes first, so a rejected double tap does not set
                // ispaying.
                if(isFastClick()){
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ispaying stays true until the attempt ends, so another tap on WeChat or Alipay
                // is refused in the meantime.
                if(ispaying){
                    Tools.isStrEmptyShow(this,"订单支付中！！！");
                    return;
                }
                ispaying=true;
                if(makeOrderResult==null){
                    // When discountStatus is 0 or 1, the coupon choice is fixed and the request
                    // goes out at once. Any other value first opens showMessageDialog, whose OK
                    // button sends the same request and whose cancel clears ispaying.
                    if(order.discountStatus==1||order.discountStatus==0){
                        // With the coupon chosen, weixinPayDiscountMoney is sent with status 1;
                        // otherwise weixinPay95Money is sent with status 0.
                        if(SELECTYHJ){
                            status=1;
                            if(makeOrderResult==null){
                                requestorderNum(order.weixinPayDiscountMoney);
                            }else{
                                requestorderNum(makeOrderResult.order.weixinPayDiscountMoney);
                            }
                        }else{
                            status=0;
                            if(makeOrderResult==null){
                                requestorderNum(order.weixinPay95Money);
                            }else{
                                requestorderNum(makeOrderResult.order.weixinPay95Money);
                            }
                        }
                    }else{
                        showMessageDialog(this,"下单后该订单将无法修改优惠劵使用状态！！");
                    }
                }else{
                    if(makeOrderResult.order.discountStatus==1||makeOrderResult.order.discountStatus==0){
                        if(SELECTYHJ){
                            status=1;
                            if(makeOrderResult==null){
                                requestorderNum(order.weixinPayDiscountMoney);
                            }else{
                                requestorderNum(makeOrderResult.order.weixinPayDiscountMoney);
                            }
                        }else{
                            status=0;
                            if(makeOrderResult==null){
                                requestorderNum(order.weixinPay95Money);
                            }else{
                                requestorderNum(makeOrderResult.order.weixinPay95Money);
                            }
                        }
                    }else{
                        showMessageDialog(this,"下单后该订单将无法修改优惠劵使用状态！！");
                    }
                }
                break;
            // Alipay skips the discountStatus check and goes straight to the sign request,
            // choosing the discounted or plain amount the same way as WeChat.
            case R.id.ll_pay_by_alipay://点击支付宝支付
                if(isFastClick()){
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(ispaying){
                    Tools.isStrEmptyShow(this,"订单支付中！！！");
                    return;
                }
                ispaying=true;
                if(SELECTYHJ){
                    status=1;
                    if(makeOrderResult==null){
                        requestgetAlipaySign(orderNum,order.zhifubaoPayDiscountMoney);
                    }else{
                        requestgetAlipaySign(orderNum,makeOrderResult.order.zhifubaoPayDiscountMoney);
                    }
                }else{
                    status=0;
                    if(makeOrderResult==null){
                        requestgetAlipaySign(orderNum,order.zhifubaoPay95Money);
                    }else{
                        requestgetAlipaySign(orderNum,makeOrderResult.order.zhifubaoPay95Money);
                    }
                }
                break;
            case R.id.tv_pay_button://点击确认支付
                if(isFastClick()){
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // status is synced to the coupon flag before validation, although the wallet
                // branches below refuse to run with the coupon on.
                if(SELECTYHJ){
                    status=1;
                }else{
                    status=0;
                }
                // The wallet branches share one pattern. They refuse while the coupon is on; then
                // order.status 0 goes ahead, 1 reports a repeat submission and goes back, and any
                // other value reports the order invalid and goes back.
                if (SELECTYK||SELECTYB||SELECTYKA) { //如果选中油币、优惠卡或油卡其中一个再去判断状态
                    if(SELECTYB){
                        if(SELECTYHJ){
                            Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                            return;
                        }else{
                            if(makeOrderResult==null){
                                if(order.status==0){
                                    // payIndex is set before the password check because the
                                    // queryPayPassword reply uses it to pick the screen to open.
                                    payIndex=1;
                                    SharePreference.getInstance(NewActivityPay.this).setOrderNum(order.orderNum);
                                    // Example: ybBalance 150 with oldPrice 200 gives the
                                    // insufficient balance message, while ybBalance 200 goes ahead
                                    // because an equal balance is enough.
                                    if(ybBalance!=null&&ybBalance>=order.oldPrice){
                                        requestqueryPayPassword();
                                    }else{
                                        Tools.isStrEmptyShow(this,"油币余额不足，请选择其他支付方式!");
                                    }
                                }else if(order.status==1){
                                    Tools.isStrEmptyShow(this,"不要重复提交订单");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }else{
                                    Tools.isStrEmptyShow(this,"订单失效!");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }
                            }else{
                                if(makeOrderResult.order.status==0){
                                    payIndex=1;
                                    SharePreference.getInstance(NewActivityPay.this).setOrderNum(makeOrderResult.order.orderNum);
                                    if(ybBalance!=null&&ybBalance>=makeOrderResult.order.oldPrice){
                                        requestqueryPayPassword();
                                    }else{
                                        Tools.isStrEmptyShow(this,"油币余额不足，请选择其他支付方式!");
                                    }
                                }else if(makeOrderResult.order.status==1){
                                    Tools.isStrEmptyShow(this,"不要重复提交订单");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }else{
                                    Tools.isStrEmptyShow(this,"订单失效!");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }
                            }
                        }
                    }else if(SELECTYK){
                        if(SELECTYHJ){
                            Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                            return;
                        }else{
                            if(makeOrderResult==null){
                                if(order.status==0){
                                    // money is the usable store card balance from vipCardDetail1.
                                    // OILTYPE only picks the shortfall wording: gasoline, diesel
                                    // or generic.
                                    if(Double.valueOf(money)>=order.oldPrice){
                                        payIndex=4;  //优惠卡
                                        SharePreference.getInstance(NewActivityPay.this).setOrderNum(order.orderNum);
                                        requestqueryPayPassword();
                                    }else{
                                        if(OILTYPE==1){
                                            Tools.isStrEmptyShow(this,"您的汽油油库余额不足，请选择其他支付方式!");
                                        }else if(OILTYPE==2){
                                            Tools.isStrEmptyShow(this,"您的柴油油库余额不足，请选择其他支付方式!");
                                        }else{
                                            Tools.isStrEmptyShow(this,"油库余额不足，请选择其他支付方式!");
                                        }
                                    }
                                }else if(order.status==1){
                                    Tools.isStrEmptyShow(this,"不要重复提交订单");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }else{
                                    Tools.isStrEmptyShow(this,"订单失效!");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }
                            }else{
                                if(makeOrderResult.order.status==0){
                                    if(Double.valueOf(money)>=makeOrderResult.order.oldPrice){
                                        payIndex=4;  //优惠卡
                                        SharePreference.getInstance(NewActivityPay.this).setOrderNum(makeOrderResult.order.orderNum);
                                        requestqueryPayPassword();
                                    }else{
                                        if(OILTYPE==1){
                                            Tools.isStrEmptyShow(this,"您的汽油油库余额不足，请选择其他支付方式!");
                                        }else if(OILTYPE==2){
                                            Tools.isStrEmptyShow(this,"您的柴油油库余额不足，请选择其他支付方式!");
                                        }else{
                                            Tools.isStrEmptyShow(this,"油库余额不足，请选择其他支付方式!");
                                        }
                                    }
                                }else if(makeOrderResult.order.status==1){
                                    Tools.isStrEmptyShow(this,"不要重复提交订单");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }else{
                                    Tools.isStrEmptyShow(this,"订单失效!");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }
                            }
                        }
                    }else if(SELECTYKA){ //通用加油卡
                        if(SELECTYHJ){
                            Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                            return;
                        }else{
                            if(makeOrderResult==null){
                                if(order.status==0){
                                    payIndex = 5; //通用加油卡
                                    // Compares myOilCardIdMoney with the amount in tvNeedPay. A
                                    // null balance, before queryPayType replies, counts as
                                    // insufficient.
                                    if(myOilCardIdMoney!=null&&myOilCardIdMoney>=Double.parseDouble(tvNeedPay.getText().toString())){
                                        requestqueryPayPassword();
                                    }else{
                                        Tools.isStrEmptyShow(this,"油卡余额不足，请选择其他支付方式!");
                                    }
                                }else if(order.status==1){
                                    Tools.isStrEmptyShow(this,"不要重复提交订单");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }else{
                                    Tools.isStrEmptyShow(this,"订单失效!");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }
                            }else{
                                if(makeOrderResult.order.status==0){
                                    payIndex = 5; //通用加油卡
                                    if(myOilCardIdMoney!=null&&myOilCardIdMoney>=Double.parseDouble(tvNeedPay.getText().toString())){
                                        requestqueryPayPassword();
                                    }else{
                                        Tools.isStrEmptyShow(this,"油卡余额不足，请选择其他支付方式!");
                                    }
                                }else if(makeOrderResult.order.status==1){
                                    Tools.isStrEmptyShow(this,"不要重复提交订单");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }else{
                                    Tools.isStrEmptyShow(this,"订单失效!");
                                    Tools.invokeBack(NewActivityPay.this,true);
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_warn_icon://点击警告图标
                // Shows the store card balance that cannot be used for this order's energy type.
                showWranDialog(this,cantUse,"aa");
                break;
            case R.id.iv_yk_select:
                selectYk();
                break;
            case R.id.iv_select_icon://优惠劵选择按钮
                // status -1 means no coupon applies; it is set when orderType is 0 or by
                // selectYhj. Otherwise the coupon can only be toggled while discountStatus is
                // neither 0 nor 1.
                if(status==-1){
                    Tools.isStrEmptyShow(this,"无优惠卷可使用");
                    USEYHJ=false;
                }else{
                    if(makeOrderResult==null){
                        if(order.discountStatus!=0&&order.discountStatus!=1){
                            selectYhj();
                        }else{
                            Tools.isStrEmptyShow(this,"该订单无法修改优惠劵使用状态");
                        }
                    }else{
                        if(makeOrderResult.order.discountStatus!=0&&makeOrderResult.order.discountStatus!=1){
                            selectYhj();
                        }else{
                            Tools.isStrEmptyShow(this,"该订单无法修改优惠劵使用状态");
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the server for the user's oil cards. A Retrofit instance with a Gson converter is built
     * on each call, and the activity itself is the callback, so the reply reaches onResponse or
     * onFailure on the main thread.
     */
    private void requestGetUserOilCard() {
        Tools.showDialog(pd);
        L.i("已進入requestGetUserOilCard()");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetRequest_Interface request =retrofit.create(GetRequest_Interface.class);
        // The token stored in SharePreference is sent with the query, and enqueue runs it in the
        // background.
        Call<List<OilCard>> call = request.queryUserOilCard(SharePreference.getInstance(this).getToken());
        call.enqueue(this);
    }
    //通用加油卡回调
    @Override
    public void onResponse(Call<List<OilCard>> call, Response<List<OilCard>> response) {
        // Appends the returned cards to oilCards, sums their oil money into sumvacancy and shows
        // the sum. A total under 10000 is shown as is; a larger one is shown in whole
        // ten-thousands. A null body leaves the display untouched.
        L.i("已進入onResponse");
        pd.dismiss();
        if(response.body()!=null) {
            //累加所有油卡余额并格式化显示
            oilCards.addAll(response.body());
            for (int i=0;i<oilCards.size();i++){
                getVacancy=oilCards.get(i).getOilMoney();
                L.i("oilmoney"+getVacancy);
                sumvacancy += getVacancy;
                L.i("sumvacancy"+sumvacancy);
            }
            if(sumvacancy<10000.0){
                tv_yka_balance.setText(sumvacancy+"");
            }else{
                // The cast truncates, so 12000 gives 1 and, because a remainder is left, 1万+;
                // 20000 gives 2万.
                int getoilcardmoney = (int) (sumvacancy/10000.0);
                if(sumvacancy%10000==0){
                    tv_yka_balance.setText(getoilcardmoney+"万");
                }else{
                    tv_yka_balance.setText(getoilcardmoney+"万+");
                }
            }
            L.i("賦值vacancy");
        }
    }

    @Override
    public void onFailure(Call<List<OilCard>> call, Throwable throwable) {
        // Besides showing the network message, this also clears ispaying.
        ispaying = false;
        Tools.isStrEmptyShow(NewActivityPay.this,"网络信号弱，请稍后重试！");
        Tools.dimssDialog(pd);
    }

    /**
     * 不可使用油卡油币余额对话框
     * @param context
     * @param balance
     */
    public void showWranDialog(Context context, Double balance, String reason){

        // The dialog is centered and 80% of the screen wide, and it shows a fixed reason text.
        // Outside touches do not close it, so tv_ok dismisses it.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_warn_pay, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(getScreenWidth(this) * 8 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tv_other_balance = (TextView) view.findViewById(R.id.tv_other_balance);
        TextView tv_cant_use_reason = (TextView) view.findViewById(R.id.tv_cant_use_reason);
        TextView tv_ok =(TextView) view.findViewById(R.id.tv_ok);

        tv_other_balance.setText(balance.toString());
        tv_cant_use_reason.setText("不可用原因：本单能源标号与油库类型不同");

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Fetches the store card details for myVipCardId at storeId. It is called only after
     * queryPayType reports a card, and its reply is handled under vipCardDetail1.
     */
    private void requestvipCardDetail() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestvipCardDetail1(this,myVipCardId, storeId), this);
    }

    //查询油币余额
    public void requestmyOilMoney() {
        // The reply is handled under myOilMoney in onSuccess, which sets ybBalance and the
        // displayed balance.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmyOilMoney(this), this);
    }


    //获取阿里支付宝签名字段
    private void requestgetAlipaySign(String ordernum,Double money) {
        // On success onSuccess stores the sign fields and calls payoff; on rejection it clears
        // ispaying.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetAlipaySign(this,orderNum,money,status), this);
    }

    //查询阿里支付宝对账
    private void requestalipayOrderQuery(String ordernum) {
        // Called after the Alipay SDK reports success. A success reply leads to getPrizeCondition;
        // otherwise a failure message is shown.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestalipayOrderQuery(this,orderNum), this);
    }

    //查询用户是否有支付密码
    private void requestqueryPayPassword() {
        // The reply code decides the route: success goes to the payIndex-specific method with
        // Code.setCode's result as hasPwd, and code 101 opens SetPwdActivity with type 7.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestqueryPayPassword(this, SharePreference.getInstance(NewActivityPay.this).getToken()), this);
    }

    //通用加油卡支付：有支付密码则去输入密码，否则去设置密码
    public void requestpayUserOilCard(boolean hasPwd) {
        // hasPwd comes from the queryPayPassword reply. With a password the user goes to
        // NearOrderPayActivity carrying payIndex 5, the same value pay() uses for the general oil
        // card; otherwise to SetPwdActivity with type 7.
        User byId = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (hasPwd) {
            Bundle bundle = new Bundle();
            bundle.putInt("payIndex", 5);
            Tools.invoke(this, NearOrderPayActivity.class, bundle, false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    //油币支付：有支付密码则去输入密码，否则去设置密码
    public void requestpayOnlyOilMoneny(boolean hasPwd) {
        // Same routing as the oil card version, with payIndex 1 for oil money.
        User byId = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (hasPwd) {
            Bundle bundle = new Bundle();
            bundle.putInt("payIndex", 1);
            Tools.invoke(this, NearOrderPayActivity.class, bundle, false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    /**
     * Sends the payment for the method in payIndex: oil money with oilPwd, store card with cardPwd
     * and myVipCardId, or general oil card with cardPwd. No payment is sent for other values, such
     * as the initial -1.
     */
    public void pay(){

        Tools.showDialog(pd);
        if(payIndex==1){
            mHttp.post(RequestUrl.requestpayOnlyOilMoneny(this, orderNum,oilPwd), this);
        }else if(payIndex==4){
            mHttp.post(RequestUrl.requestpayOnlyMyVipCard(this, orderNum, cardPwd, myVipCardId), this);
        }else if(payIndex==5){
            mHttp.post(RequestUrl.requestpayUserOilCard(this, orderNum, cardPwd), this);
        }
    }

    //查询打折页面可打折的金额
    private void getPrizeCondition(){
        // Each successful payment or payment query reply calls this. Its success reply feeds the
        // Handler's PRIZE_VALUE case, which opens the success page.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetPrizeCondition(this), this);
    }

    //查询当前油站支持的支付方式
    private void requestqueryPayType() {
        // Sends storeId. The reply decides which wallet rows stay visible and supplies the card
        // ids and the oil card balance.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestqueryPayType(this,storeId), this);
    }

    //优惠卡支付：有支付密码则去输入密码，否则去设置密码
    public void requestpayOnlyMyVipCard(boolean hasPwd) {
        // Same routing as the oil money version, with payIndex 4 for the store card.
        User byId = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (hasPwd) {
            Bundle bundle = new Bundle();
            bundle.putInt("payIndex", 4);
            Tools.invoke(this, NearOrderPayActivity.class, bundle, false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            Tools.invoke(this, SetPwdActivity.class, bundle, false);
        }
    }

    //获取微信支付签名字段
    private void requestorderNum(Double money) {
        // Requests the signed WeChat parameters for orderNum and the chosen amount. Success hands
        // them to WXManager, and rejection clears ispaying.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestpayByWechat(this,orderNum,money,status), this);
    }

    //查询微信支付是否成功
    public void requestorderquery() {
        // Checks whether the WeChat payment for orderNum went through; success leads to
        // getPrizeCondition.
        Tools.showDialog(pd);
        L.e("回调了");
        mHttp.post(RequestUrl.requestorderquery(this,orderNum), this);
    }

    @Override
    public void onSuccess(int requestId, com.cynono.fighting.domain.Response response) {

        // Blocks are checked one after another against requestId, and pd is dismissed first
        // whichever request replied.
        Tools.dimssDialog(pd);
        L.i("收到");
        if (response != null) {
            final Result result = (Result) response;
            //加载油币余额
            if (requestId == RequestUrl.myOilMoney && Code.setCode(this, result)) {
                // ybBalance is updated only when a local user record exists, and that record's
                // oilMoney string is refreshed too. Formatting follows the 万 rule, so 25000 gives
                // 2万+.
                User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
                if (!Tools.isObjectEmpty(user)) {
                    ybBalance = result.oilMoney;
                    double money = result.oilMoney;
                    user.oilMoney = result.oilMoney.toString();

                    if(money<10000){
                        getoilmoney=result.oilMoney.toString();
                    }else{
                        if(money%10000==0){
                            //万元
                            int getmoney = (int) (money/10000.0);
                            getoilmoney=getmoney+"万";
                        }else{
                            int getmoney = (int) (money / 10000.0);
                            getoilmoney=getmoney+"万+";
                        }
                    }
                    tvYbBalance.setText(getoilmoney);
                }
            }

            //获取支付宝签名字段
            if(requestId==RequestUrl.getAlipaySign&&Code.setCode(this,result)){
                // Both fields must be set before payoff, which joins them.
                signContent=result.signContent;
                orlSign=result.sign;
                payoff();
            }else if(requestId==RequestUrl.getAlipaySign){
                // A rejected sign request ends the attempt so the user can try again.
                ispaying=false;
            }

            //查询支付宝对账
            if(requestId==RequestUrl.alipayOrderQuery){
                if (Code.setCode(this,result)){
                    getPrizeCondition();//查询能否打折
                }else{
                    Tools.isStrEmptyShow(this,"支付失败！");
                }
            }
            //查询是否设置密码
            if (requestId == RequestUrl.queryPayPassword) {
                // Only a success code or 101 leads anywhere; other codes leave the user on this
                // page.
                Log.e("queryPayPassword",result.toString());
                L.i("进来");
                // Code.setCode is called again for the hasPwd argument, so its boolean decides
                // between the password entry and password setup screens.
                if(result.code==Code.SUCCESS){
                    if (payIndex == 1) {
                        requestpayOnlyOilMoneny(Code.setCode(this, result));
                    } else if (payIndex ==4) {
                        requestpayOnlyMyVipCard(Code.setCode(this, result));
                    } else if (payIndex ==5) {
                        requestpayUserOilCard(Code.setCode(this, result));
                    }
                }else if(result.code==101){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 7);
                    Tools.invoke(this, SetPwdActivity.class, bundle, false);
                }
            }

            //付款成功  后请求打折数据
            if (requestId == RequestUrl.payOnlyOilMoneny) {
                if (Code.setCode(this, result)) {
                    // The paid order from the reply goes out on RxBus, and the mine fragment
                    // refreshes its balance. The empty catch swallows any exception, so a missing
                    // fragment does not stop the prize lookup.
                    RxBus.getInstance().send(result.order);
                    try {
                        NewMineFragment.newMineFragment.requestmyOilMoney();
                    }catch (Exception e){
                    }
                    getPrizeCondition();//查询能否打折
                } else {
                    // A rejected oil money payment drops the stored password.
                    oilPwd = null;
                }
            }

            //获取可打折的数据
            if(requestId==RequestUrl.getPrizeCondition){
                Log.e("getPrizeCondition",result.toString());
                // Only a success reply opens the success page; the prize value travels as msg.obj
                // and is read back as a Double.
                if(Code.setCode(this,result)){
                    Data data = result.data;
                    //交给Handler跳转到支付成功页面
                    Message msg=new Message();
                    msg.what = PRIZE_VALUE;
                    msg.obj = data.getPrizeValue();
                    mHandler.sendMessage(msg);
                }
            }

            //查询加油卡详情
            if (requestId == RequestUrl.vipCardDetail1 && Code.setCode(this, result)) {
                // apart 1 means gasoline and diesel balances are kept apart, and the first order
                // item's energyTypeId picks the side, with 1 for gasoline. Example: balance 100,
                // gasOil 50 and DieselOil 30 on a gasoline order give canUse 150 and cantUse 30.
                if(result.apart==1){  //汽柴分开
                    if(makeOrderResult==null){
                        if(order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeId==1){ //汽油
                            OILTYPE = 1;
                            canUse = result.balance + result.gasOil;
                            cantUse = result.DieselOil;
                        }else{//柴油
                            OILTYPE = 2;
                            canUse = result.balance + result.DieselOil;
                            cantUse = result.gasOil;
                        }
                    }else{
                        if(makeOrderResult.order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeId==1){ //汽油
                            OILTYPE = 1;
                            canUse = result.balance + result.gasOil;
                            cantUse = result.DieselOil;
                        }else{//柴油
                            OILTYPE = 2;
                            canUse = result.balance + result.DieselOil;
                            cantUse = result.gasOil;
                        }
                    }
                    money = canUse;
                    String getsumdeptovacancy;
                    if(money<10000){
                        // Below 10000 the balance is rounded to two decimals; mode 4 is
                        // BigDecimal.ROUND_HALF_UP, so 123.456 shows as 123.46. Larger values use
                        // the 万 form.
                        BigDecimal bg =new BigDecimal(canUse);
                        double getdepotbalance = bg.setScale(2,4).doubleValue();
                        getsumdeptovacancy=getdepotbalance+"";
                    }else{
                        if(money%10000==0){
                            //万元
                            int getmoney = (int) (money/10000.0);
                            getsumdeptovacancy=getmoney+"万";
                        }else{
                            int getmoney = (int) (money / 10000.0);
                            getsumdeptovacancy=getmoney+"万+";
                        }
                    }
                    tvYkBalance.setText(getsumdeptovacancy);
                }else{  //汽柴不分开
                    // On an unsplit card the whole balance is usable, and nothing is counted as
                    // unusable.
                    OILTYPE = 0;
                    canUse=result.balance;
                    cantUse = 0.0;
                    money = canUse;
                    String getsumdeptovacancy;
                    if(money<10000){
                        BigDecimal bg =new BigDecimal(canUse);
                        double getdepotbalance = bg.setScale(2,4).doubleValue();
                        getsumdeptovacancy=getdepotbalance+"";
                    }else{
                        if(money%10000==0){
                            //万元
                            int getmoney = (int) (money/10000.0);
                            getsumdeptovacancy=getmoney+"万";
                        }else{
                            int getmoney = (int) (money / 10000.0);
                            getsumdeptovacancy=getmoney+"万+";
                        }
                    }
                    tvYkBalance.setText(getsumdeptovacancy);
                }
            }

            //查询当前油站支持的支付方式
            if(requestId==RequestUrl.queryPayType&&Code.setCode(this,result)){
                // A value of -1 for either card id hides its row; the ids are kept for the detail
                // and payment requests.
                myVipCardId=result.myVipCardId;
                myOilCardId=result.myOilCardId;
                myOilCardIdMoney=result.myOilCardIdMoney;
                if(myVipCardId==-1){
                    ll_yk.setVisibility(View.GONE);
                }
                if(myOilCardId==-1){
                    ll_yka.setVisibility(View.GONE);
                }
                //orderType为0时隐藏油币、优惠卡、油卡支付方式，且无优惠卷可使用
                if(makeOrderResult==null){
                    // orderType 0 hides all wallet rows and sets status to -1, which blocks the
                    // coupon toggle and leaves only WeChat and Alipay.
                    if(order.orderType==0){
                        ll_yka.setVisibility(View.GONE);
                        ll_yk.setVisibility(View.GONE);
                        ll_yb.setVisibility(View.GONE);
                        status=-1;
                    }
                }else{
                    if(makeOrderResult.order.orderType==0){
                        ll_yka.setVisibility(View.GONE);
                        ll_yk.setVisibility(View.GONE);
                        ll_yb.setVisibility(View.GONE);
                        status=-1;
                    }
                }

                //请求一下加油卡详情，拿余额
                if(myVipCardId!=-1){
                    requestvipCardDetail();
                }
            }

            //加油卡支付成功
            if (requestId == RequestUrl.payOnlyMyVipCard) {
                if (Code.setCode(this, result)) {
                    // This path broadcasts the order in use, while the oil money path broadcasts
                    // result.order and the oil card path broadcasts nothing.
                    RxBus.getInstance().send(makeOrderResult==null?order:makeOrderResult.order);
                    getPrizeCondition();//查询能否打折
                } else {
                    Tools.isStrEmptyShow(this,"支付失败");
                    cardPwd = null;
                }
            }

            //油卡或通用卡支付成功
            if (requestId == RequestUrl.payUserOilCard) {
                if (Code.setCode(this, result)) {
                    getPrizeCondition();//查询能否打折
                } else {
                    cardPwd = null;
                    Tools.isStrEmptyShow(this,"支付失败");
                }
            }

            //查询微信支付签名字段成功  请求微信支付服务器
            if (requestId == RequestUrl.payByWechat && Code.setCode(this, result)) {
                // Copies the signed fields one to one; the reply's noncestar fills noncestr, and
                // the numeric timestamp becomes a string.
                payInfo = new PayInfo();
                payInfo.appid = result.appid;
                payInfo.partnerid = result.partnerid;
                payInfo.prepayid = result.prepayid;
                payInfo.packageValue = result.packageValue;
                payInfo.noncestr = result.noncestar;
                payInfo.timestamp = result.timestamp+"";
                payInfo.sign = result.sign;
                WXManager.instance().payOrder(this, payInfo);
            }else if(requestId == RequestUrl.payByWechat){
                ispaying=false;
            }
            //查询订单信息：是否支付成功
            if(requestId == RequestUrl.orderquery){
                if (Code.setCode(this, result)) {
                    getPrizeCondition();//查询能否打折
                } else {
                    cardPwd = null;
                    T.showShort(this,"支付失败！");
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Network failures report and dismiss pd; a failed sign request also clears ispaying.
        if(requestId==RequestUrl.payByWechat||requestId==RequestUrl.getAlipaySign){
            ispaying=false;
        }
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this,"网络信号弱，请稍后重试！");
    }

    private void payoff() {
        // Joins the signed content and the signature into the single order string passed to payV2.
        final String orderInfo = signContent+"&sign="+orlSign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread
                // and hands its result map to mHandler.
                PayTask alipay = new PayTask(NewActivityPay.this);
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

    //优惠券发生变化改变文本框数值
    public void selectYhj(){
        // Turning the coupon off always works and resets status to 0. Turning it on needs
        // CANUSEYHJ and no wallet method chosen. In both cases the button shows oldPrice.
        if(SELECTYHJ){
            ivSelectIcon.setImageResource(R.mipmap.gray_circle_icon);
            SELECTYHJ=false;
            status=0;
            if(makeOrderResult==null){
                tvPayButton.setText("￥"+order.oldPrice+"立即支付");
            }else{
                tvPayButton.setText("￥"+makeOrderResult.order.oldPrice+"立即支付");
            }
        }else{
            // Without a qualifying coupon, status becomes -1, and the coupon icon then reports
            // that no coupon is available until a payment button sets status again.
            if(!CANUSEYHJ){
                Tools.isStrEmptyShow(this,"无法使用优惠劵！");
                status=-1;

            }else{
                if(SELECTYB){
                    Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                    status=0;
                }else if(SELECTYK){
                    Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                    status=0;
                }else if(SELECTYKA){
                    Tools.isStrEmptyShow(this,"该支付方式无法使用优惠劵！");
                    status=0;
                }else{
                    if(makeOrderResult==null){
                        tvPayButton.setText("￥"+order.oldPrice+"立即支付");
                    }else{
                        tvPayButton.setText("￥"+makeOrderResult.order.oldPrice+"立即支付");
                    }
                    ivSelectIcon.setImageResource(R.mipmap.right_circle_icon);
                    SELECTYHJ=true;
                    status=1;
                }
            }
        }
    }


    /**
     * 写优惠卷页面是否可用
     * @param order
     */
    private void setYouHuiJuan(Order order){
        // A zero Alipay discount amount means no coupon. Otherwise oldPrice decides: under 200
        // there is none, from 200 up to 300 a 50 coupon, and from 300 a 100 coupon whose labels
        // depend on oldPrice minus zhifubaoPayDiscountMoney.
        if(order.zhifubaoPayDiscountMoney==0){
            tvYhjUse.setText("无可用");
            if(status!=0&&status!=1){
                status=-1;
            }
            CANUSEYHJ=false;
        }else{
            // Example: oldPrice 199 shows the unmet-condition text, and 250 gets the 50 coupon.
            if(order.oldPrice<200){
                tvYhjUse.setText("未满足使用条件");
                if(status!=0&&status!=1){
                    status=-1;
                }
                CANUSEYHJ=false;
            }else if(order.oldPrice>=200&&order.oldPrice<300){
                    tvYhjUse.setText("优惠券50元");
                    tv_alipay_youhui.setText("使用优惠劵可优惠50元");
                    tv_wechat_youhui.setText("使用优惠劵可优惠50元");
                    CANUSEYHJ=true;
                    discountPrice=50d;
            }else if(order.oldPrice>=300){
                    CANUSEYHJ=true;
                    discountPrice=100d;
                    // Example: oldPrice 350 with zhifubaoPayDiscountMoney 220 leaves 130, so 100
                    // is shown. With 280 it leaves 70 and 50 is shown. With 320 it leaves 30 and
                    // no saving is shown, while CANUSEYHJ stays true and discountPrice stays 100.
                    if(order.oldPrice-order.zhifubaoPayDiscountMoney>=100){
                        tv_alipay_youhui.setText("使用优惠劵可优惠100元");
                        tv_wechat_youhui.setText("使用优惠劵可优惠100元");
                        tvYhjUse.setText("优惠券100元");
                    }else if(order.oldPrice-order.zhifubaoPayDiscountMoney<100&&order.oldPrice-order.zhifubaoPayDiscountMoney>=50){
                        tv_alipay_youhui.setText("使用优惠劵可优惠50元");
                        tv_wechat_youhui.setText("使用优惠劵可优惠50元");
                        tvYhjUse.setText("优惠券50元");
                    }else if(order.oldPrice-order.zhifubaoPayDiscountMoney<50){
                        tv_alipay_youhui.setText("无优惠");
                        tv_wechat_youhui.setText("无优惠");
                        tvYhjUse.setText("无可使用优惠劵");
                    }
            }
        }
    }

    /**
     * 加载信息对话框
     * @param context
     */
    public void showMessageDialog(Context context,String message){

        // Kept in the field dialog so the button listeners can close it. It is 80% of the screen
        // wide, and outside touches do not close it.
        dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_set_price_success, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(getScreenWidth(context) * 8 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tv_set_price_dialog_message = (TextView) view.findViewById(R.id.tv_set_price_dialog_message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // An empty message is replaced by a generic error text.
        if(message.isEmpty()){
            tv_set_price_dialog_message.setText("获取结果异常");
        }else{
            tv_set_price_dialog_message.setText(message);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK makes the same WeChat choice as onClick: the discounted amount with status 1
                // if the coupon is on, otherwise the plain amount with status 0. ispaying stays
                // set because the attempt continues.
                dialog.dismiss();
                if(SELECTYHJ){
                    status=1;
                    if(makeOrderResult==null){
                        requestorderNum(order.weixinPayDiscountMoney);
                    }else{
                        requestorderNum(makeOrderResult.order.weixinPayDiscountMoney);
                    }
                }else{
                    status=0;
                    if(makeOrderResult==null){
                        requestorderNum(order.weixinPay95Money);
                    }else{
                        requestorderNum(makeOrderResult.order.weixinPay95Money);
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel ends the attempt begun in onClick, so ispaying is cleared here; otherwise
                // WeChat and Alipay would stay blocked.
                ispaying=false;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's width in pixels, which both dialogs use to set their width
        // to 80%.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comparison keeps a newer instance, already stored in the static field, from being
        // wiped when an older one is destroyed.
        if (newActivityPay == this) {
            newActivityPay = null;
        }
    }
}
