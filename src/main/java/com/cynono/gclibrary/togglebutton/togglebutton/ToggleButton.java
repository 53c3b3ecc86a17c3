/*
 * A self-drawn switch whose state is the on field. A click flips the state, redraws and notifies
 * the listener. setToggleOn and setToggleOff change the state and redraw without notifying. The
 * default size is 50 by 30 dp.
 */
package com.cynono.gclibrary.togglebutton.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关: 点击切换并回调 onToggle, setToggleOn/Off 只改显示不回调
 */
public class ToggleButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnToggleChanged listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips and a redraw is requested before the callback, so the listener
                // already sees the new value.
                on = !on;
                invalidate();
                if (listener != null) listener.onToggle(on);
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        on = true;
        invalidate();
    }

    public void setToggleOff() {
        on = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize respects exact or bounded specs from the parent. With wrap_content at
        // density 2, the view measures 100 by 60 pixels.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(on ? 0xFF4CD964 : 0xFFDDDDDD);
        // A corner radius of half the height makes the track pill-shaped.
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and the left end when off. Its radius is 2px
        // smaller than the track's, leaving a thin ring of track colour.
        canvas.drawCircle(on ? w - r : r, r, r - 2, paint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
