/*
 * Shows Toasts; showShort accepts a string resource id or any other object as the message.
 */
package com.cynono.gclibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class T {

    /**
     * message 为字符串资源 id 或任意文字
     */
    public static void showShort(Context context, Object message) {
        // Every Integer is taken as a resource id, so passing 5 looks up resource 5 instead of
        // showing "5"; anything else goes through String.valueOf.
        show(context, message instanceof Integer ? context.getString((Integer) message) : String.valueOf(message), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
