// Stand-in for the old WeChat SDK WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiImplementation(context, appId);
    }
}
