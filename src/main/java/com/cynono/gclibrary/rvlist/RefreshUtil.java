/*
 * Connects a JRecyclerView's SwipeRefreshLayout and RecyclerView scroll events to a single
 * IOnRefreshListener, and adds divider decorations. The loading flag blocks repeated onLoad calls
 * until completeRefreshAndLoad runs. That method also hides the refresh spinner, so callers must
 * call it after every refresh or load finishes.
 */
package com.cynono.gclibrary.rvlist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.ScrUtils;

/**
 * 给 JRecyclerView 加上下拉刷新、滑到底部加载更多和分割线
 */
public class RefreshUtil {

    private final JRecyclerView jrv;
    private final SwipeRefreshLayout refreshLayout;
    private IOnRefreshListener listener;
    /**
     * Loading is enabled by default. loading stays true from an onLoad call until
     * completeRefreshAndLoad.
     */
    private boolean loadEnabled = true, loading;

    public RefreshUtil(JRecyclerView jrv) {
        this.jrv = jrv;
        refreshLayout = jrv.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh is reported even while a load is in progress.
                if (listener != null) listener.onRefresh();
            }
        });
        jrv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向上滑到最后一项时加载下一页
                if (dy <= 0 || !loadEnabled || loading || refreshLayout.isRefreshing() || listener == null) return;
                // canScrollVertically(1) being false means the list cannot move further down, so
                // the last item is fully reached.
                if (!recyclerView.canScrollVertically(1)) {
                    // The flag is set before the callback, so further scroll events during the
                    // load do not call onLoad again.
                    loading = true;
                    listener.onLoad();
                }
            }
        });
    }

    public void setOnRefreshListener(IOnRefreshListener listener) {
        this.listener = listener;
    }

    public void enableLoad(boolean enable) {
        loadEnabled = enable;
    }

    public void enableRefresh(boolean enable) {
        // Disabling the layout turns off the swipe gesture; loading more is controlled separately
        // by enableLoad.
        refreshLayout.setEnabled(enable);
    }

    /**
     * 显示刷新圈并刷新(加载第一页)
     */
    public void showRcListRefresh2() {
        // setRefreshing(true) only shows the spinner and does not notify the layout's listener, so
        // onRefresh is called directly here.
        refreshLayout.setRefreshing(true);
        if (listener != null) listener.onRefresh();
    }

    public void completeRefreshAndLoad() {
        refreshLayout.setRefreshing(false);
        // This one call ends both a refresh and a load, letting the next scroll to the end trigger
        // onLoad again.
        loading = false;
    }

    public void setDefaultDivider() {
        // Each call adds another decoration, so calling it twice doubles the dividers.
        jrv.getRecyclerView().addItemDecoration(new DividerItemDecoration(jrv.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * 每项下方的横向分割线, 高度单位 dp
     */
    public void setHDivider(int height, int colorRes) {
        // The height is given in dp and converted to pixels once; the closures capture the result.
        final int h = ScrUtils.dpToPx(jrv.getContext(), height);
        final Paint paint = new Paint();
        paint.setColor(jrv.getResources().getColor(colorRes));
        jrv.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Space of h pixels is reserved under every item, including the last.
                outRect.set(0, 0, 0, h);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Each divider fills the reserved gap directly below a visible child, as wide
                    // as that child.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + h, paint);
                }
            }
        });
    }
}
