/*
 * A CircleLinearLayout with a setter for a plain background color.
 */
package com.cynono.gclibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 两端为半圆、可换底色的 LinearLayout
 */
public class TwoCircleLinearLayout extends CircleLinearLayout {

    public TwoCircleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        // The flat color replaces the background, and the inherited outline clipping still rounds
        // its ends.
        setBackgroundColor(color);
    }
}
