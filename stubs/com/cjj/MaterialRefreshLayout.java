// Stand-in for the cjj MaterialRefreshLayout: a FrameLayout around a scrolling child; pulling down at the child's
// top calls onRefresh, pulling up at its bottom (when load more is on) calls onRefreshLoadMore, until finished.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener refreshListener;
    private boolean isLoadMore;
    private boolean isRefreshing;
    private boolean isLoadMoreing;
    private float mTouchY;
    private final int touchSlop;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
        isRefreshing = false;
    }

    public void finishRefreshLoadMore() {
        isLoadMoreing = false;
    }

    /** Which pull the move from mTouchY to y would be: 1 refresh, -1 load more, 0 none. */
    private int pull(float y) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null || refreshListener == null || isRefreshing || isLoadMoreing) return 0;
        if (y - mTouchY > touchSlop && !child.canScrollVertically(-1)) return 1;
        if (mTouchY - y > touchSlop && isLoadMore && !child.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) mTouchY = ev.getY();
        return ev.getAction() == MotionEvent.ACTION_MOVE && pull(ev.getY()) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            int pull = pull(e.getY());
            if (pull == 1) {
                isRefreshing = true;
                refreshListener.onRefresh(this);
            } else if (pull == -1) {
                isLoadMoreing = true;
                refreshListener.onRefreshLoadMore(this);
            }
        }
        return true;
    }
}
