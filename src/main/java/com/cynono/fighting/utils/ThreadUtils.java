/*
 * Posts runnables to a Handler bound to the main looper. A post made from the main thread still
 * runs later, not inline.
 */
package com.cynono.fighting.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具: 把任务交给主线程执行
 */
public class ThreadUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runInUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
