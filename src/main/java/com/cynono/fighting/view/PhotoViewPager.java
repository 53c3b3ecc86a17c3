/*
 * ViewPager for zoomable image pages that gets through the pointer-index exception raised during
 * multi-touch gestures.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片用的 ViewPager: 多指缩放时 ViewPager 取触点会越界抛 IllegalArgumentException, 此时不拦截事件
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Declining to intercept leaves the gesture to the child, such as a zoomed image, so
            // the exception does not propagate.
            return false;
        }
    }
}
