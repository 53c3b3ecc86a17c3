/*
 * Shared pull-to-refresh behaviour for list, grid and scroll views. Each implementing view owns a
 * Puller, passes every touch to Puller.onTouch before its own dispatch, and calls Puller.draw
 * after drawing its children. The default methods only forward settings and refresh start and
 * finish to that Puller. The Puller tracks the drag, enlarges the view's top or bottom padding to
 * open a hint area, and on release past the threshold holds that area open and calls the listener
 * until onRefreshComplete collapses it.
 */
package com.cynono.gclibrary.pulltorefresh.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 下拉刷新、上拉加载的控件(ListView、GridView、ScrollView)共同的接口, 拉动的处理在 Puller 中
 */
public interface PullToRefreshBase<T extends View> {

    /**
     * DISABLED ignores pulls, PULL_FROM_START allows only the top pull, and BOTH also allows the
     * bottom pull.
     */
    enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 只有下拉刷新的监听
     */
    interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    Puller getPuller();

    T getRefreshableView();

    default void setMode(Mode mode) {
        getPuller().mode = mode;
    }

    default void setOnRefreshListener(OnRefreshListener2<T> listener) {
        getPuller().listener = listener;
    }

    /**
     * Wraps a single-callback listener so that pull-up events are dropped. Since Puller holds one
     * listener field, this replaces any listener set before.
     */
    default void setOnRefreshListener(final OnRefreshListener<T> listener) {
        setOnRefreshListener(new OnRefreshListener2<T>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
                listener.onRefresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
            }
        });
    }

    /**
     * Opens the top area and calls onPullDownToRefresh without any gesture. It does nothing if a
     * refresh is already running.
     */
    default void setRefreshing() {
        getPuller().refresh(true);
    }

    /**
     * Has no effect unless a refresh is running. Otherwise it restores the saved padding and
     * re-enables pulling.
     */
    default void onRefreshComplete() {
        getPuller().complete();
    }

    /**
     * 在边缘继续拉动时用内边距让出提示区, 拉过 max 松手即刷新(顶部)或加载(底部)
     */
    class Puller {
        private final View view;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * slop is the platform touch slop used to recognise a pull. max is 60dp and serves both as
         * the release threshold and as the height held open while refreshing.
         */
        private final int slop, max;
        private Mode mode = Mode.PULL_FROM_START;
        private OnRefreshListener2 listener;
        private String[] labels;
        private float lastY;
        /**
         * pull is the signed offset (positive opens the top, negative the bottom); padTop and
         * padBottom are the view's own paddings saved before pulling began.
         */
        private int pull, padTop, padBottom;
        /**
         * start records the direction of the current drag, pulling is true while a drag is being
         * consumed, and refreshing stays true from refresh() until complete().
         */
        private boolean start, pulling, refreshing;

        public Puller(View view) {
            this.view = view;
            float density = view.getResources().getDisplayMetrics().density;
            slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            // For example, density 2 gives max = 120px.
            max = (int) (60 * density);
            paint.setTextSize(14 * density);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        /**
         * 顺序: 下拉、松开、刷新中, 上拉、松开、加载中
         */
        public void setLabels(String... labels) {
            this.labels = labels;
        }

        /**
         * 由控件的 dispatchTouchEvent 先调用, 返回 true 表示事件已被拉动消费
         */
        public boolean onTouch(MotionEvent e) {
            float y = e.getY();
            // lastY is reset on every down event, even while refreshing, so a later move always
            // has a fresh baseline.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = y;
            // While refreshing or disabled, every event passes through to the view untouched.
            if (refreshing || mode == Mode.DISABLED) return false;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (pulling) {
                        // The offset is half of the finger travel since the pull began, so the
                        // release threshold needs twice max; for example, 240px of travel at
                        // density 2.
                        int p = (int) (y - lastY) / 2;
                        // The offset is clamped to the starting direction, so dragging back past
                        // the start gives 0 and never opens the opposite edge.
                        setPull(start ? Math.max(p, 0) : Math.min(p, 0));
                        return true;
                    }
                    // top means the content cannot scroll further up. bottom only counts in BOTH
                    // mode.
                    boolean top = !view.canScrollVertically(-1);
                    boolean bottom = mode == Mode.BOTH && !view.canScrollVertically(1);
                    float dy = y - lastY;
                    // A pull starts once the finger has moved more than slop from lastY toward a
                    // free edge. && binds tighter than ||, so each direction is paired with its
                    // own edge test.
                    if (dy > slop && top || dy < -slop && bottom) {
                        // 取消子 View 的点击和控件自身的滚动
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        view.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        // begin saves the paddings before setPull adds to them.
                        begin();
                        pulling = true;
                        start = dy > 0;
                        // Resetting lastY makes the offset measured from this point, not from the
                        // down event.
                        lastY = y;
                        return true;
                    }
                    // When moving toward a free edge, lastY is left in place so small moves add up
                    // to the slop; for example, with a slop of 8, three 3px moves trigger a pull
                    // on the third move. Otherwise lastY follows the finger.
                    if (!(dy > 0 && top || dy < 0 && bottom)) lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // An up or cancel that ends an ordinary scroll is left to the view.
                    if (!pulling) break;
                    pulling = false;
                    // Releasing at or beyond max starts a refresh in the drag direction; a shorter
                    // pull springs back.
                    if (Math.abs(pull) >= max) refresh(start);
                    else setPull(0);
                    // The up event is consumed so the view does not treat the end of the pull as a
                    // click.
                    return true;
            }
            return false;
        }

        public void draw(Canvas canvas) {
            if (pull == 0 || labels == null) return;
            // Labels 0 to 2 belong to the top pull and 3 to 5 to the bottom pull. Within each
            // group, 2 means refreshing, 1 means past max and 0 means still pulling. For example,
            // pull = -130 with max = 120 and no refresh running gives index 3 + 1 = 4.
            int i = (pull > 0 ? 0 : 3) + (refreshing ? 2 : Math.abs(pull) >= max ? 1 : 0);
            // The text is centred in the opened strip. For the bottom pull, pull is negative, so
            // height - padBottom + pull/2 lies halfway up the added padding.
            float center = pull > 0 ? padTop + pull / 2f : view.getHeight() - padBottom + pull / 2f;
            // Adding scrollY converts the position to scrolled canvas coordinates. Subtracting
            // half of ascent plus descent centres the text vertically on that point.
            float y = view.getScrollY() + center - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(labels[i], view.getWidth() / 2f, y, paint);
        }

        private void begin() {
            // Paddings are saved only while no offset is applied; otherwise the current padding
            // already includes the pull and saving it would make the area grow each time.
            if (pull != 0) return;
            padTop = view.getPaddingTop();
            padBottom = view.getPaddingBottom();
        }

        private void setPull(int p) {
            pull = p;
            // Only one of the two extra paddings can be nonzero, because p is either positive or
            // negative.
            view.setPadding(view.getPaddingLeft(), padTop + Math.max(p, 0), view.getPaddingRight(), padBottom + Math.max(-p, 0));
            view.invalidate();
        }

        @SuppressWarnings("unchecked")
        private void refresh(boolean fromStart) {
            if (refreshing) return;
            begin();
            refreshing = true;
            // During a refresh, the area is held open at exactly max.
            setPull(fromStart ? max : -max);
            if (listener == null) return;
            // The cast works because each implementing view passes itself as the Puller's view; a
            // Puller built for any other view would fail here.
            if (fromStart) listener.onPullDownToRefresh((PullToRefreshBase) view);
            else listener.onPullUpToRefresh((PullToRefreshBase) view);
        }

        private void complete() {
            // Calling complete when no refresh is running changes nothing.
            if (!refreshing) return;
            refreshing = false;
            setPull(0);
        }
    }
}
