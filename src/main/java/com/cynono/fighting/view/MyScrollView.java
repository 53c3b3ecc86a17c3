/*
 * ScrollView that forwards every scroll-position change to an optional listener set through
 * setOnScrollChanged.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class MyScrollView extends ScrollView {

    private OnScrollChanged onScrollChanged;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the view behaves as a plain ScrollView.
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        /**
         * l and t are the new horizontal and vertical offsets, and oldl and oldt are the previous
         * ones.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
