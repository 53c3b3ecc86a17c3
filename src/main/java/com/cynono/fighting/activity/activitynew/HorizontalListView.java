/*
 * AdapterView that places every adapter item side by side at the view's full height and lets the
 * user drag the row sideways. A GestureDetector, fed each event from dispatchTouchEvent, scrolls
 * within the content width and maps taps to the child under the finger. The DataSetObserver drops
 * all children and resets the scroll on each data change, and the next onLayout builds one view
 * per item again, each from getView with a null convertView. Selection is not supported.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列、可左右拖动的列表: 条目由 adapter 提供, 从左到右排成一行, 点按条目回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Sum of the children's measured widths at the last layout; it is the upper bound for
     * scrolling.
     */
    private int contentWidth;
    private final GestureDetector detector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // With no children left, the next onLayout rebuilds every item from the adapter, and
            // the row scrolls back to its start.
            removeAllViewsInLayout();
            scrollTo(0, 0);
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector only delivers later scroll and tap events when the down event is
                // claimed.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // A mostly horizontal drag stops parents such as a vertical list or a pager
                    // from taking over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the finger's movement since the previous event, positive when
                // moving left, and the new offset is clamped to 0..contentWidth-width. Example:
                // contentWidth 1000, width 400, scrollX 550 and distanceX 80 give min(630, 600) =
                // 600. When the content is narrower than the view the upper bound is negative, and
                // max keeps the offset at 0.
                int x = Math.max(0, Math.min(getScrollX() + (int) distanceX, contentWidth - getWidth()));
                scrollTo(x, 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).getHitRect(rect);
                    // Hit rects are in content coordinates, so the touch x is shifted by the
                    // scroll offset; the child index equals the adapter position because all
                    // children are added in adapter order.
                    if (rect.contains((int) e.getX() + getScrollX(), (int) e.getY())) {
                        performItemClick(getChildAt(i), i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Called directly so a new or removed adapter rebuilds the children even though the
        // adapter signalled no change.
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (getChildCount() == 0) {
            // Children are created only when none exist, so a plain relayout reuses them and only
            // a data change or a new adapter rebuilds them.
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params == null ? generateDefaultLayoutParams() : params, true);
            }
        }
        int height = bottom - top;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is unconstrained so each item takes its natural width, and height is forced to
            // the view's height; items are placed left to right from x = 0.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(contentWidth, 0, contentWidth + child.getMeasuredWidth(), height);
            contentWidth += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = detector.onTouchEvent(ev);
        // The detector sees every event before the children; super still dispatches to them, and
        // the event counts as handled if either side handles it.
        return super.dispatchTouchEvent(ev) || handled;
    }
}
