/*
 * A LinearLayout whose outline is a rounded rectangle with a radius of half its height, with all
 * drawing clipped to that outline.
 */
package com.cynono.gclibrary.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * 两端为半圆的 LinearLayout(背景和内容按半圆裁剪)
 */
public class CircleLinearLayout extends LinearLayout {

    public CircleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Half the height makes both short ends full half-circles: a 200×60 view gets
                // radius 30.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        // Clipping makes the background and children follow the outline, not just the shadow.
        setClipToOutline(true);
    }
}
