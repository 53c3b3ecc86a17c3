/*
 * Supplies the page views and captions for a banner of Carousel items on top of
 * BaseIndicatorBanner. onCreateItemView builds one ImageView per position, sized to the screen
 * width, and loads the item's image into it. onTitleSlect writes that item's title into the given
 * TextView. Both read the inherited list and do nothing for positions past its end.
 */
package com.cynono.fighting.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Carousel;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.banner.widget.Banner.BaseIndicatorBanner;

public class SimpleImageBanner extends BaseIndicatorBanner<Carousel, SimpleImageBanner> {
    /**
     * Kept so each item's ImageView is created and loaded with the banner's own context.
     */
    private Context context;
    private ColorDrawable colorDrawable;

    public SimpleImageBanner(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorDrawable = new ColorDrawable(Color.parseColor("#555555"));
        this.context = context;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

        // A position at or past list.size() leaves the TextView untouched.
        if (position < list.size()) {
            Carousel carousel = list.get(position);

            // An empty or missing title is skipped, so the TextView keeps whatever text it showed
            // before.
            if(!Tools.isStrEmpty(carousel.title)){
                tv.setText(carousel.title);
            }
        }
    }

    @Override
    public View onCreateItemView(int position) {
        // Stays null when position is at or past list.size(), and that null is what gets returned.
        View inflate = null;
        if (position < list.size()) {
            Carousel carousel = list.get(position);
            ImageView imageView = new ImageView(context);
            // 640:360 aspect ratio across the full screen width
            int width = dm.widthPixels;
            // Example: with dm.widthPixels 1080, height is 360 * 1080 / 640 = 607.5, truncated to
            // 607 by the int cast.
            int height = (int) (360 * width * 1.0f / 640);
            // FIT_XY stretches the picture to exactly width by height, whatever the image's own
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            // R.mipmap.carousel_bg is passed to GlideUtils.loadImage along with the item's image.
            GlideUtils.loadImage(context, carousel.image, imageView, R.mipmap.carousel_bg);
            inflate = imageView;
        }
        return inflate;
    }
}
