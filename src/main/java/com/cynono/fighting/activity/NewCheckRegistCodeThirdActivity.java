/*
 * Runs the verification-code step of a registration that carries a third-party account's openId,
 * avatar, nickname and registration type, all received from the previous screen. initData unpacks
 * those values, masks the phone number for display, starts a resend countdown and, if SMS
 * permission is held, watches incoming messages so the code can be filled in automatically. The
 * user must accept the agreement dialog before the next button sends the check request. A
 * successful check stores the token and then requests the user profile; only after that profile is
 * saved are the earlier login screens closed and MainActivity opened. All network replies arrive
 * in onSuccess or onFailure and are told apart by request id.
 */
package com.cynono.fighting.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
 * Answers its own clicks, and its network callbacks arrive through mHttp with this activity as the
 * listener.
 */
public class NewCheckRegistCodeThirdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 验证码
     */
    private EditText ed_get_captcha_loginbycaptcha;
    /**
     * 下一页
     */
    private Button bt_next_loginbycaptcha;
    /**
     * Agreement flag: it becomes 1 only when the dialog's OK button is pressed, and any tap on the
     * radio button resets it to 0.
     */
    private int isCheckRb = 0;
    /**
     * 进度条
     */

    private CustomProgressDialog isLoading;
    /**
     * 传来的手机号
     */
    private String getTelNum;
    /**
     * Error dialog built by initDialogFailCaptch; it is reassigned on every failed code request.
     */
    private Dialog fialCaptchDialog;
    private TextView tv_show_message_dialog;
    /**
     * 显示手机号
     */
    private TextView tv_show_account_loginbycaptcha;
    /**
     * 重新获取验证码
     */
    private Button bt_get_pass_loginbycaptcha;
    /**
     * 查看注册协议
     */
    private TextView tv_agreement_register;
    /**
     * 是否同意协议
     */
    private RadioButton rb_agree_register;
    /**
     * 这是utils里  CountDonw类
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * 第三方的openId
     */
    public String openId;
    /**
     * 注册类型
     */
    public int REGISTTYPE;
    /**
     * 头像图片
     */
    public String image;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * Toast
     */
    public Toast mytoast;
    /**
     * Static gate against duplicate check requests. It is 1 when a check may be sent, 0 while one
     * is in flight, and goes back to 1 in both onSuccess and onFailure. Because it is static,
     * every instance of this activity shares it.
     */
    private static int ISCLICK = 1;
    /**
     * 协议弹窗底部的文字
     */
    private TextView my_text_view;
    /**
     * 返回键布局
     */
    private LinearLayout ll_left;
    /**
     * 返回键
     */
    private TextView tv_left;
    /**
     * 协议弹窗的内容
     */
    private TextView tv_agrennment;
    /**
     * 这个参数是判断，是哪个协议的弹窗
     * 1  代表的是 服务协议
     * 2  代表的是 免责申明
     */
    private int whereUri;

    /**
     * Returns the layout that BaseActivity inflates; the ids looked up in initView must exist in
     * it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_checkregistcode_third;
    }

    /**
     * Binds the views and routes their clicks to onClick. The back layout is made visible here
     * because the shared header layout can hide it.
     */
    @Override
    protected void initView() {
        tv_show_account_loginbycaptcha = (TextView) findViewById(R.id.tv_show_account_loginbycaptcha);
        ed_get_captcha_loginbycaptcha = (EditText) findViewById(R.id.ed_get_captcha_loginbycaptcha);
        bt_next_loginbycaptcha = (Button) findViewById(R.id.bt_next_loginbycaptcha);
        bt_get_pass_loginbycaptcha = (Button) findViewById(R.id.bt_get_pass_loginbycaptcha);
        tv_agreement_register = (TextView) findViewById(R.id.tv_agreement_register);
        rb_agree_register = (RadioButton) findViewById(R.id.rb_agree_register);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        bt_next_loginbycaptcha.setOnClickListener(this);
        bt_get_pass_loginbycaptcha.setOnClickListener(this);
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);
        tv_agreement_register.setOnClickListener(this);
        rb_agree_register.setOnClickListener(this);

        //修改状态栏颜色，Android 5.0以上
        setStatusBarColor(this);
    }

    /**
     * Requires an intent extra named "bundle"; if it is absent, the first getString call throws a
     * NullPointerException. REGISTTYPE falls back to 0 when its key is missing.
     */
    @Override
    protected void initData() {
        isLoading = Tools.initCPD(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        getTelNum = bundle.getString("tel");
        openId = bundle.getString("openId");
        image = bundle.getString("image");
        nickName = bundle.getString("nickName");
        REGISTTYPE = bundle.getInt("REGISTTYPE");
        // Shows the masked number, for example 13812345678 becomes 138****5678, while the unmasked
        // getTelNum is still what gets sent to the server.
        tv_show_account_loginbycaptcha.setText(changePhoneNumber(getTelNum));
        // A 60000 ms countdown with 1000 ms ticks runs for 60 ticks on the resend button, and it
        // starts as soon as the screen opens.
        countDownTimer = new CountDownTimerUtils(bt_get_pass_loginbycaptcha, 60000, 1000);
        countDownTimer.start();
        // The SMS observer is registered only when the permission is already granted; otherwise
        // the user types the code by hand.
        if (PermissionUtils.isHasMsgPermission(this)) {
            registerMsgContentObserver();
        }
    }

    /**
     * Dispatches by view id. Next is the only branch with several guards before it talks to the
     * server.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;

            case R.id.bt_get_pass_loginbycaptcha:
                // The request is sent and a fresh 60 s countdown replaces the field. onDestroy
                // cancels only the timer that is current at that point.
                requestGetSmsCode();
                countDownTimer = new CountDownTimerUtils(bt_get_pass_loginbycaptcha, 60000, 1000);
                countDownTimer.start();
                break;
            // Both branches leave the button unchecked with isCheckRb at 0, so tapping it can
            // never accept the agreement; only the dialog's OK button checks it.
            case R.id.rb_agree_register:
                if (isCheckRb == 1) {
                    rb_agree_register.setChecked(false);
                    isCheckRb = 0;
                } else {
                    rb_agree_register.setChecked(false);
                    isCheckRb = 0;
                }
                break;

            case R.id.tv_agreement_register:
                showBottomDialog();
                break;

            case R.id.bt_next_loginbycaptcha:
                // The guards run in order: tap speed, then an empty code, then the agreement, then
                // the in-flight gate. A request goes out only when all four pass.
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    if (ed_get_captcha_loginbycaptcha.getText().length() == 0) {
                        Toast.makeText(this, "您还未输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (rb_agree_register.isChecked()) {
                            // The gate is cleared before sending, so a second tap before the reply
                            // arrives only writes a log line.
                            if (ISCLICK == 1) {
                                ISCLICK = 0;
                                requescheckLoginCode();
                            } else {
                                L.i("还未返回或连接错误");
                            }
                        } else {
                            // Without agreement, the hint toast appears and the agreement dialog
                            // reopens.
                            myToast();
                            showBottomDialog();
                        }
                    }
                }
                break;
        }

    }

    /**
     * 弹出协议确认框
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_agrement_new, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Makes the dialog fill the screen width, while its height follows its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tv_agrennment = (TextView) view.findViewById(R.id.tv_agreement);
        SpannableStringBuilder builder0 = new SpannableStringBuilder();
        builder0.append("在您注册成为趣加油用户的过程中，您需要完成我们的注册流程并通过点击本页面同意按钮的形式在线签署以下协议。");

        String s10 = "请您务必仔细阅读、充分理解协议中的条款和内容后再点击同意按钮。\n《趣加油用户协议》\n《趣加油免责声明》\n【请您务必注意】如果您不同意上述协议或其中的任何条款约定，请您停止注册。如您按照注册流程进行注册并点击了同意按钮，即表示您已充分阅读、理解并接受协议的全部内容；并表示您页同意趣加油平台可以协议来处理您的个人信息。";
        SpannableString sp10 = new SpannableString(s10);
        ClickableSpan what10 = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {

            }
        });
        // A clickable span covers the whole body string, but its listener is empty.
        sp10.setSpan(what10, 0, s10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs10 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black));
        sp10.setSpan(fcs10, 0, s10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder0.append(sp10);
        tv_agrennment.setText(builder0);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the tint shown while a link is pressed.
        tv_agrennment.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agrennment.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

        my_text_view = (TextView) view.findViewById(R.id.my_text_view);
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append("点击同意即表示您已阅读并同意《");
        String s1 = "趣加油用户协议";
        SpannableString sp1 = new SpannableString(s1);
        ClickableSpan what1 = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                // whereUri is set before the request because onSuccess reads it to choose which of
                // the two returned URLs to open.
                whereUri = 1;
                requestgetQjyProtocol();
            }
        });
        sp1.setSpan(what1, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue));
        sp1.setSpan(fcs1, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(sp1);
        builder2.append("》和《");

        String s2 = "趣加油免责声明";
        SpannableString sp2 = new SpannableString(s2);
        ClickableSpan what2 = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                // The value 2 picks the disclaimer URL in onSuccess.
                whereUri = 2;
                requestgetQjyProtocol();
            }
        });
        sp2.setSpan(what2, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue));
        sp2.setSpan(fcs2, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(sp2);
        builder2.append("》并将您的必要信息共享给为您提供服务的的第三方合作方");
        my_text_view.setText(builder2);
        my_text_view.setMovementMethod(LinkMovementMethod.getInstance());
        my_text_view.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        // This replaces the link method set earlier, so the body text ends up scrollable and the
        // last method set is the one in effect.
        tv_agrennment.setMovementMethod(ScrollingMovementMethod.getInstance());
        // With the dialog not cancelable, back or an outside tap does not close it, so the user
        // must choose OK or No.
        dialog.setCancelable(false);
        dialog.show();

        // findViewById on the dialog works here because setContentView has already attached the
        // inflated view.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheckRb = 1;
                rb_agree_register.setChecked(true);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // These static instance fields must still hold live activities, or these calls
                // throw. The login screen is then opened again and this activity is finished.
                NewGetTelInThirdActivity.newGetTelInThirdActivity.finish();
                NewLoginActivity.newLoginActivity.finish();
                Tools.invoke(NewCheckRegistCodeThirdActivity.this, NewLoginActivity.class, null, true);
            }
        });

    }

    /**
     * 得到注册协议
     */
    private void requestgetQjyProtocol() {
        // The loading dialog stays up until onSuccess or onFailure dismisses it. The response
        // carries the URLs for both documents.
        Tools.showDialog(isLoading);
        mHttp.get(RequestUrl.requestgetQjyProtocol(this), this);
    }

    /**
     * 获取验证码
     */
    private void requestGetSmsCode() {
        // No loading dialog is shown for this request. Its result is handled in the getSmsCode
        // branch of onSuccess, and the literal 1 is passed as the third argument.
        if (Tools.isStrEmpty(getTelNum)) {
            Tools.isStrEmptyShow(this, "手机号不能为空");
        } else {
            mHttp.post(RequestUrl.requestgetSmsCode(this, getTelNum, 1), this);
        }
    }

    /**
     * 校验注册验证码
     */
    private void requescheckLoginCode() {
        // The empty-input branch dismisses the dialog it just showed. The server request carries
        // the code, the phone number and the third-party fields taken from the bundle.
        Tools.showDialog(isLoading);
        if (Tools.isStrEmpty(ed_get_captcha_loginbycaptcha.getText().toString())) {
            Tools.isStrEmptyShow(this, "你还没输入验证码");
            Tools.dimssDialog(isLoading);
        } else {
            mHttp.post(RequestUrl.requestcheckRegistCode(this, ed_get_captcha_loginbycaptcha.getText().toString(), getTelNum, REGISTTYPE, openId, image, nickName), this);
        }
    }

    /**
     * 请求用户数据
     */
    private void requestuserBaseMessage() {
        // This is the second step after a successful code check; its reply is handled in the
        // userBaseMessage branch.
        Tools.showDialog(isLoading);
        mHttp.post(RequestUrl.requestuserBaseMessage(this), this);
    }

    /**
     * Every reply first dismisses the loading dialog and reopens the click gate, and only then
     * branches on requestId. The branches are independent if statements, so at most one matches a
     * given id. The response is cast to Result without a type check.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(isLoading);
        ISCLICK = 1;
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getSmsCode) {
                // When Code.setCode returns false, the server's error text is shown in a dialog.
                if (!Code.setCode(this, result)) {
                    initDialogFailCaptch(result.error);
                }
            }
            if (requestId == RequestUrl.checkRegistCode) {
                // The token and the account id are stored before the profile request, which
                // presumably uses them. Code 101 shows the wrong-code toast, and any other code
                // shows nothing.
                if (result.code == Code.SUCCESS) {
                    L.i("token received");
                    SharePreference.getInstance(this).setToken(result.token);
                    SharePreference.getInstance(this).setAccountId(getTelNum);
                    requestuserBaseMessage();
                } else if (result.code == 101) {
                    failPass();
                }
            }
            if (requestId == RequestUrl.userBaseMessage) {
                // The user id and the full user record are saved before navigation. The two
                // earlier screens are then closed so the user lands on the main screen.
                if (Code.setCode(this, result)) {
                    SharePreference.getInstance(this).setId(result.user.id);
                    UserDao.getInstance(this).saveOrUpdate(result.user);
                    NewGetTelInThirdActivity.newGetTelInThirdActivity.finish();
                    NewLoginActivity.newLoginActivity.finish();
                    Tools.invoke(this, MainActivity.class, null, true);
                }
            }
            if (requestId == RequestUrl.getQjyProtocol) {//得到《服务协议》和《免责申明》的网址
                if (result.code == Code.SUCCESS) {
                    // Opens whichever document link was tapped last: 1 opens the user agreement, 2
                    // opens the disclaimer, and any other value does nothing.
                    if (whereUri == 1) {//趣加油服务协议
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(result.registerProtocol);
                        intent.setData(content_url);
                        // Checking resolveActivity first avoids an ActivityNotFoundException on
                        // devices with no app for VIEW, and a toast is shown instead. The chooser
                        // lets the user pick a browser.
                        if (intent.resolveActivity(getPackageManager()) != null) {//android里面有匹配的程序
                            intent.resolveActivity(getPackageManager());
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else {
                            Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (whereUri == 2) {//趣加油免责声明
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(result.disclaimerProtocol);
                        intent.setData(content_url);
                        if (intent.resolveActivity(getPackageManager()) != null) {//android里面有匹配的程序
                            intent.resolveActivity(getPackageManager());
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else {
                            Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                }
            }

        }
    }


    /**
     * Reopens the click gate so the user can retry after a network error, and dismisses whichever
     * loading dialog is up.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {
        ISCLICK = 1;
        Tools.dimssDialog(isLoading);
        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
    }

    /**
     * Static, so the timing is shared across instances. It starts at 0, which means the first tap
     * is never treated as fast.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    /**
     * Returns true when less than 1000 ms have passed since the previous call. The timestamp is
     * updated even on a fast tap, so taps at 0, 900 and 1800 ms give false, true, true, because
     * each gap is only 900 ms.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Shows the server's message with a single OK button, which dismisses the dialog; the cancel
     * button is hidden. The width is 7/10 of the screen, so on a 1080 px wide screen it is 756 px.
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
        fialCaptchDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        Tools.showDialog(fialCaptchDialog);

    }

    /**
     * Keeps the first 3 characters and everything from index 7 on, and puts "****" in between.
     * Null becomes an empty string. For input shorter than 7 characters, the substring call
     * throws, the exception is caught and the number is returned unchanged.
     */
    public String changePhoneNumber(String num) {
        if (num == null) {
            num = "";

        } else {
            String mobile = num;
            try {
                num = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * Reuses a single Toast instance, inflating the custom layout on every call. It sits 25 px
     * above the bottom edge.
     */
    public void myToast() {
        if (mytoast == null) {
            mytoast = new Toast(this);
        }
        mytoast.setDuration(Toast.LENGTH_SHORT);
        mytoast.setGravity(Gravity.BOTTOM, 0, 25);
        LinearLayout toastLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.mytoast, null);
        mytoast.setView(toastLayout);
        mytoast.show();
    }

    /**
     * 验证码注册错误时的Toast
     */
    public void failPass() {
        // Shares the Toast instance with myToast. Here only the middle line of the layout is
        // shown, carrying the wrong-code text, 20 px above the bottom edge.
        if (mytoast == null) {
            mytoast = new Toast(this);
        }
        mytoast.setDuration(Toast.LENGTH_SHORT);
        mytoast.setGravity(Gravity.BOTTOM, 0, 20);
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

    //修改状态栏颜色，Android 5.0以上设备有效
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)  // lollipop为android 5.0
    public static void setStatusBarColor(Activity activity) {
        // Runs only on API 21 and above. Clearing the translucent flag and adding the
        // draw-background flag are both required for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE); //设置状态栏颜色
            View decor = window.getDecorView();
            //设置状态栏字体为深色
            int ui = decor.getSystemUiVisibility();
            // OR-ing keeps the existing UI flags. The dark-icons flag takes effect only from API
            // 23 upward.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    /**
     * 监听短信
     */
    private SMSContentObserver smsContentObserver;

    /**
     * Cancelling stops the countdown from updating a destroyed button. Unregistering is skipped
     * when permission was never granted and no observer exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
        }
    }

    private void registerMsgContentObserver() {
        smsContentObserver = new SMSContentObserver(this, handler);
        // The true flag also delivers changes to descendant URIs of the SMS provider, for example
        // individual message rows.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
    }

    /**
     * Created during activity construction, so it runs on the main thread and may touch views. A
     * message with what 1 carries the extracted code in obj, and that code fills the input field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ed_get_captcha_loginbycaptcha.setText(msg.obj.toString());
            }
        }
    };
}
