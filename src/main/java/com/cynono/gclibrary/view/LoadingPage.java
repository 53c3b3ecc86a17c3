/*
 * An abstract FrameLayout that stacks four full-size children (spinner, error text, empty text and
 * the subclass's success view) and shows only the one matching state. Subclasses supply the
 * success view and load. Whoever changes state must call showPage to switch views. Tapping the
 * error or empty view goes back to loading and calls load again.
 */
package com.cynono.gclibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 通用加载页: 按 state 显示加载中、加载失败、无数据或内容;
 * 失败、无数据页点击后回到加载中并重新 load()
 */
public abstract class LoadingPage extends FrameLayout {

    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_SUCCESS = 4;

    /**
     * Read only by showPage; changing it shows nothing until showPage is called.
     */
    public int state = STATE_LOADING;
    private final View loadingView, errorView, emptyView, successView;

    public LoadingPage(Context context) {
        super(context);
        loadingView = center(new ProgressBar(context));
        errorView = center(label(context, "加载失败，点击重试"));
        emptyView = center(label(context, "暂无数据，点击刷新"));
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // State and views switch before load runs, so the spinner is visible while it
                // loads.
                state = STATE_LOADING;
                showPage();
                load();
            }
        };
        errorView.setOnClickListener(reload);
        emptyView.setOnClickListener(reload);
        // Called from this superclass constructor, before the subclass's own field initializers
        // have run, so createSuccessView must not depend on them.
        successView = createSuccessView();
        // A null success view is allowed; showPage then skips it, and the success state shows
        // nothing.
        if (successView != null) addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts on the spinner; load is not called here.
        showPage();
    }

    private View center(View view) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Each wrapper is added to this page as it is made, so the children stack as loading,
        // error, empty, then success on top.
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return frame;
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        return tv;
    }

    /**
     * 按当前 state 切换显示
     */
    public void showPage() {
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        if (successView != null) successView.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
    }

    public abstract View createSuccessView();

    protected abstract void load();
}
