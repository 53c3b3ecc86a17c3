/*
 * Lists the animation effects a text view can be set to use.
 */
package com.cynono.gclibrary.htextview;

/**
 * @hide 字体的动画特效
 */
public enum  HTextViewType {
  SCALE,
  EVAPORATE,
  FALL,
  PIXELATE,
  ANVIL,
  SPARKLE,
  LINE,
  TYPER,
  RAINBOW 		//彩虹
}
