/*
 * Adds a row of dot indicators to the banner's bottom bar. startScroll rebuilds one dot per item
 * before the base class builds the pages. Each page change repaints every dot: solid white for the
 * current page, translucent white for the rest.
 */
package com.cynono.gclibrary.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cynono.gclibrary.banner.widget.Banner.base.BaseBanner;

/**
 * 底栏右侧带圆点指示器的轮播图, 当前页的点为白色
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {

    private final LinearLayout llIndicators;

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        llIndicators = new LinearLayout(context);
        // Added after the title, and the title takes all remaining weight, so the dots sit at the
        // right end of the bar.
        llBottom.addView(llIndicators);
    }

    @Override
    public void startScroll() {
        llIndicators.removeAllViews();
        // Each dot is 6 dp square with a 6 dp left gap, so at density 2 that is 12 px each.
        int size = (int) (6 * dm.density);
        for (int i = 0; i < list.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            llIndicators.addView(new View(getContext()), params);
        }
        // The dots must exist before super.startScroll runs, because it calls onPageChanged(0),
        // which colours them.
        super.startScroll();
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // Loops over the children, not the list, so it colours only dots that already exist.
        for (int i = 0; i < llIndicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            llIndicators.getChildAt(i).setBackground(dot);
        }
    }
}
