/*
 * Drives the phone-number step of registration, from the number passed in through to account
 * setup. It takes the number under "tel" from the intent bundle named "bundle" and shows it
 * masked. It then starts a countdown on the resend button, starts listening for incoming SMS if
 * read permission is already granted, and asks the server to send a code. Pressing next posts the
 * typed code only once the agreement radio button is checked, and that button can only be checked
 * from the agreement dialog. Every network reply comes back to onSuccess, which tells requests
 * apart by requestId. A successful check leads to a user-info request, which finally closes both
 * login screens and opens NewSetMessageActivity.
 */
package com.cynono.fighting.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * Gets its layout from getLayoutId and sets up views and data through BaseActivity's initView and
 * initData. It handles its own clicks and receives mHttp callbacks through onSuccess and
 * onFailure.
 */
public class NewRegisterActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_left;
    private TextView tv_left;
    //  定义显示在页面上得电话号码
    private TextView tv_show_account_register;
    //  用户获取短信验证码的输入框
    private EditText ed_get_captcha_register;
    //  获取验证码 显示倒计时
    private Button bt_get_pass;
    //  下一步注册
    private Button bt_next_register;
    //  协议
    private TextView tv_agreement_register;
    //  勾选去协议
    private RadioButton rb_agree_register;
    //  判断协议是否勾选
    private int isCheckRb = 0;
    //    注册校验的类型
    private int REGISTYPE_TEL = 0;
    //  传过来的手机号码
    private String getTelNum;
    //  声明一个倒计时的对象
    private CountDownTimerUtils countDownTimer;
    //  同意协议弹出框
    private TextView tv_agrennment;
    //  加载进度框
    private CustomProgressDialog isLoading;
    //  控制连续快速点击按钮
    private static long lastClickTime;//控制连续快速点击
    //  允许点击一次
    private static int ISCLICK = 1;
    //  最小点击延时时间
    private static final int MIN_DELAY_TIME = 1000;
    //  每个按钮点击跳转的界面
    private int whereUri = 0;//0代表为空  1代表用户协议界面 2代表免责声明界面
    //  自定义的toast
    public Toast mytoast;
    /**
     * Holds the consent sentence in the agreement dialog, whose two blue spans open the user
     * agreement and the disclaimer.
     */
    private TextView my_text_view;
    //  声明一个验证失败的对话框
    private Dialog fialCaptchDialog;
    //    对话框中显示的信息
    private TextView tv_show_message_dialog;

    /**
     * Stays null unless SMS permission was present in initData, which is why onDestroy checks it
     * before unregistering.
     */
    private SMSContentObserver smsContentObserver; // 用于监听短信数据库
    //短信监听读取到验证码后通过handler填入输入框
    private Handler handler = new Handler() {
        // Only messages with what == 1 are handled, and their obj is written as text into the code
        // field. Anything else posted here is ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ed_get_captcha_register.setText(msg.obj.toString());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_register;
    }

    @Override
    protected void initView() {
//      初始化控件
        tv_show_account_register = findViewById(R.id.tv_show_account_register);
        ed_get_captcha_register = findViewById(R.id.ed_get_captcha_register);
        bt_next_register = findViewById(R.id.bt_next_register);
        bt_get_pass = findViewById(R.id.bt_get_pass);
        tv_agreement_register = findViewById(R.id.tv_agreement_register);
        rb_agree_register = findViewById(R.id.rb_agree_register);
        ll_left = findViewById(R.id.ll_left);
        tv_left = findViewById(R.id.tv_left);

//      点击事件
        bt_next_register.setOnClickListener(this);
        bt_get_pass.setOnClickListener(this);
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);
        tv_agreement_register.setOnClickListener(this);
        rb_agree_register.setOnClickListener(this);
