/*
 * Reads screen size and status bar height from the context's resources and converts dp to pixels.
 */
package com.cynono.gclibrary.utils;

import android.content.Context;

/**
 * 屏幕尺寸和单位换算
 */
public class ScrUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5, giving 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Dp2Px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
