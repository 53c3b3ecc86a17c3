/*
 * Contract for an HTextView text effect: init receives the view and its attributes, onDraw paints,
 * and animateText and reset take new text.
 */
package com.cynono.gclibrary.htextview.animatetext;

import android.graphics.Canvas;
import android.util.AttributeSet;

import com.cynono.gclibrary.htextview.HTextView;

/**
 * @hide 字体的基本处理操作方法
 */

public interface IHText {
  void init(HTextView textView, AttributeSet attrs, int defStyle);
  void onDraw(Canvas canvas);
  void animateText(CharSequence text);
  void reset(CharSequence text);
}
