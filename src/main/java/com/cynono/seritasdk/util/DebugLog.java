/*
 * Writes info-level log lines under the AppConfig.liveDirName tag, and setting enabled to false
 * silences every call.
 */
package com.cynono.seritasdk.util;

import android.util.Log;

import com.cynono.seritasdk.AppConfig;

public class DebugLog {
    public static boolean enabled = true;
    private static final String tag = AppConfig.liveDirName;
    public static void log(String msg)
    {
        if(enabled) {
            Log.i(tag, msg);
        }
    }
}
