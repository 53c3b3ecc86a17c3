/*
 * Shows an identity-verification form with name and number fields; the confirm button only reports
 * that the feature is not yet open, and the entered values are never read or sent. The back row
 * returns through Tools.invokeBack. initData, onResume and onPause add nothing beyond their base
 * behaviour.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

public class MineDetailCardActivity extends BaseActivity implements View.OnClickListener
{
    private PercentLinearLayout llLeft;
    private TextView            tvLeft;
    private EditText            etName;
    private EditText            etNo;
    private TextView            tvOk;

    /**
     * Title bar view, passed to Tools.setStateBg at the end of initView.
     */
    private View                vTitle;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mine_card;
    }

    @Override
    protected void initView()
    {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        etName = (EditText) findViewById(R.id.et_name);
        etNo = (EditText) findViewById(R.id.et_no);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("身份认证");

        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_left:
                Tools.invokeBack(this,true);
                break;
            case R.id.tv_ok:
                // The only confirm action is a short toast. The form stays in place, and etName
                // and etNo are untouched.
                com.cynono.gclibrary.utils.T.showShort(this, "暂未开通");
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
}
