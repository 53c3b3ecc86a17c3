/*
 * Callbacks used by RefreshUtil: onRefresh for a swipe-down or programmatic refresh, and onLoad
 * when scrolling reaches the end of the list.
 */
package com.cynono.gclibrary.rvlist;

/**
 * 下拉刷新、滑到底部加载更多的回调
 */
public interface IOnRefreshListener {
    void onRefresh();

    void onLoad();
}
