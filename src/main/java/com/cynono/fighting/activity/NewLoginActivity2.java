/*
 * Runs the account-and-password login screen. The screen starts by asking for an account number,
 * which goes to the checkLoginParam request. The reply either opens the registration screen or the
 * captcha login screen, or turns this same screen into a password form whose button sends the
 * login request. A successful login stores the token and asks for the user's base data. That reply
 * saves the user and opens the main screen, or shows a permission dialog. The static ISCLICK flag
 * allows one request at a time, isFastClick drops taps less than a second apart, and
 * onSuccess/onFailure reset both the flag and the loading dialog.
 */
package com.cynono.fighting.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.DeviceUtil;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*<<<<<<<<<<<<<<<<<<<<<<<<<账号密码登录界面>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/
public class NewLoginActivity2 extends BasePageActivity implements View.OnClickListener {
    /**
     * Title view of the permission dialog, kept as a field so onSuccess can change its text when
     * location permission is missing.
     */
    private TextView mTvDTitle;
    private LinearLayout ll_left, ll_get_message;
    private ImageView iv_image_center, iv_image_left;
    private Button bt_next1, bt_login;
    private TextView tv_show_message, tv_register_message, tv_left, tv_show_account, tv_show_message_dialog;
    /**
     * Compared against result.userExist from the checkLoginParam reply; values other than these
     * two show an internal-error toast.
     */
    private String CUSTOM_NEW = "1"; // 新用户
    private String CUSTOM_OLD = "0"; // 老用户
    /**
     * Compared against result.userType when the user exists: "1" goes to captcha login and "0"
     * stays here for password login.
     */
    private String VERSION_NEW = "1"; // 新版本用户
    private String VERSION_OLD = "0"; // 老版本用户
    private String telNum, password;
    public String deviceName, deviceModel, deviceVersion, deviceId;
    private TextView ed_view;
    private String LOGINTYPE_NOTHIRD = "0"; // 非第三方登陆
    private String LOGINTYPE_THIRD = "1"; // 第三方登陆
    private String LOGINBYQQ = "1"; // QQ登陆
    private String LOGINBYWX = "2"; // 微信登陆
    /**
     * Static gate shared by every instance: 1 means no request is pending. Clicks set it to 0
     * before posting, and only onSuccess or onFailure set it back to 1.
     */
    private static int ISCLICK = 1;
    private Dialog dPermission;
    private Dialog forgetPasswordDialog;
    /**
     * Static reference set in initData and used as the Context inside the dialog listeners when
     * opening RegisterActivity.
     */
    public static NewLoginActivity2 newLoginActivity2;
    /**
     * Set to 1 when the screen switches to the password form.
     */
    private int location = 0; // 老用户登陆界面页面标示，用户判断显示文件
    private CustomProgressDialog isLoading;
    /**
     * Put under the key "type" in the Bundle passed to RegisterActivity from the retrieve-password
     * button.
     */
    public static final int FORGET_PWD = 0x01;
    /*==========================避免双击============================*/
    private final static int MIN_DELAY_TIME = 1000;
    /**
     * Static, so the double-click window is shared by all instances; it starts at 0, so the first
     * tap is never treated as fast.
     */
    private static long lastClickTime;
    /*==========================避免双击============================*/

    @Override
    protected int getLayoutId() {
        // Layout holding both the account step and the password step; initView and onSuccess
        // switch between them by changing visibility.
        return R.layout.activity_new_login_2;
    }

