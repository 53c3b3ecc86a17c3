/*
 * Adds a load that hands back the Bitmap on top of the library GlideUtils. The library's static
 * helpers stay reachable through this subclass.
 */
package com.cynono.fighting.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载: loadImage、loadImageCircle 与 gclibrary 的相同, 另可取得加载好的 Bitmap
 */
public class GlideUtils extends com.cynono.gclibrary.glide.GlideUtils {

    public static void loadImage(Context context, String url, final GildeSuccess gildeSuccess) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Only the success method is overridden, so a failed load never calls gildeSuccess
                // and the caller gets no signal.
                gildeSuccess.getGildeBitmap(resource);
            }
        });
    }

    public interface GildeSuccess {
        void getGildeBitmap(Bitmap bitmap);
    }
}
