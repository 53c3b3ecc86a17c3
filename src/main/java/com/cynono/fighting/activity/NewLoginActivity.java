/*
 * Entry login screen offering phone, QQ and WeChat sign-in behind a privacy-policy checkbox. On
 * start it posts the stored token for validation and, unless consent is already recorded, shows a
 * consent dialog; QQ login is set up only once consent exists. A QQ or WeChat tap records
 * loginType and REGISTTYPE; the QQ callback getQLoginSuccess stores the third-party profile and
 * calls requestloginByThird, which posts the openId with a platform code. onSuccess routes each
 * reply by requestId: a known user's token is saved and the profile fetched before opening
 * MainActivity, while an unknown user is sent with the profile to NewGetTelInThirdActivity.
 */
package com.cynono.fighting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.DeviceInfo;
import com.cynono.fighting.domain.NewCodeOfCheckToken;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.wxapi.WXEntryActivity;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import okhttp3.Response;

/**
 * 类描述：登录
 */
public class NewLoginActivity extends BasePageActivity implements View.OnClickListener, QqLoginUtils.QLoginSuccess {
    /**
     * Public and static so code outside this class can reach the current login screen; assigned in
     * initData.
     */
    public static NewLoginActivity newLoginActivity;

    private LinearLayout ll_WXlogin, ll_QQlogin;
    private Button bt_login;
    private CustomProgressDialog isLoading;
    /**
     * Not read or written in this class's shown code; the type is OkHttp's Response, unlike the
     * domain Response used in onSuccess.
     */
    public Response response;
    public String getResponse;
    /**
     * Selects the platform for requestloginByThird and gates onActivityResult: -1 for phone login
     * or not yet chosen, 1 for QQ, 2 for WeChat.
     */
    public int loginType = -1;
    public String openId;

    /**
     * Platform codes posted to checkLoginParam, chosen from loginType.
     */
    private String LOGINBYQQ = "1", LOGINBYWX = "2";
    /**
     * Expected values of result.userExist: "0" means the account exists, "1" means it does not;
     * anything else shows an internal-error toast.
     */
    private String ISREGISTER = "0", NOREGISTER = "1";
    /**
     * strPhone and strPwd are reloaded from preferences in every onResume; getToken is read once
     * in initData for the token check.
     */
    private String strPhone, strPwd, getToken, payPassWord;


    public String image;
    public String nickName;
    public String account;
    /**
     * Mirrors loginType for the two third-party buttons and is forwarded to
     * NewGetTelInThirdActivity; stays 0 until one of them is tapped.
     */
    private int REGISTTYPE = 0;//1qq 2微信
    private NewCodeOfCheckToken newCodeOfCheckToken;
    private RadioButton rb_read;
    private TextView tv_read;
    /**
     * Tracks the checkbox state by hand, because a RadioButton only checks itself on click and
     * cannot be unticked by tapping.
     */
    private int isCheckRb = 0;
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so the click throttle window is shared across instances; isFastClick works as in
     * NewGetTelInThirdActivity, with its own separate timestamp.
     */
    private static long lastClickTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initView() {
        bt_login = (Button) findViewById(R.id.bt_login);
        ll_QQlogin = (LinearLayout) findViewById(R.id.ll_QQlogin);
        ll_WXlogin = (LinearLayout) findViewById(R.id.ll_WXlogin);

        rb_read = (RadioButton) findViewById(R.id.rb_read);
        tv_read = (TextView) findViewById(R.id.tv_read);

        bt_login.setOnClickListener(this);
        ll_QQlogin.setOnClickListener(this);
        ll_WXlogin.setOnClickListener(this);

        rb_read.setOnClickListener(this);
        tv_read.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        isLoading = Tools.initCPD(this);
        newLoginActivity = this;

        // Read before requestIsRightToken below, which posts this value; the result comes back
        // under RequestUrl.loginByToken.
        getToken = SharePreference.getInstance(this).getToken();
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());

