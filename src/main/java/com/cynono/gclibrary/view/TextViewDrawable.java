/*
 * A TextView that sets its four compound drawables from one array of resource ids.
 */
package com.cynono.gclibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewDrawable extends TextView {

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置左、上、右、下四个图片, 0 表示不显示
     */
    public void setImage(int[] resIds) {
        // The array must hold at least four ids in left, top, right, bottom order; each is shown
        // at its intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(resIds[0], resIds[1], resIds[2], resIds[3]);
    }
}
