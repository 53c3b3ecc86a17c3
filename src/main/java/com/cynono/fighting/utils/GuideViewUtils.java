/*
 * Shows highlighted guide overlays on a target view, and can chain a second step when the first
 * closes. showGuideView waits for the first global layout, removes its own listener, checks a
 * stored preference flag, and calls showView only if the flag is not yet set. showView sets that
 * flag once the guide is displayed and, on dismiss, opens showView2 with the static second-step
 * fields. Those fields are shared by every caller and are filled by setSecondShow, so it must run
 * before the first guide is dismissed for the chain to happen.
 */
package com.cynono.fighting.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cynono.fighting.SharePreference;
import com.cynono.fighting.component.MutiComponentBottom;
import com.cynono.fighting.component.MutiComponentTop;
import com.cynono.gclibrary.guideview.Guide;
import com.cynono.gclibrary.guideview.GuideBuilder;

/**
 * 指引界面显示的显示控制
 */

public class GuideViewUtils {
    /**
     * Second-step settings written by setSecondShow and read when the first guide closes; they
     * keep their values until overwritten.
     */
    public static String describeSec;
    public static int resSec;
    public static View viewSec;

    /**
     * Starts false, so a lone guide closes without a follow-up until setSecondShow enables the
     * second step.
     */
    public static Boolean hasSecond = false;

    public static void showGuideView(final Activity context, final int res, final View view, final String describe, final int anchor, final int fitPosition, final int XOffset, final int YOffset) {
        // Deferring to a layout pass lets the target view have its final size and position before
        // the overlay measures it.
        context.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call so later layout passes do
                        // not show the guide again; JELLY_BEAN renamed the removal method, hence
                        // the two branches.
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
                            context.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }else {
                            context.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        Boolean hasClickMoreStation = SharePreference.getInstance(context).getHasClickMoreStation();

                        // The flag is set in onShown, so this path shows the guide only until it
                        // has been displayed once.
                        if(!hasClickMoreStation) {
                            showView(context, res, view, describe, anchor, fitPosition, XOffset, YOffset);
                        }
                    }

                });
    }


    public static void showView(final Activity context, int res, View view, String describe, int anchor, int fitPosition, int XOffset, int YOffset) {
        GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(view)
                .setFullingViewId(res)
                .setAlpha(150)
                .setHighTargetCorner(0)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)     //设置遮罩是否阻挡点击, true表示挡住，false表示不挡住
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // Marks the guide as seen when it appears rather than when it closes, so leaving
                // mid-guide still stops showGuideView from repeating it.
                SharePreference.getInstance(context).setHasClickMoreStation(true);
            }

            @Override
            public void onDismiss() {
                // Chains the second step using the static fields; with hasSecond false nothing
                // further opens.
                if (hasSecond)
                    showView2(context, resSec, viewSec, describeSec);
            }
        });

        // The caller's anchor, fit position and offsets pass straight through to the bottom text
        // component.
        builder.addComponent(new MutiComponentBottom(describe, anchor, fitPosition, XOffset, YOffset));
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(context);
    }

    /**
     * Second guide step: same overlay settings, a top-placed text component, and no follow-up on
     * dismiss; it also sets the seen flag when shown.
     */
    public static void showView2(final Activity context, int res, View view, String describe) {
        GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(view)
                .setFullingViewId(res)
                .setAlpha(150)
                .setHighTargetCorner(0)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)     //设置遮罩是否阻挡点击, true表示挡住，false表示不挡住
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                SharePreference.getInstance(context).setHasClickMoreStation(true);
            }

            @Override
            public void onDismiss() {

            }
        });

        builder.addComponent(new MutiComponentTop(describe));
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(context);
    }

    /**
     * Stores the step that the next showView dismissal will open; passing false turns chaining off
     * but leaves the old target values in place.
     */
    public static void setSecondShow(Boolean isSecond, int resSecond, View viewSecond, String describe) {
        resSec = resSecond;
        hasSecond = isSecond;
        viewSec = viewSecond;
        describeSec = describe;
    }
}
