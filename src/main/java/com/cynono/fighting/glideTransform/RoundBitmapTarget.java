/*
 * Glide ImageView target that shows loaded bitmaps with rounded corners. Decoded bitmaps arrive in
 * setResource. Drawables passed to setDrawable are unwrapped when they are BitmapDrawables. Both
 * paths end in bindCircleBitmapToImageView, which wraps the bitmap in a RoundedBitmapDrawable and
 * sets it on the view. Any other kind of drawable is shown unchanged, without rounding.
 */
package com.cynono.fighting.glideTransform;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.cynono.fighting.BuddhismApp;
import com.cynono.gclibrary.utils.ScrUtils;

/**
 * 修改图片的圆角
 *
 */

public class RoundBitmapTarget extends ImageViewTarget<Bitmap> {

    /**
     * 修改图片的圆角
     */
    public RoundBitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        bindCircleBitmapToImageView(resource);
    }

    /**
     * BitmapDrawable 取出位图后做圆角处理，其他 Drawable 直接显示
     */
    @Override
    public void setDrawable(Drawable drawable) {
        // Only BitmapDrawables expose a bitmap to round, so every other drawable type falls
        // through to plain display.
        if (drawable instanceof BitmapDrawable) {
            Bitmap result = ((BitmapDrawable) drawable).getBitmap();
            bindCircleBitmapToImageView(result);
        } else {
            // 非位图，直接显示
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Drawable 圆角效果
     */
    private void bindCircleBitmapToImageView(Bitmap result) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), result);
        // The 8 dp radius is converted to pixels by ScrUtils using the application instance rather
        // than the view's context.
        circularBitmapDrawable.setCornerRadius(ScrUtils.dpToPx(BuddhismApp.getInstance(), 8.0F));
        view.setImageDrawable(circularBitmapDrawable);
    }

}
