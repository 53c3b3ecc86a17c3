/*
 * Collects a six-digit payment password and passes it to whichever screen opened this one.
 * initData reads the caller code and the optional bundle, then focuses the grid and raises the
 * keyboard. When pay is tapped, checkPwd validates the input, writes it into a static instance of
 * the chosen screen, calls that screen's pay request and goes back. The forget-password link opens
 * RegisterActivity with type 6.
 */
package com.cynono.fighting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.ActivityMyYoukuPay;
import com.cynono.fighting.activity.activitynew.NewActivityPay;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.gridpasswordview.GridPasswordView;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

/**
 * 充能支付
 */
public class NearOrderPayActivity extends BaseActivity implements View.OnClickListener {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private GridPasswordView gpv;
    private TextView tvForget;
    private TextView tvOk;
    /**
     * formActivity picks which screen receives the password: 0 is the NearOrderDetailActivity or
     * NewActivityPay path, 1 HomeAffirmActivity, 2 recharge, 11 VIP card purchase.
     */
    private int formActivity;
    /**
     * A value of 1 sends the password to NearOrderDetailActivity's VIP-card payment. It is read
     * only when formActivity is 0, and it comes from the bundle, otherwise 0.
     */
    private int isCardPay;
    /**
     * Picks the payment row on the formActivity 0 path when isCardPay is not 1. It comes from the
     * bundle, otherwise 0.
     */
    private int payIndex;
    /**
     * Read from the grid only when pay is tapped, not while digits are typed.
     */
    private String pwd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_order_pay;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        gpv = (GridPasswordView) findViewById(R.id.gpv_pwd);
        tvForget = (TextView) findViewById(R.id.tv_forget);
        tvOk = (TextView) findViewById(R.id.tv_pay);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("支付");
        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    /**
     * Focus is enabled and requested before asking for the soft keyboard, since the input method
     * service shows the keyboard for the view that holds focus.
     */
    private void forceInputViewGetFocus() {
        gpv.setFocusable(true);
        gpv.setFocusableInTouchMode(true);
        gpv.requestFocus();
        // The system service is taken from Tools.getContext() rather than from this activity.
        InputMethodManager imm = (InputMethodManager) Tools.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(gpv, 1);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which is the NearOrderDetailActivity or NewActivityPay path.
        formActivity = intent.getIntExtra("homeAffirmActivity", 0);
        Bundle bundle = intent.getBundleExtra("bundle");
        // Without a bundle (NearOrderDetailActivity's oil-coin and oil-card payments), isCardPay and
        // payIndex stay 0, so the formActivity 0 path hands the password to that screen.
        if (bundle != null) {
            isCardPay = bundle.getInt("isCardPay", 0);
            payIndex = bundle.getInt("payIndex");
        }
        initListener();
        forceInputViewGetFocus();
    }

    private void initListener() {
        gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (psw.length() == 6) {

                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new bundle is made on each click, but only the forget-password branch fills it and
        // passes it on.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left://返回
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_forget://忘记密码
                bundle.putInt("type", 6);
                Tools.invoke(this, RegisterActivity.class, bundle, false);
                break;
            case R.id.tv_pay://支付
                checkPwd();
                break;
            default:
                break;
        }
    }

    private void checkPwd() {
        // The checks run in order, empty first and then length. So "12345" gives the
        // not-six-digits message, while "123456" moves on to the handoff.
        pwd = gpv.getPassWord();
        if (Tools.isStrEmpty(pwd)) {
            Tools.isStrEmptyShow(NearOrderPayActivity.this, "密码不能为空");
        } else if (pwd.length() != 6) {
            Tools.isStrEmptyShow(NearOrderPayActivity.this, "密码不够六位");
        } else {
            // The password is handed over by writing into a static instance of the waiting
            // activity and calling its request method. If that static is null, the exception lands
            // in the catch, which shows a message, and this page stays open.
            try {
                if (formActivity == 0) {
                    // This branch has no finish() of its own; the invokeBack after the if chain
                    // closes the page.
                    if (isCardPay == 1) {
                        NearOrderDetailActivity.nearOrderDetailActivity.cardPwd = pwd;
                        NearOrderDetailActivity.nearOrderDetailActivity.requestpayOnlyMyVipCard();
                    } else {
                        // payIndex 1 sets oilPwd; 4 and 5 set cardPwd; 0 sets NearOrderDetailActivity's
                        // oilPwd and pays again from its chosen row. Any other value calls nothing
                        // before finish.
                        if (payIndex == 1) {
                            NewActivityPay.newActivityPay.oilPwd = pwd;
                            NewActivityPay.newActivityPay.pay();
                        } else if (payIndex == 4) {
                            NewActivityPay.newActivityPay.cardPwd = pwd;
                            NewActivityPay.newActivityPay.pay();
                        } else if (payIndex == 5) {
                            NewActivityPay.newActivityPay.cardPwd = pwd;
                            NewActivityPay.newActivityPay.pay();
                        } else if (payIndex == 0) {
                            NearOrderDetailActivity.nearOrderDetailActivity.oilPwd = pwd;
                            NearOrderDetailActivity.nearOrderDetailActivity.requestPay();
                        }
                        // Runs for every payIndex value, and the invokeBack below still runs after
                        // it.
                        finish();
                    }
                } else if (formActivity == 1) {
                    HomeAffirmActivity.homeAffirmActivity.Pwd = pwd;
                    HomeAffirmActivity.homeAffirmActivity.requestPay();

                } else if (formActivity == 2) {//充值
                    MineConfirmRechargeActivity.mineConfirmRechargeActivity.Pwd = pwd;
                    MineConfirmRechargeActivity.mineConfirmRechargeActivity.requestPay();

                } else if (formActivity == 11) {//购买vip卡
                    ActivityMyYoukuPay.activityMyYoukuPay.Pwd = pwd;
                    ActivityMyYoukuPay.activityMyYoukuPay.requestrechageVipCardByOilMoney();
                }
                // Reached after each handoff and also for formActivity values such as 3, which
                // hand nothing over. It is skipped when a handoff throws.
                Tools.invokeBack(this, true);//结束当前页并回退
            } catch (Exception e) {
                // Any exception thrown by a handoff or request call lands here.
                Tools.isStrEmptyShow(NearOrderPayActivity.this, "支付失败，请重试");
            }
        }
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
