/*
 * Runs a prize draw for one order and shows what was won. initData reads orderNum from the
 * launching intent and, through initLottery, builds the result dialog whose notice text holds two
 * tappable links. Both must exist before any response arrives, since onSuccess writes into that
 * dialog's views. Tapping the draw button posts a makeNewPrize request, and onSuccess fills the
 * dialog by prize type. The first link posts a myOilMoney request whose reply updates the stored
 * user, broadcasts it and opens MineOilActivity; the second link opens MineIntegralActivity
 * directly.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Prize;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 充能抽奖
 */
public class NearOrderLotteryActivity extends BaseActivity implements View.OnClickListener {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private CustomProgressDialog pd;
    private TextView tvLottery;
    private String orderNum;
    private Intent intent;
    private Dialog dLottery;
    private TextView tvPrice;
    private TextView tvIntegral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_order_lottery;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLottery = (TextView) findViewById(R.id.tv_lottery);
        tvLeft.setText("抽奖");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvLottery.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        intent = getIntent();
        // The intent must carry a "bundle" extra. Without it, getString is called on null and
        // throws before the dialog is built.
        orderNum = intent.getBundleExtra("bundle").getString("orderNum");
        initLottery();
    }

    private void initLottery() {
        View view = View.inflate(this, R.layout.dialog_order_lottery, null);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
        TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without this
        // the two links below would not react.
        tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        tvNotice.setText(addClickablePart("我的油币", "积分"), TextView.BufferType.SPANNABLE);
        // The width is 70% of the screen width; for example, a 1080 px screen gives 1080 * 7 / 10
        // = 756 px.
        dLottery = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left://返回
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_lottery://抽奖
                requestmakePrize();
                break;
            default:
                break;
        }
    }

    /**
     * Links str1 and str2 inside a fixed sentence. With the arguments used here the prefix is 17
     * characters, so str1 spans [17, 21). The whole text is 17 + 4 + 3 + 2 + 3 = 29 characters, so
     * str2, counted back from the end, spans [29 - 2 - 3, 29 - 3) = [24, 26).
     */
    private SpannableStringBuilder addClickablePart(String str1, String str2) {
        String temp = "温馨提示: 获得的油币和积分请到 ";
        String temp1 = " 和 ";
        String temp2 = " 查看";
        SpannableString ss = new SpannableString(temp + str1 + temp1 + str2 + temp2);
        SpannableStringBuilder ssb = new SpannableStringBuilder(ss);
        ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Fetches the oil-coin balance; no progress dialog is shown for this
                            // request.
                            requestmyOilMoney();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Sets the link color and a white background and drops the underline
                            // the default span draws.
                            ds.setColor(getResources().getColor(R.color.text_bg));
                            ds.setUnderlineText(false); //去掉下划线
                            ds.bgColor = 0xffffffff;
                        }
                    }
                , temp.length()
                , temp.length() + str1.length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Opens MineIntegralActivity straight away, without any request.
                            Tools.invoke(NearOrderLotteryActivity.this, MineIntegralActivity.class, null, true);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.text_bg));
                            ds.setUnderlineText(false); //去掉下划线
                            ds.bgColor = 0xffffffff;
                        }
                    }
                , ss.length() - str2.length() - temp2.length()
                , ss.length() - temp2.length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return ssb;
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The progress dialog is dismissed on every response, including the myOilMoney reply that
        // never showed it.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.makeNewPrize) {
                // Code.setCode decides whether the result counts as a success; the prize is read
                // only when it does.
                if (Code.setCode(this, result)) {
                    Prize prize = result.prize;
                    // Both fields are reset first because the same dialog is reused across draws,
                    // so a win of one kind does not leave the previous draw's other value showing.
                    tvPrice.setText("0");
                    tvIntegral.setText("0");
                    // If prize is null, the first type check throws. The catch only prints the
                    // error, so neither the dialog nor a message appears.
                    try {
                        // Type 0 is an oil-coin win, 1 an integral win and -1 no win. Any other
                        // type changes nothing beyond the reset to "0".
                        if (prize.type == 0) {
                            tvPrice.setText(prize.oilMoney + "");
                            Tools.showDialog(dLottery);
                        }
                        if (prize.type == 1) {
                            tvIntegral.setText(prize.intergal + "");
                            Tools.showDialog(dLottery);
                        }
                        if (prize.type == -1) {
                            Tools.isStrEmptyShow(this, "谢谢参与!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (requestId == RequestUrl.myOilMoney) {
                if (Code.setCode(this, result)) {
                    // The current user is looked up by the id kept in preferences. If none is
                    // found, nothing is saved and no screen opens.
                    User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
                    if (!Tools.isObjectEmpty(user)) {
                        // The balance is stored with the 元 suffix appended, so a reply of 12.5
                        // becomes "12.5元".
                        user.oilMoney = result.oilMoney + "元";
                        user.isSartpayOilMoneyNoPassword = result.isSartpayOilMoneyNoPassword;
                        user.payOilMoneyNoPassword = result.payOilMoneyNoPassword;
                        UserDao.getInstance(NearOrderLotteryActivity.this).saveOrUpdate(user);
                        // The user is saved first and then sent on RxBus, so subscribers elsewhere
                        // see the new balance and password settings.
                        RxBus.getInstance().send(user);
                        Tools.invoke(this, MineOilActivity.class, null, true);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Shared by both requests; any failure just shows the network-failure message.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }


    private void requestmakePrize() {
        // An empty order number shows a message and sends no request.
        if (Tools.isStrEmpty(orderNum)) {
            Tools.isStrEmptyShow(this, "订单不能为空!");
        } else {
            Tools.showDialog(pd);
            // The request carries the order number and the stored token, and the reply comes back
            // through onSuccess or onFailure.
            mHttp.post(RequestUrl.requestmakenewPrize(this, orderNum, SharePreference.getInstance(this).getToken()), this);
        }

    }

    //我的油币
    public void requestmyOilMoney() {
        mHttp.post(RequestUrl.requestmyOilMoney(this), this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
