/*
 * Reads the current app's version name from the PackageManager, returning an empty string instead
 * of null or an exception.
 */
package com.cynono.gclibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前应用的版本名, 取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the package does not declare one, so null becomes "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
