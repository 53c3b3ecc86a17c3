/*
 * Builds pressed/normal background selectors in code from two rounded solid-color shapes.
 */
package com.cynono.fighting.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代码生成的圆角背景
 */
public class DrawableUtils {

    /**
     * 按下时显示 pressedColor, 平时显示 normalColor, 圆角半径 radius(px)
     */
    public static StateListDrawable getSelector(int normalColor, int pressedColor, int radius) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, getShape(pressedColor, radius));
        // The empty state set matches every state, and a StateListDrawable uses its first match,
        // so this default must come after the pressed entry.
        selector.addState(new int[]{}, getShape(normalColor, radius));
        return selector;
    }

    private static GradientDrawable getShape(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }
}
