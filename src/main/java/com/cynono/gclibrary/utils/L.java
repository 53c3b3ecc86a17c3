/*
 * Wraps android.util.Log with a default tag and one global isDebug switch. When the switch is
 * false, every method returns without logging.
 */
package com.cynono.gclibrary.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class L {

    /**
     * A public, mutable static switch; changing it affects logging across the whole process.
     */
    public static boolean isDebug = true;
    private static final String TAG = "gclibrary";

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }
}
