/*
 * A form for adding (type 0) or editing (type 1) a shipping address, set up from a Bundle stored
 * under the "bundle" extra. Submitting checks the four fields and posts requestaddMyLocation with
 * locationId, which stays null unless the form is in edit mode. On success the screen sends an
 * empty UserLocation on the gclibrary RxBus and goes back. In edit mode the title button asks for
 * confirmation through MsgDialog, then deletes the address, posts the old one on the hwangjr RxBus
 * and finishes.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.MsgDialog;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserLocation;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 添加（修改）收货地址
 */
public class MineAddressAddActivity extends BaseActivity implements View.OnClickListener {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private EditText etCode;
    private TextView tvOk;

    private CustomProgressDialog pd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address_add;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = findViewById(R.id.ll_left);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        etCode = findViewById(R.id.et_code);
        tvOk = findViewById(R.id.tv_ok);
        llLeft.setVisibility(View.VISIBLE);

        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        Tools.setStateBg(this, vTitle);

    }

    private int type;
    private UserLocation userLocation;
    private Intent intent;
    private Bundle bundle;

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);

        /**
         * 0添加，1修改
         */

        try {
            // If the "bundle" extra is missing, the exception is caught and type stays 0, which
            // opens the form in add mode.
            intent = getIntent();
            bundle = intent.getBundleExtra("bundle");
            type = bundle.getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (type == 0) {
            tvLeft.setText("添加收货地址");
        }
        if (type == 1) {
            // Edit mode needs a Serializable "userLocation" in the bundle. The form fields and
            // locationId are filled from it.
            userLocation = (UserLocation) bundle.getSerializable("userLocation");
            tvLeft.setText("修改收货地址");
            locationId = userLocation.id;
            etName.setText(userLocation.name);
            etPhone.setText(userLocation.tel);
            etAddress.setText(userLocation.location);
            etCode.setText(userLocation.mailCode);


            tvRight.setText("删除");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right:
                delDialog();
                break;
            case R.id.tv_ok:
                requestaddMyLocation();
                break;
        }
    }

    /**
     * Null unless the form is in edit mode; it is passed as-is to requestaddMyLocation.
     */
    private Long locationId;

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.addMyLocation) {
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "操作成功");
                    // A new, empty UserLocation is sent as a signal on the gclibrary bus, which is
                    // a different bus from the one used for deletes.
                    RxBus.getInstance().send(new UserLocation());
                    Tools.invokeBack(this, true);
                }
            }

            if (requestId==RequestUrl.delLocation){
                if (Code.setCode(this, result)) {
                    com.hwangjr.rxbus.RxBus.get().post(userLocation);
                   T.showShort(mContext,"删除成功！");
                    finish();
                }

            }
        }
    }

    /**
     * Both requests show the same network-failure message, and no state besides the progress
     * dialog is reset.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }


    /**
     * Fields are checked in this order: name, phone, address, postal code, then a phone length of
     * exactly 11. For example, "1380013800" (10 characters) passes the empty checks but stops at
     * the length check.
     */
    private void requestaddMyLocation() {
        String strName = etName.getText().toString();
        String strPhone = etPhone.getText().toString();
        String strCode = etCode.getText().toString();
        String strAddress = etAddress.getText().toString();
        if (Tools.isStrEmpty(strName)) {
            Tools.isStrEmptyShow(this, "名称不能为空");
        } else if (Tools.isStrEmpty(strPhone)) {
            Tools.isStrEmptyShow(this, "手机号不能为空");
        } else if (Tools.isStrEmpty(strAddress)) {
            Tools.isStrEmptyShow(this, "地址不能为空");
        } else if (Tools.isStrEmpty(strCode)) {
            Tools.isStrEmptyShow(this, "邮编不能为空");
        } else if (strPhone.length()!=11){
            Tools.isStrEmptyShow(this,"手机号有误!");
        } else {
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestaddMyLocation(this, locationId, strName, strPhone, strCode, strAddress), this);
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


    private void delDialog() {
        new MsgDialog().initMsgDialog(this, "提示", "是否删除地址", new String[]{"否", "是"},
                true, new MsgDialog.OnclickListener() {
                    @Override
                    public void onclick(int pos) {
                        // Position 1 is the second button, "是", so only that choice deletes.
                        if (pos == 1) {
                            requestdelLocation();
                        }
                    }
                }
        );
    }

    private void requestdelLocation() {
        Tools.showDialog(pd);
        // userLocation is set only in edit mode, which is also the only mode where the delete
        // button is shown.
        mHttp.post(RequestUrl.requestdelLocation(this, userLocation.id), this);
    }
}
