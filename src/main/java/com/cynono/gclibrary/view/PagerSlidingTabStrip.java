/*
 * A scrollable row of text tabs for a ViewPager. setViewPager builds one tab per title, wires each
 * tab's tap to setCurrentItem and colors the current tab. It registers no listener itself, so the
 * caller must forward the pager's scroll, select and state events to onPageScrolled,
 * onPageSelected and onPageScrollStateChanged. Scrolling stores the position and offset that
 * onDraw uses to slide the indicator between tabs and that scrollToChild uses to keep the tab
 * centered. Selection recolors the titles. The setters change colors and sizes; shouldExpand
 * applies only to tabs built afterwards.
 */
package com.cynono.gclibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * ViewPager 的标题栏: 选中标题变色, 下方指示条随页面滑动;
 * 页面事件由使用者的 OnPageChangeListener 转给 onPageScrolled 等方法
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int tabPadding;
    private ViewPager pager;
    /**
     * currentPosition follows the swipe and drives the indicator; selectedPosition is the settled
     * page and drives the title colors.
     */
    private int currentPosition, selectedPosition;
    /**
     * Fraction of the way, from 0 to 1, from currentPosition toward the next tab.
     */
    private float currentOffset;
    /**
     * Plain ARGB color values, not resource ids.
     */
    private int indicatorColor = 0xFFEE1515, underlineColor = 0x1A000000;
    private int checkedTextColor = 0xFFEE1515, unCheckedTextColor = 0xFF666666;
    /**
     * The two heights are in pixels and are set from density in the constructor;
     * indicatorMarginLeft starts at 0, so the indicator spans the full tab width.
     */
    private int indicatorHeight, underlineHeight, indicatorMarginLeft;
    /**
     * Read only while setViewPager builds the tabs.
     */
    private boolean shouldExpand = true;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower, so
        // equal-weight tabs fill it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this the scroll view's onDraw would be skipped, and neither the underline nor
        // the indicator would appear.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // At density 3: a 6px indicator, a 3px underline and 36px of side padding per tab.
        indicatorHeight = (int) (2 * density);
        underlineHeight = (int) density;
        tabPadding = (int) (12 * density);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager pager, List<String> titles) {
        this.pager = pager;
        // Clears old tabs, so calling this again rebuilds the row from the new titles.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of i for the click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 and weight 1, so each takes an equal share of the row.
            tabsContainer.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Both start at the pager's current page, so the color and indicator match before any
        // event arrives.
        currentPosition = selectedPosition = pager.getCurrentItem();
        updateTabColors();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        scrollToChild(position, positionOffset);
        invalidate();
    }

    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTabColors();
    }

    public void onPageScrollStateChanged(int state) {
        // When the swipe settles, the current tab is centered with no offset.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) scrollToChild(pager.getCurrentItem(), 0);
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        // Centers the tab, moved by offset: a tab at left 300, width 100, offset 0.5, in a 400px
        // strip scrolls to 300 + 50 - 150 = 200.
        if (tab != null) scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
    }

    private void updateTabColors() {
        // The casts hold because setViewPager adds only TextViews.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selectedPosition ? checkedTextColor : unCheckedTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // Nothing is drawn before any tabs exist.
        if (tab == null) return;
        int height = getHeight();
        paint.setColor(underlineColor);
        // The thin underline spans the whole tab row along the bottom.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Blends the edges toward the next tab: tab 0 at 0–100 and tab 1 at 100–250 with offset
        // 0.4 give 40–160.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        // The margin trims both ends of the indicator, not only the left one.
        canvas.drawRect(left + indicatorMarginLeft, height - indicatorHeight, right - indicatorMarginLeft, height, paint);
    }

    /**
     * 指示条颜色(颜色值)
     */
    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /**
     * 选中标题颜色(颜色资源 id)
     */
    public void setCheckedTextColor(int colorRes) {
        // The resource id is resolved now, and the tabs are recolored at once.
        checkedTextColor = getResources().getColor(colorRes);
        updateTabColors();
    }

    /**
     * 未选中标题颜色(颜色资源 id)
     */
    public void setUnCheckedTextColor(int colorRes) {
        unCheckedTextColor = getResources().getColor(colorRes);
        updateTabColors();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    /**
     * 指示条两端相对标题的缩进
     */
    public void setIndicatorMarginLeft(int px) {
        indicatorMarginLeft = px;
        invalidate();
    }

    /**
     * true: 标题平分宽度; false: 标题按文字宽度排列
     */
    public void setShouldExpand(boolean shouldExpand) {
        // Does not rebuild existing tabs; it takes effect at the next setViewPager.
        this.shouldExpand = shouldExpand;
    }
}