        initPermissionDialog();

        // Shows the loading dialog and fires the token check before the consent dialog is built,
        // so both can be pending at once.
        requestIsRightToken();


        initPrivateDialog();

    }

    /**
     * Returning users with ISAGREEPRIVATE stored get QQ login initialised at once. Everyone else
     * gets a dialog with two tappable phrases: 服务协议 fetches the terms URL through requestabout,
     * and 隐私政策 opens Constant.protocol in WebActivity.
     */
    private void initPrivateDialog() {
        //已同意隐私政策
        if (SharePreference.getInstance(this).getCustomUrlBool("ISAGREEPRIVATE")) {
            QqLoginUtils.init(this);
            QqLoginUtils.setQLoginSuccess(this);
        } else {
            //隐私弹框
            View view = View.inflate(mContext, R.layout.dialog_user_private, null);
            TextView tvDContent = (TextView) view.findViewById(R.id.tv_d_content);
            ImageView ivDOk1 = (ImageView) view.findViewById(R.id.iv_d_ok1);
            TextView tvDOk2 = (TextView) view.findViewById(R.id.tv_d_ok2);

            tvDContent.setText(new SpannableStringUtils(this, " 本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读")
                    .setOnClick("服务协议", R.color.text_red_EE1515, R.color.white, 0, new SpannableStringUtils.SpannableStringUtilsOnClick() {
                        @Override
                        public void onClick(int clickId) {
                            requestabout();
                        }
                    }).addString("和")
                    .setOnClick("隐私政策", R.color.text_red_EE1515, R.color.white, 0, new SpannableStringUtils.SpannableStringUtilsOnClick() {
                        @Override
                        public void onClick(int clickId) {

                            Bundle bundle = new Bundle();
                            bundle.putString("url", Constant.protocol);
                            bundle.putString("title", "隐私政策");
                            Tools.invoke((Activity) mContext, WebActivity.class, bundle, false);
                        }
                    }).getSpannableStringBuilder());
            // Without a LinkMovementMethod the clickable spans in the text would not receive taps.
            tvDContent.setMovementMethod(new LinkMovementMethod());

            Dialog dialog = DialogUtils.dialogCenter(this, view, false);
            Tools.showDialog(dialog);

            // Agreeing runs BuddhismApp's init and QQ login setup, then persists the flag so later
            // launches skip the dialog. Until this runs, QQ login on a first launch has not been
            // initialised.
            ivDOk1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(dialog);
                    BuddhismApp.getInstance().init();
                    QqLoginUtils.init(NewLoginActivity.this);
                    QqLoginUtils.setQLoginSuccess(NewLoginActivity.this);
                    SharePreference.getInstance(mContext).setCustomUrl("ISAGREEPRIVATE", true);
                }
            });
            // Declining closes the whole login screen.
            tvDOk2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(dialog);
                    finish();
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rb_read:
                // Flips both the widget and isCheckRb together so the RadioButton behaves like a
                // checkbox.
                if (isCheckRb == 1) {
                    rb_read.setChecked(false);
                    isCheckRb = 0;
                } else {
                    rb_read.setChecked(true);
                    isCheckRb = 1;
                }
                break;

            case R.id.tv_read:

                Bundle bundle = new Bundle();
                bundle.putString("url", Constant.protocol);
                bundle.putString("title", "隐私政策");
                Tools.invoke((Activity) mContext, WebActivity.class, bundle, false);

                break;

            case R.id.bt_login:
                // Every login path first passes the shared one-second throttle and then requires
                // the privacy checkbox to be ticked.
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {

                    if (rb_read.isChecked()) {
                        // Resetting loginType to -1 means a later requestloginByThird would take
                        // its error branch rather than reuse a previous QQ or WeChat choice.
                        loginType = -1;
                        Tools.invoke(this, NewLoginActivity2.class, null, false);
                    } else {
                        Toast.makeText(this, "请阅读隐私政策", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.ll_WXlogin:
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {

                    if (rb_read.isChecked()) {
                        loginType = 2;
                        REGISTTYPE = 2;


                        sendWxAuthRequest();
                        L.i("点击了微信登陆");
                    } else {
                        Toast.makeText(this, "请阅读隐私政策", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.ll_QQlogin:
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    if (rb_read.isChecked()) {
                        loginType = 1;
                        REGISTTYPE = 1;
                        // The loading dialog stays up until getQLoginSuccess or getQLoginfail
                        // dismisses it, or onResume does when the user returns.
                        Tools.showDialog(isLoading);
                        QqLoginUtils.QQLogin();
                        L.i("点击了QQ登录");
                    } else {
                        Toast.makeText(this, "请阅读隐私政策", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

        }
    }


    // 防止按钮点击过快
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    public void getQLoginSuccess(String openId, String image, String nickName, String account) {
        L.i("有返回");
        Tools.dimssDialog(isLoading);

        this.openId = openId;
        this.image = image;
        this.nickName = nickName;
        this.account = account;


        requestloginByThird();
    }

    @Override
    public void getQLoginfail(String error) {
        L.i("登陆失败");
        Tools.dimssDialog(isLoading);
        Tools.isStrEmptyShow(this, error);
        L.i(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results are forwarded only when a QQ login is in progress and the request code is one
        // of these two values; everything still reaches super.
        if (loginType == 1 && (requestCode == 11101 ||
                requestCode == 10102)) {
            QqLoginUtils.comeBackLogin(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends an authorisation request to the WeChat app with user-info scope and a state tag that
     * WeChat echoes back. When the app is missing, the loading dialog is closed and a message from
     * resources is shown instead.
     */
    private void sendWxAuthRequest() {


        Tools.showDialog(isLoading);

        if (WXManager.instance().isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login_state";
            WXManager.instance().sendReq(req);
        } else {
            Tools.dimssDialog(isLoading);
            Tools.isStrEmptyShow(this, getString(R.string.wechat_not_installed));
        }
    }

    /**
     * Posts the cached openId with the platform code for the current loginType; the reply is
     * handled under RequestUrl.checkLoginParam in onSuccess. With loginType -1 nothing is sent and
     * an error toast is shown.
     */
    public void requestloginByThird() {
        Tools.dimssDialog(isLoading);
        Tools.showDialog(isLoading);
        if (loginType == 1) {
            mHttp.post(RequestUrl.requestcheckLoginParam(this, openId, LOGINBYQQ, "1"), this);
        } else if (loginType == 2) {
            mHttp.post(RequestUrl.requestcheckLoginParam(this, openId, LOGINBYWX, "1"), this);
        } else {
            Tools.dimssDialog(isLoading);
            Toast.makeText(this, "系统内部错误", Toast.LENGTH_SHORT).show();
        }

        L.i("发送openid" + openId + "LoginType" + loginType);
    }

    private Dialog dPermission;

    /**
     * Prepares, without showing, a storage-permission dialog 70% of the screen wide. OK dismisses
     * it and opens the app's settings page through PermissionUtils; cancel only dismisses it.
     */
    private void initPermissionDialog() {
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                new PermissionUtils().toPermissionPager(NewLoginActivity.this);//打开软件设置界面
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
            }
        });

        dPermission = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, Boolean.TRUE);
    }

    /**
     * Follow-up to a successful checkLoginParam for an existing user; its reply saves the user and
     * opens MainActivity.
     */
    private void requestuserBaseMessage() {
        mHttp.post(RequestUrl.requestuserBaseMessage(this), this);
    }

    private void requestIsRightToken() {
        Tools.showDialog(isLoading);
        mHttp.post(RequestUrl.requestToken(this, getToken), this);
    }

    @Override
    public void onSuccess(int requestId, com.cynono.fighting.domain.Response response) {
        Tools.dimssDialog(isLoading);
        Log.d("response-onSuccess", response.toString());

        if (response != null) {
            Result result = (Result) response;

            // The branches below are independent ifs, each matched on requestId; all except
            // loginByToken also require Code.setCode to accept the result.
            if (requestId == RequestUrl.userBaseMessage && Code.setCode(this, result)) {
                // Stores the user id in preferences and the full user through UserDao before
                // leaving for MainActivity, so both are in place when it starts.
                SharePreference.getInstance(this).setId(result.user.id);
                UserDao.getInstance(this).saveOrUpdate(result.user);
                Tools.invoke(this, MainActivity.class, null, true);
            }
            if (requestId == RequestUrl.checkLoginParam && Code.setCode(this, result)) {


                if (result.userExist.equals(ISREGISTER)) {//返回0,用户存在
                    // The token from the third-party check is stored before requestuserBaseMessage
                    // is posted.
                    SharePreference.getInstance(this).setToken(result.token);
                    requestuserBaseMessage();
                } else if (result.userExist.equals(NOREGISTER)) {//返回1,用户不存在
                    // Unknown account: the QQ or WeChat profile and REGISTTYPE go to the
                    // phone-number step in the keys NewGetTelInThirdActivity reads.
                    Bundle bundle = new Bundle();
                    bundle.putString("openId", openId);
                    bundle.putString("image", image);
                    bundle.putString("nickName", nickName);
                    bundle.putInt("REGISTTYPE", REGISTTYPE);

                    Tools.invoke(this, NewGetTelInThirdActivity.class, bundle, false);

                } else {
                    Toast.makeText(this, "系统内部错误", Toast.LENGTH_SHORT).show();
                }
            }

            // Reply to the startup token check: a SUCCESS code skips the login screen and opens
            // MainActivity, while any other code only logs and leaves the user here to log in.
            if (requestId == RequestUrl.loginByToken) {
                Tools.dimssDialog(isLoading);
                if (result.code == Code.SUCCESS) {

                    Tools.invoke(this, MainActivity.class, null, true);
                } else {
                    L.i("token失效");

                }
            }


            // Reply to requestabout: the server-supplied ruleChain URL is opened in WebActivity
            // under a 服务条款 label.
            if (requestId == RequestUrl.about && Code.setCode(this, result)) {


                Bundle bundle = new Bundle();
                bundle.putString("url", result.ruleChain);
                bundle.putString("strLeft", "服务条款");
                bundle.putString("title", "");
                Tools.invoke(this, WebActivity.class, bundle, false);
            }


        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(isLoading);

        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
    }

    private TextView mTvDTitle;


    /**
     * Posts strPhone, the stored push client id and the device name and version, but only when
     * both device info and client id are present; otherwise a message is shown and nothing is
     * sent.
     */
    private void setStoreDeviceInfo() {
        DeviceInfo deviceInfo = SharePreference.getInstance(this).getDeviceInfo();
        String ClientId = SharePreference.getInstance(this).getClientId();
        if (deviceInfo == null) {
            Tools.isStrEmptyShow(this, "设备信息获取失败");
        } else if (Tools.isStrEmpty(ClientId)) {
            Tools.isStrEmptyShow(this, "个推回调失败");
        } else {
            mHttp.post(RequestUrl.requestsetStoreDeviceInfo(this, strPhone, ClientId,
                    deviceInfo.getDeviceName(), deviceInfo.getDeviceVersion()), this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so values saved by another screen are picked up when the user
        // returns here.
        strPhone = SharePreference.getInstance(this).getAccountId();
        strPwd = SharePreference.getInstance(this).getPassword();
        try {
            Tools.dimssDialog(isLoading);
            // Closes the WeChat callback screen when it is still held; if the static reference is
            // null, the resulting exception is caught and only printed.
            WXEntryActivity.wxEntryActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void requestabout() {
        mHttp.post(RequestUrl.requestabout(this), this);
    }

}
