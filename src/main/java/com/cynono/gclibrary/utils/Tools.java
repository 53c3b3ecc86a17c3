/*
 * Helpers for views: inflating a layout without a parent, setting rounded GradientDrawable
 * backgrounds sized in dp through ScrUtils, coloring every occurrence of keywords through
 * SpannableStringUtils, and tinting or flipping an ImageView.
 */
package com.cynono.gclibrary.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 视图工具: 加载布局、圆角背景、关键字着色、图片着色和旋转
 */
public class Tools {

    public static View inflate(Context context, int layoutId) {
        return View.inflate(context, layoutId, null);
    }

    /**
     * 圆角纯色背景, 圆角单位 dp
     */
    public static void setBgCircle(View view, int radius, int colorRes) {
        GradientDrawable bg = new GradientDrawable();
        // The radius is given in dp and converted to pixels for the view's screen.
        bg.setCornerRadius(ScrUtils.dpToPx(view.getContext(), radius));
        bg.setColor(view.getResources().getColor(colorRes));
        // Replaces whatever background the view had before.
        view.setBackground(bg);
    }

    /**
     * 圆角带边框背景, 圆角和边框宽度单位 dp
     */
    public static void setBgCircleBox(View view, int radius, int strokeWidth, int strokeColorRes, int colorRes) {
        Context context = view.getContext();
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ScrUtils.dpToPx(context, radius));
        bg.setStroke(ScrUtils.dpToPx(context, strokeWidth), context.getResources().getColor(strokeColorRes));
        bg.setColor(context.getResources().getColor(colorRes));
        view.setBackground(bg);
    }

    /**
     * 把 text 中出现的每个关键字设为 colorRes 的颜色
     */
    public static SpannableStringUtils setKeyWordColor(Context context, int colorRes, String[] keyWords, String text) {
        SpannableStringUtils ssu = new SpannableStringUtils(context, text);
        for (String key : keyWords) {
            // The search resumes after each match, so overlapping matches are skipped: "aa" in
            // "aaa" colors only 0 to 2. An empty key is skipped, since it would match at index 0
            // forever.
            for (int i = text.indexOf(key); key.length() > 0 && i >= 0; i = text.indexOf(key, i + key.length())) {
                ssu.setColor(colorRes, i, i + key.length());
            }
        }
        return ssu;
    }

    public static SpannableStringUtils setKeyWordColor(Context context, int colorRes, String keyWord, String text) {
        return setKeyWordColor(context, colorRes, new String[]{keyWord}, text);
    }

    public static void setColorFilter(ImageView imageView, int color) {
        // Takes a color value, not a resource id as the background helpers do.
        imageView.setColorFilter(color);
    }

    /**
     * rotate 为 true 时图片旋转 180 度, 否则复原
     */
    public static void imageViewRotation(ImageView imageView, boolean rotate) {
        // Sets an absolute angle rather than toggling, so calling it twice with true stays at 180.
        imageView.setRotation(rotate ? 180 : 0);
    }
}
