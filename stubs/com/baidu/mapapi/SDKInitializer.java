// Stand-in for the Baidu map SDK SDKInitializer: the real SDK must be started once, after the user's consent,
// before any map is shown; the stand-in only keeps the application context it was started with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
