// Stand-in for the hongyang base-adapter ViewHolder (recyclerview): a RecyclerView holder that caches its views
// through an abslistview ViewHolder of its item view.
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Setters forward to an abslistview ViewHolder over itemView, except setBackgroundRes, which calls
 * the view directly; each returns this for chaining.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final com.zhy.adapter.abslistview.ViewHolder views;

    public ViewHolder(View itemView) {
        super(itemView);
        views = new com.zhy.adapter.abslistview.ViewHolder(itemView);
    }

    public <T extends View> T getView(int viewId) {
        return views.getView(viewId);
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        views.setText(viewId, text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        views.setVisible(viewId, visible);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        views.setImageResource(viewId, resId);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        views.setTextColorRes(viewId, colorRes);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        views.setOnClickListener(viewId, listener);
        return this;
    }
}
