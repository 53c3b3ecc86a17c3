/*
 * ViewPager whose one-argument setCurrentItem jumps straight to the page without the scroll
 * animation.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 代码(如 TabLayout)切换页面时不做平滑滚动动画的 ViewPager
 */
public class NoSmallScrollViewPager extends ViewPager {

    public NoSmallScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Callers of the two-argument overload can still choose a smooth scroll.
        super.setCurrentItem(item, false);
    }
}
