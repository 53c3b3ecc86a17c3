/*
 * Checks whether storage write permission is granted and requests it if it is missing.
 */
package com.cynono.seritasdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionChecker {

    public static boolean ensureStoragePermission(Activity activity)
    {
        boolean result = false;
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        if(Build.VERSION.SDK_INT >=23)
        {
            String [] permissions= new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for(String permission:permissions)
            {
                if(activity.checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED)
                {
                    // Returns false at once, and the user's answer arrives later in the activity's
                    // onRequestPermissionsResult with request code 101.
                    activity.requestPermissions(permissions,101);
                    return result;
                }
            }
        }
        result = true;
        return result;
    }
}
