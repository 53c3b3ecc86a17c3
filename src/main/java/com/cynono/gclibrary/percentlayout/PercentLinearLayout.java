/*
 * A LinearLayout that adds only the two-argument constructor used for XML inflation and lays out
 * exactly like its parent.
 */
package com.cynono.gclibrary.percentlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
