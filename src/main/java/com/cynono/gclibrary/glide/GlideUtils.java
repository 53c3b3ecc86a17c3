/*
 * Loads an image from a URL into an ImageView with Glide, showing defaultRes while loading and
 * when the load fails. The circle variant decodes the image as a bitmap and displays it as a
 * circular drawable.
 */
package com.cynono.gclibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 加载网络图片, 加载中和失败时显示 defaultRes
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadImageCircle(final Context context, String url, final ImageView imageView, int defaultRes) {
        // asBitmap makes the target receive a Bitmap, and centerCrop fills the view's size before
        // the image is rounded.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(defaultRes).error(defaultRes)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setResource is overridden so the decoded bitmap is wrapped in a
                        // RoundedBitmapDrawable marked circular instead of being set directly. The
                        // captured context supplies resources for pixel density.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
