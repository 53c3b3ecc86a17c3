/*
 * Sets Chinese hint labels on a pull-to-refresh view's Puller, in the order setLabels expects:
 * three pull-down states, then three pull-up states.
 */
package com.cynono.gclibrary.pulltorefresh.internal;

import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;

public class Utils {

    /**
     * 设置下拉、上拉的提示文字
     */
    public static void initIndicator(PullToRefreshBase<?> view) {
        view.getPuller().setLabels("下拉刷新", "松开刷新", "正在刷新...", "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
