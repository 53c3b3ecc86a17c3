/*
 * Logs the user in with an SMS code sent to the phone number passed in the intent's "bundle" extra
 * under "tel". On start it shows the number with its middle digits masked, starts a 60-second
 * countdown on the resend button and requests a code. If the app can read SMS, it also registers
 * an SMS observer whose handler writes the received code into the input field. Every request posts
 * through mHttp with this activity as callback, and onSuccess tells the replies apart by request
 * id. A successful code check stores the token and phone number, then fetches the user record,
 * saves it, finishes both earlier login screens and opens MainActivity.
 */
package com.cynono.fighting.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.CountDownTimerUtils;
import com.cynono.fighting.utils.SMSContentObserver;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * @ClassName NewLoginByCaptchaActivity
 * @Description 验证码登录界面
 */

public class NewLoginByCaptchaActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_show_account_loginbycaptcha;
    private EditText ed_get_captcha_loginbycaptcha;
    private Button bt_next_loginbycaptcha;
    private Button bt_get_pass_loginbycaptcha;
    private LinearLayout ll_left;
    private TextView tv_left;
    /**
     * Phone number read once in initData; it is used to request the code, sent with the code check
     * and stored as the account id on success.
     */
    private String getTelNum;
    private CountDownTimerUtils countDownTimer; // 计时器
    /**
     * Static, so the last accepted or rejected tap time is kept across instances of this activity;
     * it starts at 0, which lets the very first tap through.
     */
    private static long lastClickTime;  // 点击登录不能连续点击
    private static final int MIN_DELAY_TIME = 1000; // 2个点击事件的最小间隔时间（单位毫秒）
    /**
     * 1 means a code check may be sent, 0 means one is in flight; it is static, so its value
     * outlives the activity instance that set it.
     */
    private static int ISCLICK = 1;// 是否停止点击
    private CustomProgressDialog isLoading;
    /**
     * Holds the most recently built failure dialog; each initFailCaptch call replaces it, and
     * every OK button dismisses whatever this field refers to when clicked.
     */
    private Dialog fialCaptcha;
    private TextView tv_show_message_dialog;
    /**
     * Created on the first failPass call and reused on later calls, so only the view inside it is
     * rebuilt each time.
     */
    public Toast mytoast;
    /**
     * Stays null unless the SMS permission was present in initData, which is why onDestroy checks
     * it before unregistering.
     */
    private SMSContentObserver smsContentObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login_by_captcha;
    }

    @Override
    protected void initView() {
        tv_show_account_loginbycaptcha = (TextView) findViewById(R.id.tv_show_account_loginbycaptcha);
        ed_get_captcha_loginbycaptcha = (EditText) findViewById(R.id.ed_get_captcha_loginbycaptcha);
        bt_next_loginbycaptcha = (Button) findViewById(R.id.bt_next_loginbycaptcha);
        bt_get_pass_loginbycaptcha = (Button) findViewById(R.id.bt_get_pass_loginbycaptcha);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_left = (TextView) findViewById(R.id.tv_left);

        bt_next_loginbycaptcha.setOnClickListener(this);
        bt_get_pass_loginbycaptcha.setOnClickListener(this);
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);
        setStatusBarColor(this);// 设置状态栏颜色

    }

    @Override
    protected void initData() {
        isLoading = Tools.initCPD(this);
        // The intent must carry a Bundle under "bundle"; getBundleExtra returns null otherwise and
        // this line throws.
        getTelNum = getIntent().getBundleExtra("bundle").getString("tel");
        tv_show_account_loginbycaptcha.setText(changePhoneNumber(getTelNum));
        // Shown immediately, before the code request below has been sent or answered.
        Toast.makeText(this, "已发送验证码", Toast.LENGTH_SHORT).show();
        //实例化计时器类并马上开始计时
        countDownTimer = new CountDownTimerUtils(bt_get_pass_loginbycaptcha, 60000, 1000);
        countDownTimer.start();
        //请求获得验证码的网络接口
        requestGetSmsCode();
        //有读取短信的权限时才注册短信监听
        if (PermissionUtils.isHasMsgPermission(this)) {
            registerMsgContentObserver();
        }
    }

    //电话号码中间部分加星号
    public String changePhoneNumber(String num) {
        // A null number shows as an empty string instead of throwing.
        if (num == null) {
            return "";
        } else {
            String mobile = num;
            try {
                // Keeps the first 3 and everything from index 7, e.g. "13812345678" becomes
                // "138****5678"; a number shorter than 7 characters makes substring throw, and the
                // unmasked number is returned.
                mobile = num.substring(0, 3) + "****" + num.substring(7, num.length());
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            return mobile;
        }
    }

    /*验证输入验证码失败的dialog */
    public void initFailCaptch(int time, String message) {
        // All five branches build the same single-button dialog showing message, so the value of
        // time does not change what the user sees.
        if (time < 3) {
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("确定");
            tvCanncel.setVisibility(View.GONE);
            tv_show_message_dialog.setText(message);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(fialCaptcha);
                }
            });
            // Width is 70% of screen width in integer math, e.g. 1080 * 7 = 7560, / 10 = 756 px.
            fialCaptcha = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(fialCaptcha);
        } else if (time == 3) {
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("确定");
            tvCanncel.setVisibility(View.GONE);
            tv_show_message_dialog.setText(message);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(fialCaptcha);
                }
            });
            fialCaptcha = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(fialCaptcha);
        } else if (time == 4) {
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("确定");
            tvCanncel.setVisibility(View.GONE);
            tv_show_message_dialog.setText(message);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(fialCaptcha);
                }
            });
            fialCaptcha = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(fialCaptcha);
        } else if (time == 5) {
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("确定");
            tvCanncel.setVisibility(View.GONE);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(fialCaptcha);
                }
            });
            tv_show_message_dialog.setText(message);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(fialCaptcha);
                }
            });
            fialCaptcha = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(fialCaptcha);
        } else {
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("确定");
            tvCanncel.setVisibility(View.GONE);
            tv_show_message_dialog.setText(message);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(fialCaptcha);
                }
            });
            fialCaptcha = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(fialCaptcha);
        }
    }

    /*验证输入验证码失败的dialog */
    public void initFailCaptch(String message) {
        // Used by onSuccess for codes 201 and 203; builds a dialog whose cancel button is hidden
        // and whose OK button only dismisses it.
        View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setText("确定");
        tvCanncel.setVisibility(View.GONE);
        tv_show_message_dialog.setText(message);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(fialCaptcha);
            }
        });
        // A new dialog is built on every call, replacing the reference held in fialCaptcha.
        fialCaptcha = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        Tools.showDialog(fialCaptcha);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes this screen.
            case R.id.ll_left:
                finish();
                break;
            case R.id.bt_next_loginbycaptcha:
                // isFastClick updates lastClickTime even when it rejects, so taps at 0, 600 and
                // 1200 ms reject both later taps (600 and 600 ms gaps).
                if (isFastClick()) {// 双击过快
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // ISCLICK is set to 0 before the request; onSuccess, onFailure or the
                    // empty-input branch of requescheckLoginCode set it back to 1.
                    if (ISCLICK == 1) {
                        ISCLICK = 0;
                        requescheckLoginCode();
                    } else {
                        L.i("还未返回或连接错误");
                    }
                }
                break;
            case R.id.bt_get_pass_loginbycaptcha:
                // Resending requests a new code and starts a fresh 60-second countdown assigned to
                // countDownTimer.
                requestGetSmsCode();
                countDownTimer = new CountDownTimerUtils(bt_get_pass_loginbycaptcha, 60000, 1000);
                countDownTimer.start();
                break;
        }
    }

    /* 获取验证码接口 */
    private void requestGetSmsCode() {
        // With no phone number a message is shown and no request is posted.
        if (Tools.isStrEmpty(getTelNum)) {
            Tools.isStrEmptyShow(this, "手机号不能为空");
        } else {
            mHttp.post(RequestUrl.requestgetSmsCode(this, getTelNum, 0), this);
        }
    }

    /* 手机号与验证码登录接口 */
    private void requescheckLoginCode() {
        // The loading dialog is shown before validation, so the empty-input branch must dismiss it
        // itself; otherwise onSuccess or onFailure does.
        Tools.showDialog(isLoading);
        if (Tools.isStrEmpty(ed_get_captcha_loginbycaptcha.getText().toString())) {
            Tools.dimssDialog(isLoading);
            Tools.isStrEmptyShow(this, "你还没输入验证码");
            // No request was sent, so the flag is restored here or the submit button would stay
            // locked.
            ISCLICK = 1;
        } else {
            mHttp.post(RequestUrl.requestcheckLoginCode(this, ed_get_captcha_loginbycaptcha.getText().toString(), getTelNum), this);
        }
    }

    /* 请求用户信息 */
    private void requestuserBaseMessage() {
        // Called only after a successful code check, once the new token has been stored.
        mHttp.post(RequestUrl.requestuserBaseMessage(this), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Reset for every request id, so a code-request reply arriving while a code check is
        // pending also unlocks the submit button.
        ISCLICK = 1;//解开、还原点击事件
        Tools.dimssDialog(isLoading);
        if (response != null) {
            // The cast assumes every reply for these requests is a Result.
            Result result = (Result) response;

            //获取验证码接口
            if (requestId == RequestUrl.getSmsCode) {
                if (Code.setCode(this, result)) {
                }
            }

            //手机号与验证码登录接口
            if (requestId == RequestUrl.checkLoginCode) {
                // The token and phone number are stored before requesting user info.
                if (result.code == Code.SUCCESS) {
                    L.i("token received");
                    SharePreference.getInstance(this).setToken(result.token);
                    SharePreference.getInstance(this).setAccountId(getTelNum);
                    requestuserBaseMessage();
                } else if (result.code == 202) {
                    failPass();
                } else if (result.code == 201) {
                    initFailCaptch(result.error);
                } else if (result.code == 203) {
                    initFailCaptch(result.error);
                }
            }

            //请求用户信息
            if (requestId == RequestUrl.userBaseMessage) {
                // Only when Code.setCode returns true: the user id and record are saved locally
                // before the screens are switched.
                if (Code.setCode(this, result)) {
                    SharePreference.getInstance(this).setId(result.user.id);
                    UserDao.getInstance(this).saveOrUpdate(result.user);
                    // Both static references must be non-null here; a null one throws and
                    // MainActivity is never opened.
                    NewLoginActivity.newLoginActivity.finish();
                    NewLoginActivity2.newLoginActivity2.finish();
                    Tools.invoke(this, MainActivity.class, null, true);
                }
            }
        }
    }


    @Override
    public void onFailure(int requestId, Throwable error) {
        // Same reset as onSuccess, and the same network message for every request id.
        ISCLICK = 1;//解开、还原点击事件
        Tools.dimssDialog(isLoading);
        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
        L.i("查询失败");
    }

    /* 再次点击事件 */
    public static boolean isFastClick() {
        // Returns false only when at least MIN_DELAY_TIME (1000 ms) has passed since the previous
        // call; the time is recorded either way.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();//当前系统时间
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    // 验证码错误弹窗
    public void failPass() {
        // The layout is inflated again on each call, with only tv2 visible.
        if (mytoast == null) {
            mytoast = new Toast(this);
        }
        mytoast.setDuration(Toast.LENGTH_SHORT);
        // Placed at the bottom with a 25 px vertical offset.
        mytoast.setGravity(Gravity.BOTTOM, 0, 25);
        LinearLayout toastLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.mytoast, null);
        TextView tv1 = (TextView) toastLayout.findViewById(R.id.tv1);
        TextView tv2 = (TextView) toastLayout.findViewById(R.id.tv2);
        TextView tv3 = (TextView) toastLayout.findViewById(R.id.tv3);
        tv1.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv2.setText("验证码错误！");
        mytoast.setView(toastLayout);
        mytoast.show();
    }

    /**
     * 设置状态栏为白底黑字
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity) {
        // setStatusBarColor exists from API 21, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除透明状态栏
            // Clearing the translucent flag and adding this one are both needed for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE); // 设置状态栏的颜色
            // 设置状态栏字体颜色变黑
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            // OR keeps any system UI flags already set on the decor view.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    /**
     * 注销短信监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so it stops updating the button of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The observer is unregistered only if initData registered it.
        if (smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
        }
    }

    private void registerMsgContentObserver() {
        // The observer reports the received code to this activity through handler.
        smsContentObserver = new SMSContentObserver(this, handler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, smsContentObserver);
    }

    // 收到短信验证码后填入输入框
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; its obj holds the code text, and other messages are
            // ignored.
            if (msg.what == 1) {
                ed_get_captcha_loginbycaptcha.setText(msg.obj.toString());
            }
        }
    };

}
