// Stand-in for the youth banner 1.4 Banner: a ViewPager of images shown through the given ImageLoader, with a
// dot indicator, optional auto play, and clicks reported to the OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<?> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener pageListener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                // The last page wraps straight back to page 0, unlike the library, which pages
                // through an extra copy at each end so auto play keeps moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /**
     * Any style other than CIRCLE_INDICATOR just hides the dots here; the library's number and
     * title styles are not drawn.
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    // Titles show only in the title styles, which the code does not use.
    public Banner setBannerTitles(List<String> titles) {
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    // The code only asks for CENTER, where the dots always are.
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    // As the looping banner does, pages are reported counted from 1, and the first page is reported when shown.
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener onPageChangeListener) {
        pageListener = onPageChangeListener;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChangeListener.onPageSelected(position + 1);
            }
        });
    }

    public void update(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        start();
    }

    public Banner start() {
        imageViews.clear();
        indicator.removeAllViews();
        indicator.setVisibility(bannerStyle == BannerConfig.CIRCLE_INDICATOR && imageUrls.size() > 1 ? VISIBLE : GONE);
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            imageViews.add(imageView);
            View point = new View(getContext());
            GradientDrawable selected = new GradientDrawable(), normal = new GradientDrawable();
            selected.setShape(GradientDrawable.OVAL);
            selected.setColor(0xffffffff);
            normal.setShape(GradientDrawable.OVAL);
            normal.setColor(0x88ffffff);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, selected);
            background.addState(new int[0], normal);
            point.setBackground(background);
            point.setSelected(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.setMargins(dot / 2, dot, dot / 2, dot);
            indicator.addView(point, params);
        }
        // A plain adapter with exactly one page per image, so the user cannot swipe past either
        // end as in the library's looping banner.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (pageListener != null && !imageViews.isEmpty()) pageListener.onPageSelected(1);
        startAutoPlay();
        return this;
    }

    /**
     * Touches don't pause auto play here, while the library stops it when a finger goes down and
     * restarts it on release.
     */
    public void startAutoPlay() {
        removeCallbacks(task);
        if (isAutoPlay) postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(task);
    }
}