    @Override
    protected void initView() {
        // ed_view is declared as a TextView but is cast from the layout's EditText; the same field
        // holds the account first and the password later.
        bt_next1 = (Button) findViewById(R.id.bt_next1);
        ed_view = (EditText) findViewById(R.id.ed_view);
        bt_login = (Button) findViewById(R.id.bt_login);
        ll_get_message = (LinearLayout) findViewById(R.id.ll_get_message);
        tv_show_account = (TextView) findViewById(R.id.tv_show_account);
        tv_show_message = (TextView) findViewById(R.id.tv_show_message);
        iv_image_center = (ImageView) findViewById(R.id.iv_image_center);
        iv_image_left = (ImageView) findViewById(R.id.iv_image_left);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_register_message = (TextView) findViewById(R.id.tv_register_message);

        // Initial state is the account step: centre image, prompt text, next button and register
        // text shown; the masked account and the login button stay hidden until the server reports
        // an old-version user.
        iv_image_left.setVisibility(View.GONE);
        iv_image_center.setVisibility(View.VISIBLE);
        tv_show_account.setVisibility(View.GONE);
        bt_next1.setVisibility(View.VISIBLE);
        tv_register_message.setVisibility(View.VISIBLE);
        tv_show_message.setVisibility(View.VISIBLE);
        tv_show_message.setText("请输入您的账号");
        ed_view.setHint("手机号/账号");

        // Plain text input for the account; onSuccess switches it to password input for the second
        // step.
        ed_view.setInputType(InputType.TYPE_CLASS_TEXT);

        bt_login.setVisibility(View.GONE);

        bt_next1.setOnClickListener(this);
        bt_login.setOnClickListener(this);


        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);

        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initData() {
        // Must be set before any dialog listener runs, since those listeners pass this static
        // reference to Tools.invoke.
        newLoginActivity2 = this;
        isLoading = Tools.initCPD(this);
        // Builds dPermission once here, so onSuccess can show it later without inflating it again.
        initPermissionDialog();
        getPhoneInfo();
        PermissionUtils.isHasMsgPermission(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area only closes this screen; any request already posted can still reach
            // onSuccess.
            case R.id.ll_left:
                finish();
                break;
            case R.id.bt_next1:
                // Throttle check comes before validation, so even a rejected tap resets the
                // one-second window.
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_view.getText().length() == 0) {
                    Toast.makeText(this, "您还未输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only ASCII digits pass; for example "138abc" is rejected while "13800000000" is
                // accepted. An empty string would also pass, which is why the length check runs
                // first.
                if (!isNumeric(ed_view.getText().toString())) {
                    Toast.makeText(this, "请输入手机号/账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A tap while a request is pending is only logged; the flag is cleared before
                // posting so that the reply handlers can reopen it.
                if (ISCLICK == 1) {
                    ISCLICK = 0;
                    Tools.showDialog(isLoading);
                    telNum = ed_view.getText().toString();
                    requestcheckLoginParam();
                } else {
                    L.i("还未返回或连接错误");
                }
                break;

            // Second step: the same input field now holds the password typed after the server
            // reported an old-version user.
            case R.id.bt_login:
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_view.getText().length() == 0) {
                    Toast.makeText(this, "您还未输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any single character in the CJK ideograph range rejects the password; digits,
                // letters and symbols are not checked here.
                if (isHanzi(ed_view.getText().toString())) {
                    Toast.makeText(this, "密码不能包含汉字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ISCLICK == 1) {
                    ISCLICK = 0;
                    L.i("点击了登录");
                    Tools.showDialog(isLoading);
                    password = ed_view.getText().toString();
                    requestlogin();
                } else {
                    L.i("还未返回或连接错误");
                }
                break;
            default:
                break;
        }
    }

    //判断字符串是否全为数字
    public static boolean isNumeric(String str) {
        // Walks from the last character down to index 0 and returns false at the first character
        // outside '0' to '9'; for a zero-length string the loop never runs and the result is true.
        for (int i = str.length(); --i >= 0; ) {
            int chr = str.charAt(i);
            if (chr < 48 || chr > 57) {
                return false;
            }
        }
        return true;
    }

    //判断密码是否包含汉字
    public static boolean isHanzi(String str) {
        // Character class covering the basic CJK Unified Ideographs block; find() returns true on
        // the first match anywhere in the string.
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /*<<<<<<<<<<<<<<<<<<<< checkLoginParam >>>>>>>>>>>>>>>>>>>>>>*/
    private void requestcheckLoginParam() {
        // Always sends the non-third-party login type; the reply comes back through onSuccess with
        // requestId RequestUrl.checkLoginParam.
        mHttp.post(RequestUrl.requestcheckLoginParam(this, telNum, LOGINTYPE_NOTHIRD), this);
    }
    /*<<<<<<<<<<<<<<<<<<<< login >>>>>>>>>>>>>>>>>>>>>>*/

    private void requestlogin() {
        // When telNum or password is empty, only a message is shown and nothing is posted, so no
        // reply handler runs for this call.
        if (Tools.isStrEmpty(telNum)) {
            Tools.isStrEmptyShow(this, "手机号不能为空");
        } else if (Tools.isStrEmpty(password)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else {
            mHttp.post(RequestUrl.requestlogin(this, telNum, password), this);
        }
    }

    /*<<<<<<<<<<<<<<<<<<<< userBaseMessage >>>>>>>>>>>>>>>>>>>>>>*/
    private void requestuserBaseMessage() {
        // Posted only after the token from a successful login has been saved, because this request
        // relies on that stored token.
        mHttp.post(RequestUrl.requestuserBaseMessage(this), this);
    }

    /*<<<<<<<<<<<<<<<<<<<<<<<<展示忘记密码的弹窗>>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    public void initDialogForgetPassword(int time, String message) {
        // Any count below 3, including zero or negative counts, gets the two-button dialog whose
        // buttons are retrieve-password and re-enter; counts 3 and 4 get the same dialog, and only
        // 5 or more get a single confirm button.
        if (time < 3) {
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        /*================实物化的通用控件===================*/
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("找回密码");
            tvCanncel.setText("重新输入");
            tvOk.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", FORGET_PWD);
                    // Opens RegisterActivity in forget-password mode with type FORGET_PWD; the
                    // last argument is false, unlike the MainActivity call in onSuccess, which
                    // passes true.
                    Tools.invoke(newLoginActivity2, RegisterActivity.class, bundle, false);
                }
            });
            tvCanncel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                }
            });
            tv_show_message_dialog.setText(message);

            // Width is 70% of the screen in integer math; for example 1080 px gives 1080 * 7 / 10
            // = 756 px.
            forgetPasswordDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                    ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(forgetPasswordDialog);
        } else if (time == 3) {
            // Same layout and buttons as the branch above; only the count that selects it differs.
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        /*================实物化的通用控件===================*/
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("找回密码");
            tvCanncel.setText("重新输入");
            tvOk.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", FORGET_PWD);
                    Tools.invoke(newLoginActivity2, RegisterActivity.class, bundle, false);
                }
            });
            tvCanncel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                }
            });

            tv_show_message_dialog.setText(message);
            forgetPasswordDialog = Tools.dialog(newLoginActivity2, view, R.style.dialogWindowAnim2,
                    ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(forgetPasswordDialog);
        } else if (time == 4) {
            // Inflated with the static activity reference rather than this; both point to the same
            // activity once initData has run.
            View view = View.inflate(newLoginActivity2, R.layout.dialog_new_fail_password_one, null);
        /*================实物化的通用控件===================*/
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("找回密码");
            tvCanncel.setText("重新输入");
            tvOk.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", FORGET_PWD);
                    Tools.invoke(newLoginActivity2, RegisterActivity.class, bundle, false);
                }
            });
            tvCanncel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                }
            });

            tv_show_message_dialog.setText(message);
            forgetPasswordDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                    ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(forgetPasswordDialog);
        } else if (time == 5) {
            // From five failures on, the re-enter button is hidden and the only action closes the
            // dialog, with no path to password recovery.
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        /*================实物化的通用控件===================*/
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("确定");
            // Hiding the cancel view leaves tvOk as the only button; its listener is set twice
            // below, and the second call replaces the first.
            tvCanncel.setVisibility(View.GONE);
            tvOk.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                }
            });
            tv_show_message_dialog.setText(message);

            tvOk.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                }
            });
            forgetPasswordDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                    ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(forgetPasswordDialog);
        } else {
            // Catches every count above 5 and builds the same single-button dialog as the branch
            // for 5.
            View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        /*================实物化的通用控件===================*/
            tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tvOk.setText("确定");
            tvCanncel.setVisibility(View.GONE);

            tv_show_message_dialog.setText(message);
            tvOk.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(forgetPasswordDialog);
                }
            });
            forgetPasswordDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                    ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(forgetPasswordDialog);
        }
    }

    /*<<<<<<<<<<<<<<<<<<<<<<<<展示忘记密码的弹窗>>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    public void initDialogForgetPassword(String message) {
        // Single-button notice used for login code 201; the forgetPasswordDialog field is
        // overwritten each time one of these dialogs is built, so dismiss calls act on the latest
        // one.
        View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        /*================实物化的通用控件===================*/
        tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setText("确定");
        tvCanncel.setVisibility(View.GONE);

        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(forgetPasswordDialog);
            }
        });
        tv_show_message_dialog.setText(message);
        //为确定按钮添加事件，关闭弹窗
        tvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Tools.dimssDialog(forgetPasswordDialog);
            }
        });
        forgetPasswordDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        Tools.showDialog(forgetPasswordDialog);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Cleared before any other check, so the next tap is allowed even when the response is
        // null or its requestId matches none of the branches.
        ISCLICK = 1;
        Tools.dimssDialog(isLoading);
        if (response != null) {
            // The cast assumes every successful reply is a Result; the three requestId checks
            // below are separate ifs, not else-ifs, but each reply matches only one of them.
            Result result = (Result) response;
            if (requestId == RequestUrl.checkLoginParam) {
                if (result.code == Code.SUCCESS) {
                    if (result.userExist.equals(CUSTOM_NEW)) {
                        /*================用户为新用户，用户未注册==============================*/
                        Bundle bundle = new Bundle();
                        bundle.putString("tel", telNum);
                        // Unregistered account: the typed number is passed as "tel" to the
                        // registration screen, and this screen stays on the back stack.
                        Tools.invoke(this, NewRegisterActivity.class, bundle, false);
                    } else if (result.userExist.equals(CUSTOM_OLD)) {
                        /*==================用户为老用户，分版本=======================*/
                        if (result.userType.equals(VERSION_NEW)) {
                            /*=================用户为新版本用户，跳转到验证码登陆界面==============*/
                            Bundle bundle = new Bundle();
                            // Registered user on the new version: login continues on the captcha
                            // screen with the same number.
                            bundle.putString("tel", telNum);
                            Tools.invoke(this, NewLoginByCaptchaActivity.class, bundle, false);
                        } else if (result.userType.equals(VERSION_OLD)) {
                            /*====================用户为老版本用户，切换到老版本登陆界面===========*/
                            /*========界面文案部分赋值====================*/
                            location = 1;
                            // Old-version user: this screen is changed in place to the password
                            // step, with the account masked, the input cleared and password input
                            // set, and the next button swapped for the login button.
                            iv_image_center.setVisibility(View.GONE);
                            iv_image_left.setVisibility(View.VISIBLE);
                            // For example "13812345678" is shown as "138****5678".
                            tv_show_account.setText(changePhoneNumber(telNum));
                            tv_show_account.setVisibility(View.VISIBLE);
                            tv_show_message.setVisibility(View.GONE);
                            tv_show_message.setText("请输入密码");
                            ed_view.setText("");
                            ed_view.setHint("请输入密码");
                            // Combining TYPE_CLASS_TEXT with the password variation masks the
                            // characters as they are typed.
                            ed_view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            bt_next1.setVisibility(View.GONE);
                            tv_register_message.setVisibility(View.GONE);
                            bt_login.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(this, "系统内部错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "系统内部错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, result.error, Toast.LENGTH_SHORT).show();
                }
            }
            if (requestId == RequestUrl.login) {
                if (result.code == Code.SUCCESS) {
                    /*<<<<<<<<<<<<<<<<<<<<<<登陆成功后的跳转>>>>>>>>>>>>>>>>>>>>>*/
                    /*========================== 将token保存到本地才能获取基本信息 =====================*/
                    SharePreference.getInstance(this).setToken(result.token);
                    // The token is stored first because the base-message request depends on it;
                    // the main screen is opened only after that second reply arrives.
                    requestuserBaseMessage();
                } else if (result.code == 202) {
                    // Code 202 carries a failure count in result.time; every branch passes it on
                    // unchanged, and initDialogForgetPassword picks the dialog form from it.
                    if (result.time < 3) {
                        initDialogForgetPassword(result.time, result.error);
                    } else if (result.time == 3) {
                        initDialogForgetPassword(result.time, result.error);
                    } else if (result.time == 4) {
                        initDialogForgetPassword(result.time, result.error);
                    } else if (result.time == 5) {
                        initDialogForgetPassword(result.time, result.error);
                    } else {
                        initDialogForgetPassword(result.time, result.error);
                    }
                } else if (result.code == 201) {
                    // Code 201 shows its error text in the single-button dialog, without the
                    // password-recovery option.
                    initDialogForgetPassword(result.error);
                } else {
                    Toast.makeText(this, result.error, Toast.LENGTH_SHORT).show();
                }
            }
            if (requestId == RequestUrl.userBaseMessage) {
                // Code.setCode decides whether the reply counts as success; when it returns false,
                // nothing more happens here.
                if (Code.setCode(this, result)) {
                    // The user id, the local user record and the screen change depend on location
                    // permission; without it none of them happen, and the permission dialog is
                    // shown.
                    if (PermissionUtils.isHasLocationPermission(this)) {
                        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                        SharePreference.getInstance(this).setId(result.user.id);
                        UserDao.getInstance(this).saveOrUpdate(result.user);
                        // Closes the earlier login screen through its static reference before
                        // opening MainActivity, so neither login screen stays under the main
                        // screen.
                        NewLoginActivity.newLoginActivity.finish();
                        Tools.invoke(this, MainActivity.class, null, true);
                    } else {
                        // Reuses the dialog built in initPermissionDialog, changing its title from
                        // the storage-permission text to a general permission text.
                        dPermission.show();
                        mTvDTitle.setText("请到设置->应用权限管理，打开相应的手机权限");
                    }
                }
            }
        }
    }

    /*<<<<<<<<<<<<<<<<<<<<<<<<<<<<获取设备信息>>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    @SuppressLint("MissingPermission")
    public void getPhoneInfo() {
        // 获得系统属性
        deviceName = DeviceUtil.getPhoneBrand();
        // Brand, model and build version are read into public fields that other code can use; this
        // class only logs them.
        deviceModel = DeviceUtil.getPhoneModel();
        deviceVersion = DeviceUtil.getBuildVersion();
        // Reads the ANDROID_ID setting through the content resolver.
        deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        L.e("获取信息获取信息获取信息获取信息获取信息获取信息\n" + deviceName
                + "/n" + deviceModel + "/n" + deviceVersion + "/n" + deviceId);
    }


    public String changePhoneNumber(String num) {
        // Masks characters 3 to 6 of the number. Inputs shorter than 7 characters make substring
        // throw and come back unchanged, while a 7-character input gives the first three
        // characters followed by "****". Null gives an empty string.
        String str;
        if (num == null) {
            str = "";
        } else {
            String OldPhoneRes = num;
            try {
                String NewPhoneRes = OldPhoneRes.substring(0, 3)
                        + "****"
                        + OldPhoneRes.substring(7, OldPhoneRes.length());
                return NewPhoneRes;
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            str = num;
        }
        return str;

    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Network or request failures reopen the click gate and close the loading dialog, then
        // show one generic retry message whatever requestId failed.
        ISCLICK = 1;
        Tools.dimssDialog(isLoading);
        Tools.isStrEmptyShow(this, "当前登录用户过多，请稍后重试！");
    }

    /**
     * Built once from initData; its title first names storage permission and is reassigned in
     * onSuccess when location permission is missing.
     */
    private void initPermissionDialog() {
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        /*================实物化的通用控件===================*/
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限");
        mTvDTitle.setTextColor(
                getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before PermissionUtils opens the system permission page for
                // this activity.
                dPermission.dismiss();
                //参数是Activtity
                new PermissionUtils().toPermissionPager(NewLoginActivity2.this);
            }
        });
        tvCanncel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
            }
        });
        // Created but not shown here; onSuccess calls show() on it later.
        dPermission = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }

    /*<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<防止双击工具类>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/

    public static boolean isFastClick() {
        // Returns true when less than 1000 ms have passed since the previous call. lastClickTime
        // is updated on every call, fast or not, so taps at 0, 600 and 1200 ms are all fast: each
        // gap is 600 ms.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
/*<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<防止双击工具类>>>>>>>>>>>>>>>>>>>>>>>*/
}
