/*
 * Describes content laid out on a guide overlay: the view it inflates, the side of the target it
 * anchors to, its alignment there, and x and y offsets.
 */
package com.cynono.gclibrary.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 *
 * 对遮罩内容布局添加SubComponent
 */

public interface Component {
    // layout方向
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    // 设定component适合放置的位置
    int FIT_START = 16;
    int FIT_END = 48;
    int FIT_CENTER = 32;

    /**
     * Highlight shape codes, kept apart from the anchor and fit values.
     */
    int CIRCLE = 1;
    int ROUNDRECT = 0;
    View getView(LayoutInflater inflater);
    int getAnchor();
    int getFitPosition();
    int getXOffset();
    int getYOffset();
}
