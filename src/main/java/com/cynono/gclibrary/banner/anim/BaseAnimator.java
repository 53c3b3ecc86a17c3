/*
 * Base for indicator animations: each subclass adds its animators to the shared animatorSet, with
 * duration at 500 ms unless the subclass changes it.
 */
package com.cynono.gclibrary.banner.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * 轮播指示器的动画: 子类把动画加入 animatorSet
 */
public abstract class BaseAnimator {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);
}
