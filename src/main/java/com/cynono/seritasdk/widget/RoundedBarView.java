/*
 * A LinearLayout that paints its full bounds as a rounded rectangle whose corner radius is half
 * its height, giving semicircular ends, in a color that can be changed at runtime.
 */
package com.cynono.seritasdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that draws a pill-shaped background in a single color.
 */
public class RoundedBarView extends LinearLayout{
    private Paint paint;
    private int color= Color.parseColor("#ffa800");
    private float width;
    private float height;
    private float radius;

    public RoundedBarView(Context context) {
        this(context,null);
    }

    public RoundedBarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundedBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Setting any background, even a transparent one, makes the layout run onDraw, which a
        // LinearLayout otherwise skips.
        setBackgroundColor(0x00000000);
    }
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        // onDraw runs before the children are drawn, so the bar sits behind them. width and height
        // stay 0 until the first size change, so nothing shows before layout.
        canvas.drawRoundRect(new RectF(0,0,width,height),radius,radius,paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
        // For example, a height of 40 gives a radius of 20.
        radius = height * 1.0f / 2;
    }
}
