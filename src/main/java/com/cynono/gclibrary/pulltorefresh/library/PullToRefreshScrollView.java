/*
 * A ScrollView with pull-to-refresh: it owns a Puller bound to itself, routes touches through it
 * first, and draws its hint after the scrolled content.
 */
package com.cynono.gclibrary.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends ScrollView implements PullToRefreshBase<ScrollView> {

    private final Puller puller = new Puller(this);

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Puller getPuller() {
        return puller;
    }

    @Override
    public ScrollView getRefreshableView() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the Puller consumes an event, the ScrollView's own scrolling is skipped.
        return puller.onTouch(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The Puller adds the scroll offset itself, so its text lands in the visible padding area.
        super.dispatchDraw(canvas);
        puller.draw(canvas);
    }
}
