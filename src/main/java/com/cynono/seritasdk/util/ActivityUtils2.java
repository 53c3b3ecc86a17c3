/*
 * Small helpers for checking strings and moving between activities.
 */
package com.cynono.seritasdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils2 {

    /**
     * The literal text "null" counts as empty, just as null and "" do.
     */
    public static Boolean isNullOrEmpty(String str)
    {
        if(str == null || str.isEmpty() || str.equals("null")){
           return true;
        }
        return false;
    }

    public static void finishActivity(Activity context) {
        context.finish();
    }

    /**
     * The bundle travels as one extra under the key "bundle", so the target must read it with
     * getBundleExtra("bundle").
     */
    public static void startActivity(Activity context, Class clazz, Bundle bundle,boolean closeCurrent)
    {
        Intent intent = new Intent(context,clazz);
        if(bundle !=null)
        {
            intent.putExtra("bundle",bundle);
        }
        if(closeCurrent)
        {
            context.finish();
        }
        context.startActivity(intent);
    }
}
