/*
 * Reports whether the package named by AppConfig.livePackageName is installed on the device.
 */
package com.cynono.seritasdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cynono.seritasdk.AppConfig;

import java.util.List;

public class PackageChecker {

    public static boolean isTargetAppInstalled(Context context)
    {
        PackageManager pm = context.getPackageManager();
        // Lists every installed package and compares names exactly, returning false when none
        // matches.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for(PackageInfo info:packageInfoList)
        {
            if(info.packageName.equals(AppConfig.livePackageName))
            {
                return true;
            }
        }
        return false;
    }
}
