/*
 * Shows a two-tab screen for setting an invoice title, with one tab for the personal fragment and
 * one for the company fragment. The right title-bar button, labelled "完成", leaves the screen
 * through Tools.invokeBack.
 */
package com.cynono.fighting.activity;

import android.app.Activity;
import android.view.View;

import com.cynono.fighting.fragment.PrivateReceiptSetNameFragment;
import com.cynono.fighting.fragment.PublicReceiptSetNameFragment;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.fragment.ui.IndicatorFragmentActivity;

import java.util.List;

/**
 * 设置开票抬头
 */
public class SetReceiptNameActivity extends IndicatorFragmentActivity {


    public static final int FRAGMENT_SUCCESSGET = 0;
    public static final int FRAGMENT_ISGET = 1;


    @Override
    protected int supplyTabs(List<TabInfo> tabs) {
        // The two constants serve as the ids of the tabs added here, 0 for the personal tab and 1
        // for the company tab.
        tabs.add(new TabInfo(FRAGMENT_SUCCESSGET, "个人", PrivateReceiptSetNameFragment.class));
        tabs.add(new TabInfo(FRAGMENT_ISGET, "单位", PublicReceiptSetNameFragment.class));

        return 0;
    }

    @Override
    protected void setOnclick() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes mContext is an Activity, and true is passed on to
                // Tools.invokeBack.
                Tools.invokeBack((Activity) mContext, true);

            }
        });
    }

    @Override
    protected void initView() {
        tvLeft.setText("抬头管理");
        tvRight.setText("完成");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
