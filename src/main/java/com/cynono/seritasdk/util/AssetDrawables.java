/*
 * Decodes an image from the app's assets into a BitmapDrawable sized for the current resources.
 */
package com.cynono.seritasdk.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从 assets 读取图片; 读取失败返回 null
 */
public class AssetDrawables {

    public static Drawable load(Context context, String fileName) {
        // The stream is closed after decoding, whether it succeeds or fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new BitmapDrawable(context.getResources(), in);
        } catch (IOException e) {
            e.printStackTrace();
            // Failures such as a missing asset return null, so callers must check the result.
            return null;
        }
    }

    public static Drawable getDrawable(Context context, String fileName) {
        return load(context, fileName);
    }
}
