/*
 * Rotates a view from 0 to 180 degrees within the inherited animator set, with the duration field
 * set to 200.
 */
package com.cynono.gclibrary.banner.anim.select;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.cynono.gclibrary.banner.anim.BaseAnimator;

public class RotateEnter extends BaseAnimator{

    public RotateEnter() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotation", 0, 180));
    }
}
