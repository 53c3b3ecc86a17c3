/*
 * Hosts four order-list tabs: all, awaiting payment, awaiting review and completed. supplyTabs
 * registers the tabs and reads the optional "location" extra from the launch bundle, and initView
 * switches to that same tab.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cynono.fighting.fragment.FragmentNewMIneOrderNeedThink;
import com.cynono.fighting.fragment.FragmentNewMineOrderAll;
import com.cynono.fighting.fragment.FragmentNewMineOrderIspay;
import com.cynono.fighting.fragment.FragmentNewMineOrderNeedPay;
import com.cynono.gclibrary.fragment.ui.IndicatorFragmentActivity;

import java.util.List;

/**
 * 我的订单
 */
public class MineOrderActivity extends IndicatorFragmentActivity{
    /**
     * These tab ids double as the values accepted in the "location" bundle entry.
     */
    public static final int FRAGMENT_ALL=0;
    public static final int FRAGMENT_PAY=1;
    public static final int FRAGMENT_WAIT=2;
    public static final int FRAGMENT_OK=3;
    private Intent intent;
    private Bundle bundle;
    private int getpage;

    @Override
    protected int supplyTabs(List<TabInfo> tabs) {
        tabs.add(new TabInfo(FRAGMENT_ALL, "全部", FragmentNewMineOrderAll.class));
        tabs.add(new TabInfo(FRAGMENT_PAY, "待支付", FragmentNewMineOrderNeedPay.class));
        tabs.add(new TabInfo(FRAGMENT_WAIT, "待评价", FragmentNewMIneOrderNeedThink.class));
        tabs.add(new TabInfo(FRAGMENT_OK, "已完成", FragmentNewMineOrderIspay.class));
        intent=getIntent();
        bundle=intent.getBundleExtra("bundle");
        // If the bundle is missing, the exception is swallowed and getpage stays 0, which selects
        // the all-orders tab.
        try {
            getpage=bundle.getInt("location");
        }catch (Exception e){}
        // Any value other than 1, 2 or 3 falls back to FRAGMENT_ALL; for example a location of 7
        // opens tab 0.
        return getpage==FRAGMENT_PAY?FRAGMENT_PAY:(getpage==FRAGMENT_WAIT?FRAGMENT_WAIT:(getpage==FRAGMENT_OK?FRAGMENT_OK:FRAGMENT_ALL));
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的订单");
        // Uses the getpage value stored by supplyTabs, with the same fallback to the first tab.
        navigate(getpage==FRAGMENT_PAY||getpage==FRAGMENT_WAIT||getpage==FRAGMENT_OK?getpage:FRAGMENT_ALL);
    }
}
