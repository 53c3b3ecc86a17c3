/*
 * A feedback form that posts the text of etContent through requestaddOption and goes back once the
 * server accepts it. lockAdvise is set only after the text passes validation and is cleared on any
 * reply or failure, so repeated taps are turned away with a message while a request is pending.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * 意见与反馈
 */
public class MineAdviseActivity extends BaseActivity implements View.OnClickListener {

    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private EditText etContent;
    private TextView tvOk;

    private CustomProgressDialog pd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_advise;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = findViewById(R.id.ll_left);
        tvLeft = findViewById(R.id.tv_left);
        etContent = findViewById(R.id.et_content);
        tvOk = findViewById(R.id.tv_ok);

        tvLeft.setText("意见与反馈");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_ok:
                // A second tap while a request is pending only shows a message and sends nothing.
                if (lockAdvise) {
                    Tools.isStrEmptyShow(this, getString(R.string.do_more));
                } else {
                    requestaddOption();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        // The lock is cleared before the response is checked, so a null or rejected reply also
        // lets the user submit again.
        lockAdvise = false;
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.addOption) {
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "操作成功");
                    Tools.invokeBack(this, true);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lockAdvise = false;
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * Guards against duplicate submissions. It is true only between a valid submit and its reply.
     */
    private boolean lockAdvise = false;

    private void requestaddOption() {
        String strContent = etContent.getText().toString();
        // Empty text shows a message and leaves the lock unset, so the user can correct it and
        // submit again.
        if (Tools.isStrEmpty(strContent)) {
            Tools.isStrEmptyShow(this, "内容不能为空");
        } else {
            lockAdvise = true;
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestaddOption(this, strContent), this);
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

}
