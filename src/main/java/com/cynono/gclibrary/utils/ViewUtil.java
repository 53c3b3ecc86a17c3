/*
 * Sets a view's layout height in pixels.
 */
package com.cynono.gclibrary.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * 设置 View 的高度(像素)
     */
    public static void setViewSizeh(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        // Setting the params back makes the view lay out again with the new height.
        view.setLayoutParams(params);
    }
}
