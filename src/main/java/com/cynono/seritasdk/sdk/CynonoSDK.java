/*
 * Packs appId, key and zhiboNo into a Bundle under keys of the same names and opens
 * CynonoUploadActivity with it through ActivityUtils2.
 */
package com.cynono.seritasdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cynono.seritasdk.activity.CynonoUploadActivity;
import com.cynono.seritasdk.util.ActivityUtils2;

public class CynonoSDK {
    public static void checkAppAndKey(Context context,String appId,String key,String zhiboNo){
        Bundle bundle = new Bundle();
        bundle.putString("appId",appId);
        bundle.putString("key",key);
        bundle.putString("zhiboNo",zhiboNo);

        // The cast requires context to be an Activity, and any other Context throws
        // ClassCastException here.
        ActivityUtils2.startActivity((Activity)context, CynonoUploadActivity.class, bundle,false);
    }
}
