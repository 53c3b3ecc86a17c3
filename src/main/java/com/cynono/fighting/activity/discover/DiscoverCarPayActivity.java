/*
 * Gives BaseActivity the car payment layout; initView and initData are empty, so the screen shows
 * that layout exactly as inflated.
 */
package com.cynono.fighting.activity.discover;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;

/**
 * @describe:发现 汽车支付页面
 */
public class DiscoverCarPayActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_car_pay;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
