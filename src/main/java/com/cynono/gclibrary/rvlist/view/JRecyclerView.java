/*
 * A FrameLayout that stacks a SwipeRefreshLayout wrapping a RecyclerView and an EmptyView that
 * starts hidden. setAdapter registers an observer that shows the EmptyView whenever the adapter
 * has no items. RefreshUtil reaches the inner views through the getters.
 */
package com.cynono.gclibrary.rvlist.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可下拉刷新的 RecyclerView, 数据为空时显示 EmptyView; 刷新和加载更多由 RefreshUtil 控制
 */
public class JRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final EmptyView emptyView;

    public JRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The default is a vertical linear list; setGridLayout replaces it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView);
        emptyView = new EmptyView(context);
        emptyView.setVisibility(GONE);
        addView(refreshLayout);
        // The EmptyView is added last, so it draws over the list when visible.
        addView(emptyView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // 只在数据变化后判断是否为空, 首次加载过程中不显示空视图
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A count of zero shows the EmptyView and any other count hides it.
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Inserts and removes change the item count, so they reuse the same check. Moves
                // and range changes keep the count and are not overridden.
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    public GridLayoutManager setGridLayout(int spanCount) {
        // The manager is returned so the caller can configure it further, for example with span
        // sizes.
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(manager);
        return manager;
    }

    public void scrollToTop() {
        // Jumps to the first item without animation.
        recyclerView.scrollToPosition(0);
    }
}
