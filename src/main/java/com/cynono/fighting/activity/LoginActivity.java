/*
 * Login entry screen. On start it forwards straight to NewLoginActivity when both a saved token
 * and a locally stored user exist; otherwise it shows the login choices. Phone login opens
 * NewLoginActivity, the forgot-password and register links open RegisterActivity, and the QQ and
 * WeChat icons start third-party authorization. Every server reply comes back through onSuccess or
 * onFailure, keyed by request id. A login or loginByThird reply stores the token and then requests
 * the user's base info, which is saved before MainActivity (or BindGasStationActivity for new
 * third-party users) is opened. The shared loginType field, set on each click, decides which
 * branch of the QQ result handling and of onSuccess runs. Location setup and copying asset files
 * to external storage are also kept here.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.DeviceInfo;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.utils.MergeUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.wxapi.WXEntryActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录页
 */
public class LoginActivity extends BasePageActivity implements View.OnClickListener, MyLocationListener.ILocation, QqLoginUtils.QLoginSuccess {
    private static final String TAG = "LoginActivity";
    private TextView tvLeft, tvLogin, tvForget, tvRegister;
    /**
     * Both values go into the "type" extra, so RegisterActivity serves both the forgot-password
     * and register flows.
     */
    public static final int FORGET_PWD = 1;// 忘记密码
    public static final int REGISTER = 2;// 注册
    private View vTitle;
    private EditText etPhone, etPwd;
    private ImageView ivQQ, ivWechat;

    private ImageView ivLogo;

    private PercentLinearLayout llLeft;

    /**
     * strPhone and strPwd are refilled from preferences in onResume and from the inputs in
     * requestlogin, and only a successful phone login saves them back. payPassWord is filled from
     * a new third-party user's result and passed on in the bundle.
     */
    private String strPhone, strPwd, payPassWord;
    private CustomProgressDialog pd;// 登录loading

    /**
     * Set in initData, so other classes can reach the live instance through this static field.
     */
    public static LoginActivity loginActivity;

    private Dialog dPermission;

    List<File> files;

    private TextView mTvDTitle;

    /**
     * The third-party profile is written by getQLoginSuccess and read by requestloginByThird, so
     * it must be set before that request is posted.
     */
    public String openId;
    public String image;
    public String nickName;
    public String account;

    /**
     * This is set in onClick before each flow starts. Later callbacks read it to choose the QQ
     * result routing and the phone or third-party branches in onSuccess.
     */
    public int loginType = -1;//  -1 电话   0 QQ   1微信

