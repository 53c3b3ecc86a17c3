/*
 * Collects a phone number for a QQ or WeChat user whom NewLoginActivity found unregistered, and
 * asks the server to send an SMS code to it. initData copies the third-party openId, image,
 * nickName and REGISTTYPE out of the launching intent. Tapping next passes a one-second click
 * throttle and an empty-field check, saves the number in telNum and posts the SMS request with
 * this activity as callback. onSuccess carries telNum and the third-party fields on to
 * NewCheckRegistCodeThirdActivity; onFailure only closes the loading dialog and shows a network
 * message.
 */
package com.cynono.fighting.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 类描述：--》【第一步】【注册】请输入手机号
 */
public class NewGetTelInThirdActivity extends BasePageActivity implements View.OnClickListener {

    private EditText ed_view_third;
    private Button bt_next_third;
    private LinearLayout ll_left;
    private TextView tv_left;

    /**
     * Loading dialog shown while the SMS request is in flight and dismissed in both onSuccess and
     * onFailure.
     */
    private CustomProgressDialog isLoading;
    /**
     * Set only when next is tapped with a non-empty field, and read in onSuccess, so it is the
     * number the SMS request was sent for.
     */
    private String telNum;
    private TextView tv_show_message_dialog;
    private Dialog fialCaptchDialog;

    public String openId;
    public String image;
    public String nickName;
    /**
     * Copied from the incoming bundle and passed on unchanged in onSuccess, so the next screen
     * knows which platform the openId belongs to.
     */
    public int REGISTTYPE;//1qq 2微信
    private static int ISCLICK = 1;
    /**
     * Points at the most recently created instance, assigned in initData and overwritten by the
     * next one; cleared in onDestroy if it still points at the instance being destroyed.
     */
    public static NewGetTelInThirdActivity newGetTelInThirdActivity;
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so the throttle window is shared by every instance of this activity rather than kept
     * per screen.
     */
    private static long lastClickTime;
    /**
     * Returns true when less than MIN_DELAY_TIME ms has passed since the previous call. For
     * example, taps at 5000 and 5600 ms give a 600 ms gap, so the second tap is reported as fast.
     * The very first call compares against 0 and is always accepted.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // Updated even when the tap is rejected, so repeated quick tapping keeps extending the
        // lock. A third tap at 6300 ms is 700 ms after 5600 and is rejected, even though it is
        // 1300 ms after the last accepted tap.
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_gettel_third;
    }

    @Override
    protected void initView() {
        ed_view_third=(EditText)findViewById(R.id.ed_view_third);
        bt_next_third=(Button)findViewById(R.id.bt_next_third);
        ll_left=(LinearLayout)findViewById(R.id.ll_left);
        tv_left=(TextView)findViewById(R.id.tv_left);


        bt_next_third.setOnClickListener(this);
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);


        // Called after the views are bound, so the white status bar applies to this screen's
        // window.
        setStatusBarColor(NewGetTelInThirdActivity.this);
    }

    @Override
    protected void initData() {
        // Publishes this instance through the static field; onDestroy clears it only if no newer
        // instance has replaced it since.
        newGetTelInThirdActivity=this;
        isLoading = Tools.initCPD(this);



        // Expects the launching intent to carry a Bundle under the key "bundle", as
        // NewLoginActivity builds it; without one, bundle is null and the getString call below
        // throws NullPointerException.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        openId=bundle.getString("openId");
        image=bundle.getString("image");
        nickName=bundle.getString("nickName");
        REGISTTYPE=bundle.getInt("REGISTTYPE"); //1qq 2微信
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference intact when an older instance is
        // destroyed later.
        if (newGetTelInThirdActivity == this) {
            newGetTelInThirdActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;

            case R.id.bt_next_third:
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // Only an empty field is rejected; any non-empty text is sent as typed, with
                    // no format check.
                    if (ed_view_third.getText().length() == 0) {
                        Toast.makeText(this, "未输入手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        telNum = ed_view_third.getText().toString();
                        requestGetSmsCode();
                    }
                }
                break;
        }
    }

    private void requestGetSmsCode() {
        Tools.showDialog(isLoading);
        // The reply arrives in onSuccess or onFailure below; the loading dialog shown just before
        // is closed there.
        mHttp.post(RequestUrl.requestgetSmsCode(this, telNum, 1), this);

    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(isLoading);
        ISCLICK = 1;

        if (response != null) {
            Result result = (Result) response;
            // Moves on only for the SMS-code request, and only when Code.setCode accepts the
            // result; otherwise the user stays on this screen.
            if (requestId == RequestUrl.getSmsCode && Code.setCode(this, result)) {

                Bundle bundle = new Bundle();
                bundle.putString("tel", telNum);
                bundle.putString("openId", openId);
                bundle.putString("image", image);
                bundle.putString("nickName", nickName);
                bundle.putInt("REGISTTYPE", REGISTTYPE);
                Tools.invoke(this, NewCheckRegistCodeThirdActivity.class, bundle, false);
            }


        }

    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(isLoading);
        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
    }

    /**
     * Builds and shows a one-button message dialog: the cancel view is hidden and OK just
     * dismisses the dialog held in fialCaptchDialog.
     */
    public void initDialogFailCaptch(String message) {
        View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        tvOk.setText("确定");
        tvCanncel.setVisibility(View.GONE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(fialCaptchDialog);
            }
        });
        tv_show_message_dialog.setText(message);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(fialCaptchDialog);
            }
        });


        // The dialog is centred and 70% of the screen width, e.g. 1080 px × 7 / 10 = 756 px; the
        // multiplication comes first so integer division does not truncate the ratio to 0.
        fialCaptchDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, Boolean.TRUE);
        Tools.showDialog(fialCaptchDialog);
    }

    /**
     * 设置白色状态栏和深色状态栏图标
     *
     * @param activity
     */
    @TargetApi(21)
    public static void setStatusBarColor(Activity activity) {
        // On versions below 5.0 this does nothing, since Window.setStatusBarColor does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            Window window = activity.getWindow();
            // Translucent status must be cleared and system-bar background drawing enabled, or the
            // colour set below is not painted.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility();
            // OR-ing into the existing flags keeps any other system UI options already set while
            // asking for dark status bar icons on the white bar.
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }
}
