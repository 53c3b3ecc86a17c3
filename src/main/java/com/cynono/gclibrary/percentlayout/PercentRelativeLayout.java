/*
 * A RelativeLayout that adds only the two-argument constructor used for XML inflation and lays out
 * exactly like its parent.
 */
package com.cynono.gclibrary.percentlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
