/*
 * Gives static access to the app-wide context held by BuddhismApp and converts dp to pixels with
 * it.
 */
package com.cynono.fighting.utils;

import android.content.Context;

import com.cynono.fighting.BuddhismApp;

/**
 * UI 工具: 应用 context 与 dp 换算
 */
public class UIUtils {

    public static Context getContext() {
        return BuddhismApp.context;
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 1.5 gives
        // 15.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
