/*
 * A LinearLayout that paints a pill-shaped fill behind its children in one colour read from XML.
 * The colour comes from index 0 of the linearlayout_bg styleable and defaults to fully
 * transparent. onSizeChanged stores the size, and onDraw draws a rounded rectangle over the whole
 * view.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cynono.gclibrary.R;

/**
 * Description：带颜色背景的圆角 View
 */
public class TestLinearLayout extends LinearLayout {

    private Paint paint;
    private float s = 0, radius, width, height;
    private int color;
    private static final int DEFAULT_BORDER_COLOR = 0x00000000;

    public TestLinearLayout(Context context) {
        this(context, null);
    }

    public TestLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.linearlayout_bg, defStyleAttr, 0);
        color = a.getColor(0, DEFAULT_BORDER_COLOR);
        a.recycle();
        init();


    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Setting a background makes the framework call onDraw for this layout, which a
        // LinearLayout otherwise skips.
        setBackgroundColor(getResources().getColor(com.cynono.fighting.R.color.transparent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius is half the height, so the ends are semicircles: a 200 by 60 view gets
        // radius 30.
        radius = height / 2;
        RectF oval = new RectF(0, 0, width, height);// 设置个新的长方形
        canvas.drawRoundRect(oval, radius, radius, paint);//第二个参数是x半径，第三个参数是y半径
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

}
