/*
 * Auto-advancing banner built on an internal ViewPager. Callers set the items with setSource.
 * startScroll then asks the subclass for one view per item, wraps the views in an adapter, shows
 * page 0 and schedules a Runnable that moves one page forward every 5 seconds, wrapping from the
 * last page to the first. The timer is cancelled on detach, rescheduled on attach and runs only
 * when there is more than one page. Page changes go through onPageChanged, so subclasses can
 * update the title and other decorations.
 */
package com.cynono.gclibrary.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynono.gclibrary.view.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: setSource 给数据, startScroll 生成各页并每 5 秒翻页; 底部一栏显示当前页标题
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    private static final long PERIOD = 5000;
    /**
     * Starts empty, so startScroll called before setSource builds no pages.
     */
    protected List<E> list = new ArrayList<>();
    protected DisplayMetrics dm;
    /**
     * Protected so subclasses can add views beside the title.
     */
    protected final LinearLayout llBottom;
    private final ViewPager vp;
    private final TextView tvTitle;
    private OnItemClickL onItemClickL;
    /**
     * Reposts itself on each run, so a single post keeps the banner cycling until removeCallbacks
     * is called.
     */
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the index: with 3 pages, page 2 goes to 0.
            vp.setCurrentItem((vp.getCurrentItem() + 1) % vp.getAdapter().getCount());
            postDelayed(this, PERIOD);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dm = context.getResources().getDisplayMetrics();
        vp = new ViewPager(context);
        // The pager is added first so the bottom bar, added later, draws on top of it.
        addView(vp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llBottom = new LinearLayout(context);
        llBottom.setGravity(Gravity.CENTER_VERTICAL);
        llBottom.setBackgroundColor(0x44000000);
        int pad = (int) (10 * dm.density);
        llBottom.setPadding(pad, pad / 2, pad, pad / 2);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 makes the title take the space left over by sibling views such as
        // indicators.
        llBottom.addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(llBottom, params);
        // User swipes and timed scrolls both report through onPageChanged.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        this.list = list;
        return (T) this;
    }

    public void startScroll() {
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each click listener needs its own final copy of the index.
            final int position = i;
            View view = onCreateItemView(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) onItemClickL.onItemClick(position);
                }
            });
            views.add(view);
        }
        vp.setAdapter(new ViewListPagerAdapter(views));
        // Called directly so the title and decorations show page 0 right away.
        onPageChanged(0);
        schedule();
    }

    private void schedule() {
        // Removing first keeps at most one post pending, so repeated startScroll or attach calls
        // do not speed up the cycle.
        removeCallbacks(scroll);
        // The null check covers attaching before startScroll has run, and a single page never
        // scrolls.
        if (vp.getAdapter() != null && vp.getAdapter().getCount() > 1) postDelayed(scroll, PERIOD);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable so a detached banner stops posting.
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }

    protected void onPageChanged(int position) {
        onTitleSlect(tvTitle, position);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public abstract View onCreateItemView(int position);

    /**
     * The subclass puts the title for the given page into tv.
     */
    public abstract void onTitleSlect(TextView tv, int position);

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
