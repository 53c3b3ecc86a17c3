/*
 * Sets duration 200 and animates alpha from 1 to 1, so the view stays fully opaque and looks
 * unchanged.
 */
package com.cynono.gclibrary.banner.anim.unselect;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.cynono.gclibrary.banner.anim.BaseAnimator;

public class NoAnimExist extends BaseAnimator{

    public NoAnimExist() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 1));
    }
}
