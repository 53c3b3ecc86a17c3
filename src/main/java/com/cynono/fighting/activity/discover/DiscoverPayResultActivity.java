/*
 * A bare activity that only gives BaseActivity its layout, activity_discover_pay_result, and
 * leaves view setup and data loading empty.
 */
package com.cynono.fighting.activity.discover;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;

public class DiscoverPayResultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_pay_result;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
