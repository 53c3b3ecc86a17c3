/*
 * Bare page with a title bar whose back area and OK button both close it through Tools.invokeBack;
 * initData does not read the intent bundle, so nothing from the caller is used here.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

/**
 * 导航页: BDUtils 算路成功后打开(bundle 中 BDUtils.ROUTE_PLAN_NODE 为起点); 导航引擎的画面由导航 SDK 提供, 这里只有退出导航
 */
public class HangGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hang_guide;
    }

    @Override
    protected void initView() {
        PercentLinearLayout llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_left)).setText("导航");
        findViewById(R.id.tv_ok).setOnClickListener(this);
        Tools.setStateBg(this, findViewById(R.id.v_title));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // 返回和退出导航都关闭本页
        Tools.invokeBack(this, true);
    }
}