    public boolean isWxLogin=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);

        // Content views are looked up through vs, while the title views (v_title, ll_left,
        // tv_left) are looked up on the activity itself.
        ivLogo = (ImageView) vs.findViewById(R.id.iv_logo);

        etPhone = (EditText) vs.findViewById(R.id.et_phone);
        etPwd = (EditText) vs.findViewById(R.id.et_pwd);
        tvLogin = (TextView) vs.findViewById(R.id.tv_login);
        tvForget = (TextView) vs.findViewById(R.id.tv_forget);
        tvRegister = (TextView) vs.findViewById(R.id.tv_register);
        ivQQ = (ImageView) vs.findViewById(R.id.iv_qq);
        ivWechat = (ImageView) vs.findViewById(R.id.iv_wechat);

        tvLeft.setText("登录");
        llLeft.setVisibility(View.VISIBLE);

        llLeft.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivWechat.setOnClickListener(this);

        Tools.setStateBg(LoginActivity.this,vTitle);

    }

    @Override
    protected void initData() {


        // pd must exist before any click, because the QQ and WeChat handlers show it at once.
        pd = Tools.initCPD(this);
        loginActivity = this;

        QqLoginUtils.init(LoginActivity.this);
        QqLoginUtils.setQLoginSuccess(LoginActivity.this);

        // Skipping the screen needs both a token and a user row looked up by the stored id. The
        // userBaseMessage branch of onSuccess is what saves that row. If either is missing, the
        // loading page is set to state 4 instead.
        String token= SharePreference.getInstance(LoginActivity.this).getToken();
        User user= UserDao.getInstance(LoginActivity.this).getById(SharePreference.getInstance(LoginActivity.this).getId());
        if(Tools.isStrEmpty(token) || Tools.isObjectEmpty(user)){
            Tools.loadPage(loadingPage, 4);
        }else{
            overridePendingTransition(R.anim.screen_zoom_in,R.anim.screen_zoom_out);
            Tools.invoke1(LoginActivity.this, NewLoginActivity.class, null, true);
        }



        // This must run during setup, because onSuccess and onRequestPermissionsResult later call
        // dPermission.show() and set mTvDTitle.
        initPermissionDialog();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen. After a third-party login the account id is ""
        // and the password slot holds the nickname, so those values are what appear here.
        strPhone = SharePreference.getInstance(LoginActivity.this).getAccountId();
        strPwd = SharePreference.getInstance(LoginActivity.this).getPassword();
        etPhone.setText(strPhone);
        etPwd.setText(strPwd);

        try {
            // pd is dismissed first so it closes even if the next line throws. If the static
            // wxEntryActivity is null, the NullPointerException is caught and only printed.
            Tools.dimssDialog(pd);
            WXEntryActivity.wxEntryActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // A new bundle is made on each click, and only the forget and register cases add "type" to
        // it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(LoginActivity.this, true);
                break;

            case R.id.tv_login:
                // Resetting this to -1 makes later replies follow the phone branches, even after
                // an earlier QQ or WeChat attempt.
                loginType=-1;
                Tools.invoke(LoginActivity.this, NewLoginActivity.class, bundle, false);


                break;

            case R.id.tv_forget:
                bundle.putInt("type", FORGET_PWD);
                Tools.invoke(LoginActivity.this, RegisterActivity.class, bundle, false);
                break;

            case R.id.tv_register:
                bundle.putInt("type", REGISTER);
                Tools.invoke(LoginActivity.this, RegisterActivity.class, bundle, false);
                break;

            case R.id.iv_qq:
                loginType=0;
                // The dialog stays up until getQLoginSuccess or getQLoginfail dismisses it.
                Tools.showDialog(pd);
                QqLoginUtils.QQLogin();
                break;

            case R.id.iv_wechat:
                loginType=1;
                sendWxAuthRequest();
                break;
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        返回数据
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a QQ flow routes results to QqLoginUtils, which then calls back getQLoginSuccess or
        // getQLoginfail. The super call still runs for every result.
        if (loginType == 0) {// QQ 登录

            // QQ SDK 的登录与应用吧请求码
            if (requestCode == 11101 || requestCode == 10102) {
                QqLoginUtils.comeBackLogin(requestCode, resultCode, data);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Log.d("response-onSuccess", response.toString());
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.login) {// 登录

                // Code.setCode decides whether the result counts as success. On failure the
                // loading page goes to state 4.
                if (Code.setCode(LoginActivity.this, result)) {
                    SharePreference.getInstance(LoginActivity.this).setToken(result.token);
                    // Only phone login keeps the typed credentials. Third-party logins overwrite
                    // these keys in the loginByThird branch.
                    if ( loginType==-1){
                        SharePreference.getInstance(LoginActivity.this).setAccountId(strPhone);
                        SharePreference.getInstance(LoginActivity.this).setPassword(strPwd);
                    }



                    // Fetching the user info is chained here, so MainActivity is opened only from
                    // the userBaseMessage branch.
                    requestuserBaseMessage();
                    String token = result.token;

                } else {
                    Tools.loadPage(loadingPage, 4);
                }




            }

            if (requestId == RequestUrl.userBaseMessage) {// 获取个人信息

                if (Code.setCode(LoginActivity.this, result)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("payPassWord", payPassWord);

                    // The saved id and user row, together with the token, are what initData checks
                    // on the next launch.
                    SharePreference.getInstance(LoginActivity.this).setId(result.user.id);
                    UserDao.getInstance(LoginActivity.this).saveOrUpdate(result.user);

                    // A phone login needs location permission before MainActivity opens. Otherwise
                    // the permission dialog is shown, with its text changed from the storage
                    // wording to the general one.
                    if (loginType==-1) {

                        if (PermissionUtils.isHasLocationPermission(LoginActivity.this)) {
                            overridePendingTransition(R.anim.screen_zoom_in,R.anim.screen_zoom_out);
                            Tools.invoke1(LoginActivity.this, MainActivity.class, bundle, true);
                        } else {
                            //沒有定位權限的處理
                            dPermission.show();
                            mTvDTitle.setText("请到设置->应用权限管理，打开相应的手机权限");
                        }

                    }else {
                        overridePendingTransition(R.anim.screen_zoom_in,R.anim.screen_zoom_out);
                        Log.e("login","未更新设备");
                        Tools.invoke1(LoginActivity.this, MainActivity.class, bundle, true);
                    }


                }
            }

            // A third-party login clears the account id and stores the nickname in the password
            // slot. onResume then shows those values in the inputs.
            if (requestId == RequestUrl.loginByThird) {// 第三方登录
                if (Code.setCode(LoginActivity.this, result)) {

                    SharePreference.getInstance(LoginActivity.this).setToken(result.token);
                    SharePreference.getInstance(LoginActivity.this).setAccountId("");
                    SharePreference.getInstance(LoginActivity.this).setPassword(nickName);
                    Log.d("ddd",result.toString());
                    // isNew == 1 sends the user to BindGasStationActivity with the server's
                    // payPassword. Any other value fetches the user info, which then opens
                    // MainActivity through the non-phone branch.
                    if (result.isNew == 1) {// 新用户
                        Log.d("ddd","成功新用户");

                            payPassWord = result.payPassword;
                            Bundle bundle = new Bundle();
                            bundle.putString("payPassWord", payPassWord);
                            Tools.invoke(LoginActivity.this, BindGasStationActivity.class, bundle, true);

                    }else{
                      requestuserBaseMessage();
                    }

                } else {
                    Tools.loadPage(loadingPage, 4);
                }

            }


            // The test request's result is only logged.
            if(requestId==RequestUrl.test){
                if (Code.setCode(LoginActivity.this, result)) {
                    Log.e("result-----",result.toString());
                }

            }

        }
    }

    /**
     * Posts the phone number, push client id and device name and version. It needs both a stored
     * DeviceInfo and a non-empty client id, and shows a message for whichever is missing.
     */
    private void setStoreDeviceInfo() {
        Log.e("msg_手机信息", Tools.getPhoneInfo(LoginActivity.this));
        DeviceInfo deviceInfo = SharePreference.getInstance(LoginActivity.this).getDeviceInfo();
        String ClientId = SharePreference.getInstance(LoginActivity.this).getClientId();
        if (deviceInfo == null) {
            Tools.isStrEmptyShow(LoginActivity.this, "设备信息获取失败");
        } else {

            if (!Tools.isStrEmpty(ClientId)) {

                mHttp.post(RequestUrl.requestsetStoreDeviceInfo(LoginActivity.this, strPhone, ClientId, deviceInfo.getDeviceName(), deviceInfo.getDeviceVersion()), this);

            } else {
                Tools.isStrEmptyShow(LoginActivity.this, "个推回调失败");
            }

        }

    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failed request resets the loading page to state 4 and shows the network failure
        // text.
        Tools.loadPage(loadingPage, 4);
        Log.e("requestId", "" + requestId);
        Tools.isStrEmptyShow(LoginActivity.this, getString(R.string.net_fail));
    }

    /**
     * 登录
     */
    private void requestlogin() {
        // Checks run in order: phone, then password, then location permission. For example, an
        // empty phone shows "手机号不能为空" and nothing is posted. The loading page moves to state 1
        // only just before the post.
        strPhone = etPhone.getText().toString();
        strPwd = etPwd.getText().toString();
        if (Tools.isStrEmpty(strPhone)) {
            Tools.isStrEmptyShow(LoginActivity.this, "手机号不能为空");
        } else if (Tools.isStrEmpty(strPwd)) {
            Tools.isStrEmptyShow(LoginActivity.this, "密码不能为空");
        } else {
            if (PermissionUtils.isHasLocationPermission(LoginActivity.this)) {

                Tools.loadPage(loadingPage, 1);
                mHttp.post(RequestUrl.requestlogin(LoginActivity.this, strPhone, strPwd), this);
            } else {
                //沒有定位權限的處理
                Tools.isStrEmptyShow(LoginActivity.this, "请允许相应的手机权限否则将无法使用");

            }

        }
    }

    /**
     * 个人信息
     */
    private void requestuserBaseMessage() {

        // The reply reaches onSuccess with RequestUrl.userBaseMessage.
        mHttp.post(RequestUrl.requestuserBaseMessage(LoginActivity.this), this);
    }

    /**
     * 微信第一步并返回
     */
    private void sendWxAuthRequest() {
        // The dialog is dismissed here only when WeChat is missing. Otherwise it stays up until
        // onResume dismisses it on return.
        Tools.showDialog(pd);
        if (WXManager.instance().isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo is the WeChat OAuth scope that grants access to the user profile.
            // The state string is sent back with the authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "login_state";
            WXManager.instance().sendReq(req);
        } else {
            Tools.dimssDialog(pd);
            Tools.isStrEmptyShow(LoginActivity.this, getString(R.string.wechat_not_installed));
        }
    }

    /**
     * 第三方登录接口
     */
    public void requestloginByThird() {
        // Sends loginType (0 for QQ, 1 for WeChat) with the stored profile fields. It is public,
        // and getQLoginSuccess calls it here.
        L.i("openid是"+openId);

        Tools.loadPage(loadingPage, 1);
        mHttp.post(RequestUrl.requestloginByThird(LoginActivity.this, loginType, openId, image, nickName, account), this);
    }

    @Override
    public void getQLoginSuccess(String openId, String image, String nickName, String account) {
        // The fields are assigned before requestloginByThird, because that method reads them
        // rather than taking parameters.
        Tools.dimssDialog(pd);

        this.openId = openId;
        this.image = image;
        this.nickName = nickName;
        this.account = account;

        requestloginByThird();
    }

    @Override
    public void getQLoginfail(String error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(LoginActivity.this, error);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Location starts only when the entries at index 1 and 2 are both granted; otherwise
            // the settings dialog opens. The dialog text is updated after either outcome.
            case 104: {

                if (grantResults.length == 0) {
                    return;
                }
                Log.e("grantResults", "" + grantResults.length + grantResults[0] + "---" + grantResults[1] + "--");
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {//提示去设置权限
                    dPermission.show();
                }

                mTvDTitle.setText("请到设置->应用权限管理，打开相应的手机权限");

                break;
            }
        }

    }


    /**
     * Sets Baidu location options: high accuracy, bd09ll coordinates, a 1000 ms scan span, GPS on,
     * and address, description and POI list included. It then starts a LocationManager built on
     * the application context and requests a fix.
     */
    public void initLocation() {

        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll"); //设置返回值的坐标类型。
        locationOption.setIsNeedAddress(true);
        locationOption.setScanSpan(1000); //设置发起定位请求的间隔时间为1000ms
        locationOption.setOpenGps(true); //设置是否使用gps
        locationOption.setLocationNotify(true); //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);


        LocationManager locManager = new LocationManager(getApplicationContext());
        locManager.initManager(locationOption);
        locManager.start();
        locManager.requestLoaction();

    }


    /**
     * The dialog is built once. OK dismisses it and opens the permission settings page through
     * PermissionUtils, and cancel only dismisses it. The storage wording set here is replaced
     * before each show elsewhere.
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
                PermissionUtils permissionUtils = new PermissionUtils();
                permissionUtils.toPermissionPager(LoginActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
            }
        });
        // The dialog is 7/10 of the screen width with integer division, so a 1080 px screen gives
        // 756 px.
        dPermission = Tools.dialog(LoginActivity.this, view, R.style.dialogWindowAnim2,
                ScrUtils. getScreenWidth(LoginActivity.this ) * 7 / 10, Gravity.CENTER, true);
    }


    String[] assetslist;

    @Override
    public void sendLocation(double latitude, double longitude, String addr, String province, String city, String country, List<Poi> list, String locationDescribe, float radius, int where) {
        // Only latitude and longitude are kept, in preferences. The address, POI list, radius and
        // other values are ignored.
        SharePreference.getInstance(LoginActivity.this).setLat(latitude);
        SharePreference.getInstance(LoginActivity.this).setLog(longitude);
    }


    /**
     * Both are fixed absolute paths on external storage.
     */
    String appendPath="/sdcard/趣加油/append/";

    String  rawPath ="/sdcard/趣加油/raw";

    /**
     * Lists the "raw" asset folder. For each name it creates a file under rawPath, records it, and
     * copies the asset there with MergeUtils, then saves the list of paths to preferences.
     * newpaths is rebuilt on each call, but files is only created once and keeps growing across
     * calls.
     */
    public void copyFileToSdCard() {

        assetslist = getfilesFromAssets(LoginActivity.this, "raw");
        Log.e("ttt", "" + assetslist.length);

        newpaths = new ArrayList<>();
        if (files == null) {
            files = new ArrayList<>();
        }
        for (int j = 0; j < assetslist.length; j++) {
            // A child name with a leading slash still resolves under the parent, so "a.mp3"
            // becomes /sdcard/趣加油/raw/a.mp3.
            File f = new File(rawPath, "/" + assetslist[j]);
            try {
                // If createNewFile throws, that name is skipped and the loop continues. If the
                // file already exists the call returns false, but the file is still recorded and
                // copied over.
                f.createNewFile();
                files.add(f);
                newpaths.add(f.getPath());
                MergeUtils.copyBigDataToSD(LoginActivity.this, assetslist[j], f.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SharePreference.getInstance(LoginActivity.this).setRawFilePaths(newpaths);
        Log.e("rawfilepaths---", SharePreference.getInstance(LoginActivity.this).getRawFilePaths().toString());

    }

    List<String> newpaths;

    /**
     * Returns the asset names directly under relativePath, logging each one.
     */
    public static String[] getfilesFromAssets(Context context, String relativePath) {
        AssetManager assetManager = context.getAssets();
        String str[] = null;

        try {
            str = assetManager.list(relativePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String s : str) {
            Log.e("str--", s);
        }
        return str;
    }



}
