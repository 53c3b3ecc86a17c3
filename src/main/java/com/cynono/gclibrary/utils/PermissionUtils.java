/*
 * Checks dangerous permissions for an Activity and starts the system prompt when any is missing.
 * Each single-permission check goes through check, which asks granted first and calls
 * requestPermissions with that check's own request code only on a refusal. A false result
 * therefore means the prompt has been started, and the user's choice arrives later in the
 * Activity's onRequestPermissionsResult. toPermissionPager opens the app's system settings page
 * instead.
 */
package com.cynono.gclibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查: 没有权限时向用户申请, 结果回到 Activity 的 onRequestPermissionsResult(请求码 101-106)
 */
public class PermissionUtils {

    public static boolean isHasFileWritePermission(Activity activity) {
        return check(activity, 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isHasCameraPermission(Activity activity) {
        return check(activity, 102, Manifest.permission.CAMERA);
    }

    public static boolean isHasFileReadPermission(Activity activity) {
        return check(activity, 103, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 请求码 104, 申请顺序: 电话状态、粗略定位、精确定位
     */
    public static boolean isHasLocationPermission(Activity activity) {
        // Only the two location permissions decide the result. Phone state is requested alongside
        // them, but its absence alone neither makes this return false nor starts a prompt.
        boolean has = granted(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!has) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 104);
        }
        return has;
    }

    public static boolean isHasRecordAudioPermission(Activity activity) {
        return check(activity, 105, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isHasMsgPermission(Activity activity) {
        return check(activity, 106, Manifest.permission.READ_SMS);
    }

    /**
     * 打开本应用的系统设置页, 让用户手动开启权限
     */
    public void toPermissionPager(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        // Already granted returns true at once with no prompt, so the Activity gets no result
        // callback for that request code.
        if (granted(activity, permissions)) return true;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    private static boolean granted(Activity activity, String... permissions) {
        // Every listed permission must be granted; the first one missing stops the loop, and an
        // empty list counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