//        调用沉浸式
        setStatusBarColor(NewRegisterActivity.this);
    }

    @Override
    protected void initData() {
        isLoading = Tools.initCPD(this);
//      获取从登录界面传过来的手机号码
        getTelNum = this.getIntent().getBundleExtra("bundle").getString("tel");
//        把获取的手机号码 通过隐藏其中间四位显示到页面上
        tv_show_account_register.setText(changePhoneNumber(getTelNum));
//计时器
        countDownTimer = new CountDownTimerUtils(bt_get_pass, 60000, 1000);
//开始倒计时

        countDownTimer.start();
//有读取短信权限时监听短信
        if (PermissionUtils.isHasMsgPermission(this))//判断是否有读取短信的权限
        {
            registerMsgContentObserver();
        }
//请求获取验证码
        requestGetSmsCode();
    }

    /**
     * 隐藏显示的手机号码
     *
     * @param num
     * @return 把显示的手机号码 中间四位隐藏起来的方法
     */
    public String changePhoneNumber(String num) {
        // With a null number this returns "" rather than throwing, so the masked label stays
        // empty.
        if (num == null) {
            return "";
        }
        String mobile = num;
        // Keeps the first three and everything from the eighth character on, so "13812345678"
        // becomes "138" + "****" + "5678". Input shorter than seven characters throws inside
        // substring and comes back unchanged.
        try {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return mobile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
//      点击左上角 关闭当前界面
                finish();
                break;
            case R.id.rb_agree_register:
//        点击勾选框 取消勾选 需通过协议弹框同意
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
            case R.id.bt_get_pass:
//        获取验证码
                requestGetSmsCode();
                // Builds a new timer over the same button for each resend request, with the same
                // 60000 and 1000 values used in initData.
                countDownTimer = new CountDownTimerUtils(bt_get_pass, 60000, 1000);
                countDownTimer.start();
                break;
            case R.id.bt_next_register:
                // Runs before the empty-code and agreement checks, so a tap inside the 1000 ms
                // window is rejected without any validation.
                if (isFastClick()) {
                    Toast.makeText(NewRegisterActivity.this,"点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
//      判断是否输入验证码  同时判断是否勾选协议
                if (ed_get_captcha_register.getText().length() == 0) {
                    Toast.makeText(NewRegisterActivity.this, "您还未输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the radio button's checked state rather than isCheckRb. The two stay
                    // equal because both are only changed together.
                    if (rb_agree_register.isChecked()) {//如果已经勾选了协议
//              对用户注册进行网络请求
                        if (ISCLICK == 1) {
                            ISCLICK = 0;
                            requesCcheckRegistCode();
                        } else L.i("还未返回或连接错误");
                    } else {
                        myToast();
                        showBottomDialog();
                    }
                }
                break;
        }
    }

    /**
     * 弹出的协议弹框
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(NewRegisterActivity.this, R.style.DialogTheme);
//填充对话框的布局
        View view = View.inflate(NewRegisterActivity.this, R.layout.dialog_agrement_new, null);

        // The dialog is rebuilt on each call, so the spans and listeners below are attached to a
        // fresh view every time it opens.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
//将属性设置给窗体
        window.setWindowAnimations(R.style.main_menu_animStyle);//添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //        协议说明
        tv_agrennment = view.findViewById(R.id.tv_agreement);

        SpannableStringBuilder builder0 = new SpannableStringBuilder();
        builder0.append("在您注册成为星途用户的过程中，您需要完成我们的注册流程并通过点击本页面同意按钮的形式在线签署以下协议。");
        String s10 = "请您务必仔细阅读、充分理解协议中的条款和内容后再点击同意按钮。\n【请您务必注意】如果您不同意上述协议或其中的任何条款约定，请您停止注册。如您按照注册流程进行注册并点击了同意按钮，即表示您已充分阅读、理解并接受协议的全部内容；并表示您也同意星途平台可以协议来处理您的个人信息。";
        SpannableString sp10 = new SpannableString(s10);


        // The empty click handler makes the whole bold paragraph a clickable span that does
        // nothing when tapped.
        sp10.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }), 0, s10.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs10 = new ForegroundColorSpan(ContextCompat.getColor(NewRegisterActivity.this, R.color.black));
        sp10.setSpan(fcs10, 0, s10.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp10.setSpan(new StyleSpan(Typeface.BOLD), 0, s10.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder0.append(sp10);
        tv_agrennment.setText(builder0);
//          添加下面这句代码链接响应用户点击事件
        tv_agrennment.setMovementMethod(LinkMovementMethod.getInstance());
//          去掉点击时的高亮背景
        tv_agrennment.setHighlightColor(ContextCompat.getColor(NewRegisterActivity.this, R.color.transparent));


        //                显示文字单项点击事件
        my_text_view = view.findViewById(R.id.my_text_view);
        // Builds the consent line as plain text around two clickable titles, joined by the
        // surrounding 《 》 marks.
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append("点击同意即表示您已阅读并同意《");
        String s1 = "星途用户协议";
        SpannableString sp1 = new SpannableString(s1);
        sp1.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求协议地址后打开用户协议
                whereUri = 1;
                // whereUri is set before the request because onSuccess reads it to choose which
                // URL from the reply to open.
                requestgetQjyProtocol();
                L.i("用户协议");
            }
        }), 0, s1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(NewRegisterActivity.this, R.color.blue));
        sp1.setSpan(fcs1, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(sp1);
        builder2.append("》和《");
        String s2 = "星途免责声明";
        SpannableString sp2 = new SpannableString(s2);
        sp2.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With whereUri at 2, the getQjyProtocol reply opens disclaimerProtocol instead of
                // registerProtocol.
                whereUri = 2;
                requestgetQjyProtocol();
                L.i("免责");
            }
        }), 0, s2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(NewRegisterActivity.this, R.color.blue));
        sp2.setSpan(fcs2, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(sp2);
        builder2.append("》并将您的必要信息共享给为您提供服务的的第三方合作方");
        my_text_view.setText(builder2);
        my_text_view.setMovementMethod(LinkMovementMethod.getInstance());
//          去掉背景
        my_text_view.setHighlightColor(ContextCompat.getColor(NewRegisterActivity.this, R.color.transparent));


        // This replaces the LinkMovementMethod set on tv_agrennment earlier, so the paragraph
        // scrolls when its text is taller than the view.
        tv_agrennment.setMovementMethod(ScrollingMovementMethod.getInstance());

//        点击事件
        dialog.setCancelable(false);
        // setCancelable(false) above means back or an outside touch cannot close the dialog. Only
        // tv_ok or tv_no dismiss it.
        dialog.show();
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {// 如果已经同意则吧Rb勾选上
            @Override
            public void onClick(View v) {
                // Sets the flag and the radio button together. This is the only place in the class
                // where either becomes checked.
                isCheckRb = 1;
                rb_agree_register.setChecked(true);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes both login screens through their static instance fields and then calls
                // Tools.invoke with NewLoginActivity, so declining sends the user back to login.
                NewLoginActivity.newLoginActivity.finish();
                NewLoginActivity2.newLoginActivity2.finish();
                Tools.invoke(NewRegisterActivity.this, NewLoginActivity.class, null, true);
            }
        });


    }

    //获取协议地址
    private void requestgetQjyProtocol() {
        // The loading dialog shown here is dismissed by whichever of onSuccess or onFailure
        // answers.
        Tools.showDialog(isLoading);
        mHttp.get(RequestUrl.requestgetQjyProtocol(this), NewRegisterActivity.this);
    }

    /**
     * 请求获取验证码
     */
    private void requestGetSmsCode() {
        // getTelNum comes only from the intent, so an empty value shows a message and no request
        // is sent.
        if (Tools.isStrEmpty(getTelNum)) {//如果手机号码未输入则弹出 提示信息
            Tools.isStrEmptyShow(NewRegisterActivity.this, "手机号不能为空");
        } else {//网络请求
            // Sends the number with type 1. The reply is handled in the getSmsCode branch of
            // onSuccess.
            mHttp.post(RequestUrl.requestgetSmsCode(this, getTelNum, 1), NewRegisterActivity.this);
        }
    }

    /**
     * 验证用户注册码
     */
    private void requesCcheckRegistCode() {
        Tools.showDialog(isLoading);
        // Posts the typed code, the number and REGISTYPE_TEL (0). The reply reaches the
        // checkRegistCode branch.
        mHttp.post(RequestUrl.requestcheckRegistCode(this, ed_get_captcha_register.getText().toString()
                , getTelNum,
                REGISTYPE_TEL), NewRegisterActivity.this);
    }

    /**
     * 获取用户信息
     */
    private void requestuserBaseMessage() {
        // Only called after a successful code check, once the token has been stored, so this
        // request follows the save.
        mHttp.post(RequestUrl.requestuserBaseMessage(this), NewRegisterActivity.this);

    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Runs for every request type, so any reply, including the SMS-code one, re-enables the
        // next button.
        ISCLICK = 1;
        Tools.dimssDialog(isLoading);
        if (response != null) {
            // The cast assumes every response for these request ids is a Result. The branches
            // below are separate ifs, each chosen by requestId.
            final Result result = (Result) response;

            if (requestId == RequestUrl.getSmsCode) {//获取验证码
                if (Code.setCode(NewRegisterActivity.this, result)) {//如果成功
                }
            }
            // Only code 101 produces a message. Any other non-success code leaves the screen with
            // no feedback besides the dismissed loader.
            if (requestId == RequestUrl.checkRegistCode) {//验证用户注册 成功后保存用户token
                if (result.code == Code.SUCCESS) {
                    L.i("token" + result.token);
//                    保存用户token
                    SharePreference.getInstance(NewRegisterActivity.this).setToken(result.token);
                    // Stores the phone number as the account id next to the token, before the
                    // user-info request is sent.
                    SharePreference.getInstance(NewRegisterActivity.this).setAccountId(getTelNum);
                    requestuserBaseMessage();
                } else if (result.code == 101) {//验证码错误
                    failPass();
                }
            }
            // The final step saves the returned user id, persists the user through UserDao, closes
            // both login screens, and moves on to NewSetMessageActivity.
            if (requestId == RequestUrl.userBaseMessage) {//获取用户信息
                if (Code.setCode(NewRegisterActivity.this, result)) {
                    SharePreference.getInstance(NewRegisterActivity.this).setId(result.user.id);
                    UserDao.getInstance(NewRegisterActivity.this).saveOrUpdate(result.user);
                    NewLoginActivity.newLoginActivity.finish();
                    NewLoginActivity2.newLoginActivity2.finish();
                    Tools.invoke(this, NewSetMessageActivity.class, null, true);
                }
            }
            // Runs only on success. If whereUri is still 0, neither branch matches and nothing
            // opens.
            if (requestId == RequestUrl.getQjyProtocol && result.code == Code.SUCCESS) {
                if (whereUri == 1) {//用户
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(result.registerProtocol));
                    // Checks whether any app can handle the VIEW intent before showing the
                    // chooser, because startActivity with no match would throw.
                    if (intent.resolveActivity(getPackageManager()) != null) {//有可打开的程序
                        intent.resolveActivity(getPackageManager());
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
                    }
                } else if (whereUri == 2) {//免责
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(result.disclaimerProtocol));
                    if (intent.resolveActivity(getPackageManager()) != null) {//有可打开的程序
                        intent.resolveActivity(getPackageManager());
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * 验证没有成功的话弹出没有成功的对话框
     */
    public void initDialogFailCaptch(String message) {
        // Builds a single-button dialog: the cancel view is hidden and tv_ok only dismisses
        // fialCaptchDialog.
        final View view = View.inflate(NewRegisterActivity.this, R.layout.dialog_new_fail_password_one, null);
//      初始化对话框控件
        tv_show_message_dialog = view.findViewById(R.id.tv_show_message_dialog);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCanncel = view.findViewById(R.id.tv_cancel);
        tvOk.setText("确定");
        tvCanncel.setVisibility(View.GONE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//              点击确定 对话框消失
                Tools.dimssDialog(fialCaptchDialog);
            }
        });
        tv_show_message_dialog.setText(message);//错误信息内容
//        点击确定  对话框消失
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//              点击确定 对话框消失
                Tools.dimssDialog(fialCaptchDialog);
            }
        });
//          设置对话框的宽度 是屏幕宽度的七成   动画添加
        fialCaptchDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER,
                true);
        // The width is 7 / 10 of the screen in integer maths, multiplied first, so a 1080-pixel
        // screen gives 756.
        Tools.showDialog(fialCaptchDialog);//显示弹框
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Resets the static click guard and loader for any failed request, so the user can retry
        // at once.
        ISCLICK = 1;
        Tools.dimssDialog(isLoading);
        // Shows the same network message whatever the requestId or error was.
        Tools.isStrEmptyShow(NewRegisterActivity.this, "网络故障，请稍后再试！");
        L.i("查询失败");
    }

    /**
     * 判断是不是快速点击
     *
     * @return 判断是不是快速点击
     */
    public static boolean isFastClick() {
        // lastClickTime starts at 0, so the first call always returns false.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Compares with the previous tap, not the last accepted one. With taps at 5000, 5600 and
        // 6700 ms the results are false, true and false (gaps of 600 and 1100).
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // Updated even when the tap is rejected, so steady rapid tapping keeps being refused until
        // a 1000 ms pause.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 自定义的提示toast
     */
    public void myToast() {
        // One Toast object is reused, but a new view is inflated and attached on each call.
        if (mytoast == null) {
            mytoast = new Toast(this);
        }
        mytoast.setDuration(Toast.LENGTH_SHORT);
        mytoast.setGravity(Gravity.BOTTOM, 0, 100);//屏幕底部偏上显示
        // Shows the mytoast layout with its default texts. Called when next is pressed before the
        // agreement is checked.
        LinearLayout toastLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.mytoast, null);
        mytoast.setView(toastLayout);
        mytoast.show();
    }

    /**
     * 验证码错误的提示toast
     */
    public void failPass() {
        if (mytoast == null) {
            mytoast = new Toast(this);
        }
        mytoast.setDuration(Toast.LENGTH_SHORT);
        mytoast.setGravity(Gravity.BOTTOM, 0, 100);//屏幕底部偏上显示
        LinearLayout toastLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.mytoast, null);
        // Uses the same layout as myToast, but hides tv1 and tv3 so only tv2 shows the wrong-code
        // text.
        TextView tv1 = toastLayout.findViewById(R.id.tv1);
        TextView tv2 = toastLayout.findViewById(R.id.tv2);
        TextView tv3 = toastLayout.findViewById(R.id.tv3);
        tv1.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv2.setText("验证码错误！");
        mytoast.setView(toastLayout);
        mytoast.show();
    }

    /**
     * 沉浸式状态栏颜色改动
     * android 5.0以上发生改变
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity) {
        // The status-bar color calls are only available from API 21 (Android 5.0), so older
        // devices are left untouched.
        if (Build.VERSION.SDK_INT >= 21) {
            //21表示5.0 首先判断系统版本
            Window window = activity.getWindow();
            //两个flag可以让状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The window must draw system bar backgrounds, and must not have the translucent flag,
            // for setStatusBarColor to apply.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色
            window.setStatusBarColor(Color.WHITE);
            //设置图标的色调
            View decor = window.getDecorView();
            // The light-status-bar flag is ORed into the current visibility flags so that flags
            // set elsewhere are kept.
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is assigned in initData, and cancelling it stops ticks that would
        // otherwise keep updating bt_get_pass after the screen is gone.
        countDownTimer.cancel();
        if (smsContentObserver != null) {
            // 关闭短信收取监听器
            getContentResolver().unregisterContentObserver(smsContentObserver);
        }
    }

    private void registerMsgContentObserver() {
        smsContentObserver = new SMSContentObserver(this, handler);
        // 注册短信收取监听器
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"),
                true,
                smsContentObserver);
    }
}
