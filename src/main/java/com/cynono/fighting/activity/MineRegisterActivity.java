/*
 * Registers a phone number for a membership card in two requests. The get-code button sends the
 * phone to request a verification code, and the next button sends that code with the card id from
 * the launch bundle. A handler ticks once a second for the activity's whole life, counting time
 * down and re-enabling the get-code button once it falls below zero. Replies reach onSuccess or
 * onFailure by request id. After a successful registration the screen either finishes with a
 * message or forwards the same bundle to the confirm-recharge screen, depending on the bundle's
 * requirement.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class MineRegisterActivity extends BaseActivity {

    @InjectView(R.id.et_phone)
    EditText mEtPhone;
    @InjectView(R.id.et_code)
    EditText mEtCode;
    @InjectView(R.id.tv_code)
    TextView mTvCode;
    @InjectView(R.id.tv_next)
    TextView mTvNext;
    private CustomProgressDialog pd;
    private Bundle mBundle;
    private long vipCardId;
    private double requirement;

    private String mPhone;
    private String mCode;

    /**
     * Seconds left before another code may be requested; once it falls below zero, the tick
     * re-enables the button.
     */
    private long time = 0;
    Handler handler = new Handler();
    /**
     * Reposts itself first, so the tick keeps running every second until onDestroy removes it.
     * Example: a code request sets time to 60, the next tick shows 59s, and the tick after the one
     * showing 0s drops time to -1 and restores the button text.
     */
    Runnable myRunnable = new Runnable() {
        public void run() {
            handler.postDelayed(myRunnable, 1000);
            time = time - 1;

            if (time < 0) {
                mTvCode.setEnabled(true);
                mTvCode.setText(R.string.register_get_verification_text);
            } else {
                mTvCode.setText(time + "s后再试");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mBundle = getIntent().getBundleExtra("bundle");
        if (mBundle != null) {
            vipCardId = mBundle.getLong("vipCardId");
            requirement = mBundle.getDouble("requirement");
        }
        pd = Tools.initCPD(this);
        // Starts the tick loop. With time at 0, the first tick goes to -1 and leaves the button
        // enabled.
        handler.post(myRunnable);
    }

    /**
     * 拦截用户的滑动事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getVIPCardSecond) {
                if (!Code.setCode(this, result)) {
                    // A failed code request clears the countdown so the user can ask for a new
                    // code at once.
                    time = 0;
                    mTvCode.setEnabled(true);
                    mTvCode.setText(R.string.register_get_verification_text);
                }
            }

            if (requestId == RequestUrl.getVIPCardThird) {
                if (Code.setCode(this, result)) {
                    // Any requirement below 0.0001 counts as zero. For example, 0 finishes with a
                    // success message, while 50 opens the confirm-recharge screen with the
                    // original bundle.
                    if (requirement < 0.0001) {
                        Tools.isStrEmptyShow(this, "领取成功");
                        finish();
                    } else {
                        Tools.invoke(this, MineConfirmRechargeActivity.class, mBundle, false);
                        finish();
                    }
                } else {
                    Tools.isStrEmptyShow(this, "注册失败");
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        // Only the code request resets the button; a failed registration just shows the network
        // message.
        if (requestId == RequestUrl.getVIPCardSecond) {
            time = 0;
            mTvCode.setEnabled(true);
            mTvCode.setText(R.string.register_get_verification_text);
        }
    }

    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                mPhone = mEtPhone.getText().toString().trim();
                // Accepts only a non-empty phone of exactly 11 characters.
                if (TextUtils.isEmpty(mPhone) || mPhone.toCharArray().length != 11) {
                    Tools.isStrEmptyShow(this, "请输入正确的手机号");
                    break;
                }
                requestgetVIPCardSecond();
                break;
            case R.id.tv_next:
                mCode = mEtCode.getText().toString().trim();
                // mPhone holds the value read at the last get-code click, not the current field
                // text.
                if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mCode)) {
                    Tools.isStrEmptyShow(this, "请输入手机号和验证码");
                    break;
                }
                requestgetVIPCardThird();
                break;
        }
    }

    private void requestgetVIPCardThird() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetVIPCardThird(this, mCode, vipCardId), this);
    }

    private void requestgetVIPCardSecond() {
        Tools.showDialog(pd);
        // The button is disabled and the 60-second countdown starts before the request is sent, so
        // it cannot be tapped again while the request is pending.
        time = 60;
        mTvCode.setEnabled(false);
        mHttp.post(RequestUrl.requestgetVIPCardSecond(this, mPhone), this);
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the runnable no longer touches the views after the activity is
        // destroyed.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }
}
