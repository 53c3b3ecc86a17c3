/*
 * Drives one screen that serves six password flows, picked by the integer type read from the
 * launching intent's "bundle" extra: registration, forgotten login password, changing the login or
 * payment password, and recovering or setting a payment password. initData relabels the screen and
 * shows or hides rows for that type, builds the registration-success dialog and subscribes to
 * RxBus for a Store pick. Tapping the submit view runs the request method for the current type,
 * which checks the two password fields in a fixed order and posts through mHttp with this activity
 * as callback. onSuccess and onFailure then close the progress dialog and, keyed by request id,
 * show feedback, save the password or go back. The bus subscription stays open until onDestroy.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import rx.Subscription;
import rx.functions.Action1;

public class SetPwdActivity extends BaseActivity implements OnClickListener {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight, tvRepwd, tvPwd, tvAgree, tvLink, tvRegister, tvLocation, tvChange;
    private EditText etPwd, etRepwd;
    /**
     * strPwd and strRePwd hold the field values read by the last submit, and onSuccess reads them
     * again after the response arrives. ptoken is filled only for types 6 and 7.
     */
    private String strPwd, strRePwd, ptoken;
    private Dialog dResult;
    PercentLinearLayout llRealname;
    private PercentLinearLayout llAgree, llLocalNumber, llPayPwd, llPayRepwd, llGasStation;
    private EditText etPayPwd, etPayRepwd, etLocalNumber;
    EditText et_idcard, et_realame;
    private Intent intent;
    private ImageView ivAgree;
    /**
     * Starts true, so the agree icon shows as ticked until the user toggles it.
     */
    private boolean isAgree = true;
    /**
     * Set only in requestregiestThird: -1 when the local-number field is empty, otherwise that
     * field parsed as a long.
     */
    private long storeId;// 网点id
    /**
     * Stays 0 when the intent has no bundle, and then no type branch in initData or onClick runs.
     */
    private int type;//1 忘记密码，2注册，4.修改登录密码   5 修改支付密码 6.找回支付密码 7.设置支付密码
    PercentLinearLayout llIdCardcode;
    /**
     * A single progress dialog shared by every request. Each request shows it, and both onSuccess
     * and onFailure close it.
     */
    private CustomProgressDialog pd;
    private TextView tvGasStation;
    /**
     * Kept so onDestroy can unsubscribe.
     */
    private Subscription busSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        llRealname = (PercentLinearLayout) findViewById(R.id.ll_real_name);
        llIdCardcode = (PercentLinearLayout) findViewById(R.id.ll_idcard_code);
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etRepwd = (EditText) findViewById(R.id.et_repwd);
        et_idcard = (EditText) findViewById(R.id.et_idcard_code);
        et_realame = (EditText) findViewById(R.id.et_real_name);
        llPayPwd = (PercentLinearLayout) findViewById(R.id.ll_pay_pwd);
        etPayPwd = (EditText) findViewById(R.id.et_pay_pwd);
        llPayRepwd = (PercentLinearLayout) findViewById(R.id.ll_pay_repwd);
        llLocalNumber = (PercentLinearLayout) findViewById(R.id.ll_local_number);
        etPayRepwd = (EditText) findViewById(R.id.et_pay_repwd);
        etLocalNumber = (EditText) findViewById(R.id.et_local_number);
        llAgree = (PercentLinearLayout) findViewById(R.id.ll_agree);
        ivAgree = (ImageView) findViewById(R.id.iv_agree);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        tvLink = (TextView) findViewById(R.id.tv_link);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvPwd = (TextView) findViewById(R.id.tv_pwd);
        tvRepwd = (TextView) findViewById(R.id.tv_repwd);
        llGasStation = (PercentLinearLayout) findViewById(R.id.ll_gas_station);
        tvGasStation = (TextView) findViewById(R.id.tv_gas_station);

        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivAgree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvLink.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        // Created before any request method can run, because those methods show this dialog.
        pd = Tools.initCPD(this);
        intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        //注册
        if (type == 2) {
            tvLeft.setText("快速注册");
            tvRegister.setText("注册");
            llPayPwd.setVisibility(View.GONE);
            llPayRepwd.setVisibility(View.GONE);
            llIdCardcode.setVisibility(View.VISIBLE);
            llRealname.setVisibility(View.VISIBLE);
            llLocalNumber.setVisibility(View.VISIBLE);
            // Only registration uses the local-number row, and this gives it a numeric keyboard.
            etLocalNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        //忘记密码
        if (type == 1) {
            tvLeft.setText("重置密码");
            tvRegister.setText("确定");
            llAgree.setVisibility(View.GONE);
        }
        // Types 4 and 5 show the right-hand "forgot password" link, and onClick maps it to type 6
        // or 1. In these flows the first field holds the old password and the second holds the new
        // one.
        if (type == 4) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("忘记密码");
            tvLeft.setText("修改登录密码");
            tvPwd.setText("原登录密码:");
            tvRepwd.setText("新登录密码:");
            tvRegister.setText("确定");
            llAgree.setVisibility(View.GONE);
        }
        if (type == 5) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("忘记密码");
            tvLeft.setText("修改支付密码");
            tvPwd.setText("原支付密码:");
            tvRepwd.setText("新支付密码:");
            etRepwd.setHint("6位支付密码");
            etPwd.setHint("6位支付密码");
            etPwd.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            etRepwd.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            // setMaxEms limits the field's width in ems. The six-digit length itself is checked on
            // submit.
            etPwd.setMaxEms(6);
            etPayPwd.setMaxEms(6);
            tvRegister.setText("确定");
            llAgree.setVisibility(View.GONE);
        }
        if (type == 6) {
            // Type can only be nonzero if the bundle was found, so bundle is non-null when this
            // line runs.
            ptoken = bundle.getString("ptoken");
            tvLeft.setText("设置支付密码");
            etPwd.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            etRepwd.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            etPwd.setMaxEms(6);
            etRepwd.setHint("6位支付密码");
            etPwd.setHint("6位支付密码");
            etPayPwd.setMaxEms(6);
            tvRegister.setText("确定");
            llAgree.setVisibility(View.GONE);
        }
        if (type == 7) {
            ptoken = bundle.getString("ptoken");
            tvLeft.setText("设置支付密码");
            etPwd.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            etRepwd.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            etPwd.setMaxEms(6);
            etRepwd.setHint("6位支付密码");
            etPwd.setHint("6位支付密码");
            etPayPwd.setMaxEms(6);
            tvRegister.setText("确定");
            llAgree.setVisibility(View.GONE);
        }
        // Builds the success dialog ahead of time, and onSuccess only shows it. The agree icon is
        // then synced to the default isAgree.
        initResult();
        setAgreeStatus();
        initRxBus();
    }

    /**
     * The gas station picked through RxBus. When set, registration sends its id instead of the
     * typed local number.
     */
    public Store store;

    private void initRxBus() {
        // Any object posted to the bus reaches this callback. Only Store instances are acted on
        // and all others are ignored.
        busSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof Store) {
                    Store store = (Store) object;
                    llGasStation.setVisibility(View.VISIBLE);
                    tvGasStation.setText(store.name);
                    // Qualified with SetPwdActivity.this because the local variable of the same
                    // name hides the field.
                    SetPwdActivity.this.store = store;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the tv_right branch fills this bundle, with the type the next screen should run.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left://返回
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right://忘记密码
                // From "change payment password" (5) the link opens the payment recovery flow (6).
                // From any other type it opens the login-password reset (1).
                if (type == 5) {
                    bundle.putInt("type", 6);
                    Tools.invoke(this, RegisterActivity.class, bundle, false);
                } else {
                    bundle.putInt("type", 1);
                    Tools.invoke(this, RegisterActivity.class, bundle, false);
                }
                break;
            case R.id.tv_register:
                // The type set in initData picks exactly one request method. Each method validates
                // the input and posts only if every check passes.
                if (type == 2) {
                    requestregiestThird();
                }
                if (type == 1) {
                    requestforgetPasswordThird();
                }
                if (type == 4) {
                    requestchangePassword();
                }
                if (type == 5) {
                    requestchangePayPassword();
                }
                if (type == 6) {
                    requestfindPayPasswordThird();
                }
                if (type == 7) {
                    requestsetNewPayPwd();
                }
                break;
            case R.id.tv_agree://协议
            case R.id.iv_agree:
                // Flips the flag, for example true to false, and setAgreeStatus then swaps the
                // icon to match.
                isAgree = isAgree ? false : true;
                setAgreeStatus();
                break;
            case R.id.tv_link:
                requestabout();
                break;
            case R.id.tv_location:
                Tools.invoke(this, SelectGasStationActivity.class, null, false);
                break;
        }
    }

    /**
     * Sets a payment password using the stored login token rather than ptoken. Both fields must be
     * non-empty and equal, and the first must be exactly 6 characters long; "12345" fails the
     * length check.
     */
    private void requestsetNewPayPwd() {
        strPwd = etPwd.getText().toString();
        strRePwd = etRepwd.getText().toString();
        if (Tools.isStrEmpty(strPwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (Tools.isStrEmpty(strRePwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (strPwd.length() != 6) {
            Tools.isStrEmptyShow(this, "支付密码长度必须是6位");
        } else if (!strRePwd.equals(strPwd)) {
            Tools.isStrEmptyShow(this, "两次密码不一致!");
        } else {
            Tools.showDialog(pd);
            // The result comes back in onSuccess under RequestUrl.setNewPayPassword.
            mHttp.post(RequestUrl.requestsetNewPayPassword(this, SharePreference.getInstance(this).getToken(), strPwd), this);
        }
    }

    public void initResult() {
        View view = View.inflate(this, R.layout.dialog_result, null);
        final TextView tvDtitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDcontent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvDgo = (TextView) view.findViewById(R.id.tv_go);
        TextView tvDLink = (TextView) view.findViewById(R.id.tv_link);
        // Dialog width is 70% of the screen width, computed in integer arithmetic: on a 1080-pixel
        // screen this gives 1080 * 7 / 10 = 756.
        dResult = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        tvDtitle.setText("注册成功");
        tvDcontent.setText("温馨提示: 加油成功后，超过7天若未支付，系统将额外收取加油费用0.1%的滞纳金，在下次加油时自动扣除！");
        tvDgo.setText("跳转到");
        tvDLink.setText("登录页");
        // The "login page" link closes the dialog and leaves this screen.
        tvDLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dResult);
                Tools.invokeBack(SetPwdActivity.this, true);
            }
        });
        // Any dismissal of the success dialog also leaves this screen, so the user never returns
        // to the filled-in form after registering.
        dResult.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                Tools.invokeBack(SetPwdActivity.this, true);
            }
        });
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Closed first so the spinner goes away even when no branch below matches.
        Tools.dimssDialog(pd);
        if (response != null) {
            // Every response handled here is treated as a Result. Each branch runs only when its
            // request id matches and Code.setCode returns true for the result.
            Result result = (Result) response;
            if (requestId == RequestUrl.regiestNewThird && Code.setCode(this, result)) {
                Tools.showDialog(dResult);
                // After registration the first field's value is saved as the stored password. The
                // two fields were already checked to be equal.
                SharePreference.getInstance(this).setPassword(strPwd);
            }
            if (requestId == RequestUrl.changePassword && Code.setCode(this, result)) {
                com.cynono.gclibrary.utils.T.showShort(this, "修改成功!");
                // The second field holds the new login password here, so that value is the one
                // saved.
                SharePreference.getInstance(this).setPassword(strRePwd);
                Tools.invokeBack(this, true);
            }
            if (requestId == RequestUrl.forgetPasswordThird && Code.setCode(this, result)) {
                com.cynono.gclibrary.utils.T.showShort(this, "修改成功!");
                // The fields were checked to be equal, so saving strRePwd saves the same value as
                // strPwd.
                SharePreference.getInstance(this).setPassword(strRePwd);
                Tools.invokeBack(this, true);
            }
            if (requestId == RequestUrl.changePayPassword && Code.setCode(this, result)) {
                com.cynono.gclibrary.utils.T.showShort(this, "修改成功!");
                Tools.invokeBack(this, true);
            }
            if (requestId == RequestUrl.findPayPasswordThird && Code.setCode(this, result)) {
                com.cynono.gclibrary.utils.T.showShort(this, "设置成功!");
                Tools.invokeBack(this, true);
            }
            //服务条款
            if (requestId == RequestUrl.about && Code.setCode(this, result)) {
                // Opens the terms page only when the result object is non-empty. result.ruleChain
                // is passed as the URL, with "服务条款" as the left-hand title.
                if (!Tools.isObjectEmpty(result)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", result.ruleChain);
                    bundle.putString("strLeft", "服务条款");
                    bundle.putString("title", "");
                    Tools.invoke(this, WebActivity.class, bundle, false);
                } else {
                    Tools.isStrEmptyShow(this, "数据有误!");
                }
            }
            if (requestId == RequestUrl.setNewPayPassword && Code.setCode(this, result)) {
                com.cynono.gclibrary.utils.T.showShort(this, "设置成功!");
                Tools.invokeBack(this, true);
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Every failed request shows the same network-failure string, whichever request it was.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * 注册
     */
    public void requestregiestThird() {
        strPwd = etPwd.getText().toString();
        strRePwd = etRepwd.getText().toString();
        String idcard = et_idcard.getText().toString().trim();
        String realname = et_realame.getText().toString().trim();
        // An empty field becomes -1 here. Non-empty text is parsed as a long, so "123" gives 123.
        if (TextUtils.isEmpty(etLocalNumber.getText().toString())) {
            storeId = -1;
        } else {
            storeId = Long.parseLong(etLocalNumber.getText().toString());
        }
        // The checks run in order and only the first failure is shown: agreement, empty fields,
        // match, length from 6 to 12, empty ID number, empty name, then ID format. For example, a
        // matching "abc12" stops at the length check.
        if (!isAgree) {
            Tools.isStrEmptyShow(this, "你未同意服务条款");
        } else if (Tools.isStrEmpty(strPwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (Tools.isStrEmpty(strRePwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (!strPwd.equals(strRePwd)) {
            Tools.isStrEmptyShow(this, "密码前后不一致");

        } else if (strPwd.length() < 6 || strPwd.length() > 12) {
            Tools.isStrEmptyShow(this, "密码长度必须6-12位");
        } else if (Tools.isStrEmpty(idcard)) {
            Tools.isStrEmptyShow(this, "身份证不能为空");
        } else if (Tools.isStrEmpty(realname)) {
            Tools.isStrEmptyShow(this, "姓名不能为空");
        } else if (!Tools.isIDCard(idcard)) {
            Tools.isStrEmptyShow(this, "请输入正确的二代身份号码");

        } else {
            Tools.showDialog(pd);
            // A Store picked through the bus takes priority over the typed number. With no pick,
            // storeId is sent, which may be -1.
            if (store != null) {
                mHttp.post(RequestUrl.requestregiestNewThird(this, realname, idcard, strPwd, store.id), this);
            } else {
                mHttp.post(RequestUrl.requestregiestNewThird(this, realname, idcard, strPwd, storeId), this);
            }
        }
    }

    /**
     * 修改登录密码
     */
    private void requestchangePassword() {
        strPwd = etPwd.getText().toString();
        strRePwd = etRepwd.getText().toString();
        // The first field holds the old password and the second the new one. They must differ and
        // each must be 6 to 12 characters long; "oldpass1" to "oldpass1" is rejected as identical.
        if (Tools.isStrEmpty(strPwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (Tools.isStrEmpty(strRePwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (strPwd.equals(strRePwd)) {
            Tools.isStrEmptyShow(this, "两次密码一致");
        } else if (strPwd.length() < 6 || strPwd.length() > 12) {
            Tools.isStrEmptyShow(this, "密码长度必须6-12位");
        } else if (strRePwd.length() < 6 || strRePwd.length() > 12) {
            Tools.isStrEmptyShow(this, "密码长度必须6-12位");
        } else {
            Tools.showDialog(pd);
            // Both the old and the new password are sent. On success the new one is saved locally.
            mHttp.post(RequestUrl.requestchangePassword(this, strPwd, strRePwd), this);
        }
    }

    /**
     * 忘记登录密码
     */
    private void requestforgetPasswordThird() {
        strPwd = etPwd.getText().toString();
        strRePwd = etRepwd.getText().toString();
        if (Tools.isStrEmpty(strPwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (Tools.isStrEmpty(strRePwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (strPwd.length() < 6 || strPwd.length() > 12) {
            Tools.isStrEmptyShow(this, "密码长度必须6-12位");
        } else if (!strPwd.equals(strRePwd)) {
            Tools.isStrEmptyShow(this, "两次密码不一致");
        } else {
            Tools.showDialog(pd);
            // Only one password is sent, because the two fields have already been checked to be
            // equal.
            mHttp.post(RequestUrl.requestforgetPasswordThird(this, strPwd), this);
        }
    }

    /**
     * 修改支付密码
     */
    private void requestchangePayPassword() {
        strPwd = etPwd.getText().toString();
        strRePwd = etRepwd.getText().toString();
        if (Tools.isStrEmpty(strPwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (Tools.isStrEmpty(strRePwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (strPwd.length() != 6) {
            Tools.isStrEmptyShow(this, "支付密码长度必须是6位");
        } else if (strRePwd.length() != 6) {
            Tools.isStrEmptyShow(this, "支付密码长度必须是6位");
        } else if (strRePwd.equals(strPwd)) {
            Tools.isStrEmptyShow(this, "两次密码相同");
        } else {
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestchangePayPassword(this, strPwd, strRePwd), this);
        }
    }

    /**
     * 找回支付密码
     */
    private void requestfindPayPasswordThird() {
        strPwd = etPwd.getText().toString();
        strRePwd = etRepwd.getText().toString();
        if (Tools.isStrEmpty(strPwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (Tools.isStrEmpty(strRePwd)) {
            Tools.isStrEmptyShow(this, "密码不能为空");
        } else if (strPwd.length() != 6) {
            // Only the first field's length is checked here. The second field must equal it, so it
            // is also 6 characters long.
            Tools.isStrEmptyShow(this, "支付密码长度必须是6位");
        } else if (!strRePwd.equals(strPwd)) {
            Tools.isStrEmptyShow(this, "两次密码不一致!");
        } else {
            Tools.showDialog(pd);
            // Sends the ptoken taken from the bundle in initData together with the new payment
            // password.
            mHttp.post(RequestUrl.requestfindPayPasswordThird(this, ptoken, strPwd), this);
        }
    }

    /**
     * 获取服务条款
     */
    private void requestabout() {
        // Shows the progress dialog while the terms request is out. The reply is handled under
        // RequestUrl.about in onSuccess.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestabout(this), this);
    }

    private void setAgreeStatus() {
        if (isAgree) {
            ivAgree.setImageResource(R.mipmap.agree);
        } else {
            ivAgree.setImageResource(R.mipmap.agree_no);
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

    @Override
    public void onDestroy() {
        // Unsubscribing here stops bus events from updating this screen's views after it has been
        // destroyed.
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
