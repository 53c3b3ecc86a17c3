/*
 * Keeps a static list of activities. Each add first drops entries that are already finishing, then
 * appends the new one.
 */
package com.cynono.fighting.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录充值流程中打开的页面
 */
public class ActivityUtils {

    private static final List<Activity> activities = new LinkedList<>();

    /**
     * An activity added twice is stored twice. Entries leave the list only when a later add finds
     * them finishing.
     */
    public static void add(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }
}
