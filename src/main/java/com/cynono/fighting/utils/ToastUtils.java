/*
 * Shows a short Toast from any thread by handing the call to ThreadUtils.runInUiThread. The
 * context and text are final so the Runnable can capture them.
 */
package com.cynono.fighting.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能：吐司工具类
 */
public class ToastUtils {

    public static void toastSafe(final Context context, final String content){
        //只能在主线程中弹吐司
        ThreadUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,content, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
