/*
 * Shows the support phone number and service hours fetched from the server and lets the user dial
 * that number. initView looks up the views and sets the title-bar texts and listeners; initData
 * shows the progress dialog and posts the request. The reply arrives in onSuccess or onFailure,
 * both of which dismiss the dialog, and a reply accepted by Code.setCode fills the two labels and
 * is kept in result for the dial button.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class MineServiceActivity extends BaseActivity implements View.OnClickListener {

    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvPhone;
    private TextView tvTime;

    private Result result;
    private CustomProgressDialog pd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_service;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvTime = (TextView) findViewById(R.id.tv_time);

        // The shared title bar is reused: the left item acts as the back control and the right
        // text as the dial button.
        tvLeft.setText("联系客服");
        llLeft.setVisibility(View.VISIBLE);
        tvRight.setText("拨打");
        tvRight.setVisibility(View.VISIBLE);

        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // 设置状态栏样式
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        requestmanagerMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.ll_left:
                Tools.invokeBack(MineServiceActivity.this, true);
                break;
            case R.id.tv_right:
                // result is set only by a response that passes the status check, and it stays
                // null until such a response arrives.
                if (result != null) {
                    Tools.callPhone(this, result.serverTel);
                } else {
                    Tools.isStrEmptyShow(this, "电话不能为空！");
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result res = (Result) response;
            // Only the managerMessage reply is handled; a reply with any other id just dismisses
            // the dialog.
            if (requestId == RequestUrl.managerMessage) {
                if (Code.setCode(this, res)) {
                    result = res;
                    tvPhone.setText("客服电话: " + result.serverTel);
                    tvTime.setText("服务时间： " + result.serverWorkTime);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        // A failed request leaves result null, so the dial button then shows the empty-number
        // prompt.
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void requestmanagerMessage() {
        // The dialog shown here is dismissed in both onSuccess and onFailure.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmanagerMessage(this), this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
