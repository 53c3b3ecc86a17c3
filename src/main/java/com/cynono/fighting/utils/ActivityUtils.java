package com.cynono.fighting.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录充值流程中打开的页面
 */
public class ActivityUtils {

    private static final List<Activity> activities = new LinkedList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }
}
