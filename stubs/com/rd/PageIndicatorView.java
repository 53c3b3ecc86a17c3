// Stand-in for the romandanylyk PageIndicatorView: one dot per page of its ViewPager, the current one highlighted.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private ViewPager viewPager;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    // The dots are laid out in a row, the only orientation the code asks for.
    public void setOrientation(Orientation orientation) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? 0xffffffff : 0x88ffffff);
            canvas.drawCircle(getPaddingLeft() + radius * (1 + 4 * i), getHeight() / 2f, radius, paint);
        }
    }
}
