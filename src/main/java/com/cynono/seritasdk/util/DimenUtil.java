/*
 * Scales sizes from a 750-wide design to this screen's width, and converts pixels to sp.
 */
package com.cynono.seritasdk.util;

import android.content.Context;

/**
 * 尺寸换算: 设计稿宽 750, 按屏幕宽度等比换算成像素
 */
public class DimenUtil {
    private static final float DESIGN_WIDTH = 750f;

    public static float toPx(Context context, float designPx) {
        // On a 1080px-wide screen, 100 design units become 100 × 1080 / 750 = 144px.
        return designPx * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public static float dpToPx(Context context, float designPx) {
        return toPx(context, designPx);
    }

    /**
     * 像素转 sp(TextView.setTextSize 使用 sp)
     */
    public static float toSp(Context context, float px) {
        // Divides by scaledDensity, so the user's font-size setting is taken into account.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
