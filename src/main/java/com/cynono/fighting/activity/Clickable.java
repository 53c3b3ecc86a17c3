/*
 * ClickableSpan used inside spanned text, whose TextView needs a movement method such as
 * LinkMovementMethod for onClick to be called at all.
 */
package com.cynono.fighting.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中可点击的一段: 点击交给 listener; 不加下划线, 颜色由同段的 ForegroundColorSpan 决定
 */
public class Clickable extends ClickableSpan {

    private final View.OnClickListener listener;

    public Clickable(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link colour is not applied either; this method
        // changes only the underline flag.
        ds.setUnderlineText(false);
    }
}
