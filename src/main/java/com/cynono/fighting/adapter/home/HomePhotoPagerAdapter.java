/*
 * Feeds a ViewPager with one ImageView per image URL; instantiateItem creates each page and
 * destroyItem removes it. Each page serves as both the view and the key object. Taps go to a
 * single optional listener set after construction; when no listener is set, taps are consumed and
 * dropped.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynono.fighting.R;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * One full-size image per page. A tap reports the view and the tap point as fractions of its size.
 */
public class HomePhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> images;
    private OnPhotoTapclickListener onPhotoTapclickListener;

    public interface OnPhotoTapclickListener {
        void onPhotoTapclick(View view, float x, float y);
    }

    public HomePhotoPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnPhotoTapclickListener(OnPhotoTapclickListener onPhotoTapclickListener) {
        this.onPhotoTapclickListener = onPhotoTapclickListener;
    }

    @Override
    public int getCount() {
        // A null image list counts as no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Tools.loadImage(images.get(position), iv, R.mipmap.shop_default);
        // The pager cancels the touch when it takes a swipe, so ACTION_UP arrives only for taps.
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && onPhotoTapclickListener != null) {
                    // Coordinates are divided by the view's size, so a tap in the centre reports
                    // 0.5 and 0.5.
                    onPhotoTapclickListener.onPhotoTapclick(v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
                }
                // Returning true consumes every event of the gesture, including ACTION_DOWN, which
                // the view needs in order to receive the later ACTION_UP.
                return true;
            }
        });
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }
}
