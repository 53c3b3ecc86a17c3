/*
 * Declares a screen backed by activity_mine_order_oil_des whose view and data hooks are empty, so
 * it shows only the static layout.
 */
package com.cynono.fighting.activity.mine;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;

public class MineOrderOilDesActivity extends BaseActivity {
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_oil_des;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
