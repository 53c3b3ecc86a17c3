/*
 * Detects a double tap from the times of consecutive ACTION_DOWN events.
 */
package com.cynono.fighting.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 双击监听: 两次按下间隔在系统双击时限内时回调; 不消费事件, 单击照常生效
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    private final DoubleClickCallback callback;
    private long lastDownTime;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // lastDownTime starts at 0, so the first press only records its time. With a 300 ms
            // timeout, presses at 1000 and 1200 fire the callback.
            if (event.getEventTime() - lastDownTime < ViewConfiguration.getDoubleTapTimeout()) {
                // Reset so that a third quick press starts a new pair instead of firing again.
                lastDownTime = 0;
                callback.onDoubleClick();
            } else {
                lastDownTime = event.getEventTime();
            }
        }
        // Returning false leaves the event to the view, so clicks still work.
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
