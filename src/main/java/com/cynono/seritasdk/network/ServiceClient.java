/*
 * Builds the verification request from the app's package name, its signing SHA-1 and the caller's
 * credentials, then sends it asynchronously to the slot chosen by endpointIndex.
 */
package com.cynono.seritasdk.network;

import android.content.Context;

import com.cynono.seritasdk.util.DebugLog;
import com.cynono.seritasdk.util.SignatureUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceClient {
    /**
     * Read by index in RequestTask, where slot 0 yields the "checkService.json" path.
     */
    public static String[] endpoints={"checkService",""};
    public static int endpointIndex = 0;
    public static void verifyService(Context context,ResponseCallback callback,
                                String appId,String appSecret,String zhiboNo)
    {
        Map params = new HashMap();
        params.put("type","0");
        params.put("androidPackage",context.getPackageName());
        params.put("androidShal", SignatureUtils.getSha1(context,context.getPackageName()));
        params.put("appID",appId);
        params.put("appSecret",appSecret);
        params.put("zhiboNo",zhiboNo);
        // appSecret is masked in this log line, and the other values are written as they are.
        DebugLog.log("包名:"+params.get("androidPackage")+"sha1"+params.get("androidShal")+"" +
                "appID:"+params.get("appID")+"appSecret:***"+"" +
                "zhiboNo:"+params.get("zhiboNo"));
        RequestSender.sendAsync(endpointIndex,params,callback);
    }
}
