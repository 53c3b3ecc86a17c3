/*
 * Returns the device brand, model and Android release string straight from android.os.Build.
 */
package com.cynono.fighting.utils;

import android.os.Build;

/**
 * 设备信息: 品牌、型号、系统版本
 */
public class DeviceUtil {

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }
}
