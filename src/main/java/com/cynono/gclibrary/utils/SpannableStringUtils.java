/*
 * Builds styled text by extending SpannableStringBuilder. Each setter attaches one span to [start,
 * end) of the current text and returns this, so calls chain. setOnClick instead appends new text
 * and covers only that text with a clickable span and a background color. Colors given as resource
 * ids are resolved through the stored Context. The builder is itself the CharSequence to show, and
 * getSpannableString takes a copy.
 */
package com.cynono.gclibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

/**
 * 带样式文字的构建器: 按 [start, end) 设置字号、颜色、粗体、删除线、图片, 追加可点击文字
 */
public class SpannableStringUtils extends SpannableStringBuilder {

    /**
     * Used to resolve color resource ids and to build ImageSpans.
     */
    private final Context context;

    public SpannableStringUtils(Context context, String text) {
        super(text);
        this.context = context;
    }

    public SpannableStringUtils addString(String text) {
        append(text);
        return this;
    }

    /**
     * 字号单位为像素
     */
    public SpannableStringUtils setTextSize(int size, int start, int end) {
        return span(new AbsoluteSizeSpan(size), start, end);
    }

    public SpannableStringUtils setColor(int colorRes, int start, int end) {
        // colorRes is a resource id, resolved now; setColor(R.color.x, 0, 2) on "北京欢迎你" colors the
        // first two characters.
        return span(new ForegroundColorSpan(color(colorRes)), start, end);
    }

    /**
     * style 为 Typeface.BOLD 等
     */
    public SpannableStringUtils setStyle(int style, int start, int end) {
        return span(new StyleSpan(style), start, end);
    }

    public SpannableStringUtils setDelLine(boolean delLine, int start, int end) {
        // False adds nothing and leaves any strikethrough already set on the range in place.
        return delLine ? span(new StrikethroughSpan(), start, end) : this;
    }

    /**
     * 用图片替换 [start, end) 的文字
     */
    public SpannableStringUtils setImage(Bitmap bitmap, int start, int end) {
        return span(new ImageSpan(context, bitmap), start, end);
    }

    /**
     * 追加可点击的文字, 点击时回调 clickId; TextView 需设置 LinkMovementMethod
     */
    public SpannableStringUtils setOnClick(String text, final int colorRes, int bgColorRes, final int clickId,
                                           final SpannableStringUtilsOnClick onClick) {
        // start is read before the append, so both spans below cover only the newly appended text.
        int start = length();
        append(text);
        span(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.onClick(clickId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link color is resolved on each draw, and the default link underline is
                // switched off.
                ds.setColor(color(colorRes));
                ds.setUnderlineText(false);
            }
        }, start, length());
        // The background span uses the same range as the clickable span.
        return span(new BackgroundColorSpan(color(bgColorRes)), start, length());
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return this;
    }

    public SpannableString getSpannableString() {
        // A separate copy; later edits to this builder do not reach it.
        return new SpannableString(this);
    }

    private SpannableStringUtils span(Object what, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range outside the
        // span.
        setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    private int color(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    public interface SpannableStringUtilsOnClick {
        void onClick(int clickId);
    }
}
