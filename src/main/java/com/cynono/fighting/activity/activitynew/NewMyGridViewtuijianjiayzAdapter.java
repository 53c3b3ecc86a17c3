package com.cynono.fighting.activity.activitynew;

/**
 * Type of NewHomeFragment's unused recommended-station grid field. The home fills its station list
 * with its own CommonAdapter, so nothing builds or calls this class.
 */
public class NewMyGridViewtuijianjiayzAdapter {
}
