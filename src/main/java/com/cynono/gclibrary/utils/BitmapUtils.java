/*
 * Scales bitmaps to a target height in pixels while keeping the aspect ratio, either from a given
 * bitmap or from a decoded drawable resource.
 */
package com.cynono.gclibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * 按高度等比缩放(像素)
     */
    public static Bitmap scaleBitmapHeight(Bitmap bitmap, int height) {
        // The width uses integer arithmetic and is at least 1; for example, a 300x200 bitmap
        // scaled to a height of 100 gets width 300*100/200 = 150.
        int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 读取图片资源并按高度等比缩放
     */
    public static Bitmap getBitmapOrHeight(Context context, int resId, int height) {
        // The resource is decoded at its density-scaled size first, then scaled to the requested
        // height.
        return scaleBitmapHeight(BitmapFactory.decodeResource(context.getResources(), resId), height);
    }
}
