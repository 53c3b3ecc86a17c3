/*
 * A ListView with pull-to-refresh: it owns a Puller bound to itself, lets it intercept touches
 * before normal dispatch, and paints its hint over the rows. An empty, non-selectable header is
 * added at construction.
 */
package com.cynono.gclibrary.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {

    private final Puller puller = new Puller(this);

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 第 0 行留给下拉头, 列表项的位置从 1 开始
        addHeaderView(new View(context), null, false);
        // No divider is drawn under the empty header row.
        setHeaderDividersEnabled(false);
    }

    @Override
    public Puller getPuller() {
        return puller;
    }

    @Override
    public ListView getRefreshableView() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the Puller consumes an event, the list never receives it, so it neither scrolls nor
        // fires item clicks during a pull.
        return puller.onTouch(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The hint is drawn after the rows so it stays visible above them.
        super.dispatchDraw(canvas);
        puller.draw(canvas);
    }
}
