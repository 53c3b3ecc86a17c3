/*
 * A form for submitting a car brand name. Tapping OK checks that the text is not empty, shows the
 * progress dialog and posts the name. On an accepted reply the screen shows a confirmation and
 * goes back; any network failure only shows an error message. Each response or failure dismisses
 * the dialog first.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class MinePostCarTypeActivity extends BaseActivity {


    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.et_content)
    EditText mEtContent;
    @InjectView(R.id.tv_ok)
    TextView mTvOk;
    private CustomProgressDialog pd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_post_car_type;
    }

    @Override
    protected void initView() {
        mLlLeft.setVisibility(View.VISIBLE);
        mTvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The header text is set in initData, after initView has made it visible.
        mTvLeft.setText("提交车辆品牌");
        pd= Tools.initCPD(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_ok:
                requestapplyAddCardBrand();
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The dialog is dismissed before the result is checked, so it closes even when the reply
        // is rejected.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.applyAddCardBrand && Code.setCode(this, result)) {
                Tools.isStrEmptyShow(this,"提交成功");
                Tools.invokeBack(this,true);
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * An empty entry only shows a prompt and sends nothing; otherwise the dialog stays up until
     * onSuccess or onFailure.
     */
    private void requestapplyAddCardBrand(){
        String name=mEtContent.getText().toString();
        if (Tools.isStrEmpty(name)){
            Tools.isStrEmptyShow(this,"内容不能为空");
        }else{
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestapplyAddCardBrand(this,name),this);
        }
    }
}
