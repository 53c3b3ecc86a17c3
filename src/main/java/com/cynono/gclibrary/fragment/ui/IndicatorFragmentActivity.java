/*
 * Builds a screen made of a title bar, a tab strip and a swipeable ViewPager of fragments. In
 * onCreate the subclass fills the shared tabs list through supplyTabs, and each TabInfo becomes
 * one fragment instance and one title for the pager adapter. Page-change events from the pager are
 * forwarded to the tab strip so the indicator follows the swipe. After the subclass hooks initView
 * and setOnclick have run, the pager jumps to the tab id that supplyTabs returned. The left title
 * view closes the activity.
 */
package com.cynono.gclibrary.fragment.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cynono.gclibrary.R;
import com.cynono.gclibrary.view.BaseViewPagerAdatper;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏 + 标题指示条 + 可滑动 Fragment 页面; 子类在 supplyTabs 中给出各页
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity {

    protected Context mContext;
    protected TextView tvLeft, tvTitle, tvRight;
    private ViewPager pager;
    private final List<TabInfo> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.gc_activity_indicator);
        tvLeft = (TextView) findViewById(R.id.gc_tv_left);
        tvTitle = (TextView) findViewById(R.id.gc_tv_title);
        tvRight = (TextView) findViewById(R.id.gc_tv_right);
        pager = (ViewPager) findViewById(R.id.gc_pager);
        final PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.gc_tabs);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order in which the subclass adds tabs becomes the page order. The return value is a
        // tab id, not a page index, and navigate resolves it to an index.
        int current = supplyTabs(tabs);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (TabInfo tab : tabs) {
            // Fragment.instantiate creates each page by class name, so every tab class needs a
            // public no-argument constructor.
            fragments.add(Fragment.instantiate(this, tab.clss.getName()));
            titles.add(tab.name);
        }
        pager.setAdapter(new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles));
        // The limit is set to the number of tabs, so every page stays retained once it has been
        // created instead of being destroyed when the user swipes away.
        pager.setOffscreenPageLimit(tabs.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabStrip.onPageScrollStateChanged(state);
            }
        });
        // The strip gets the same titles list as the adapter, so tab labels and pages line up by
        // index.
        tabStrip.setViewPager(pager, titles);
        initView();
        setOnclick();
        // This runs last so that the adapter and the subclass views already exist. If no tab
        // carries the returned id, the pager stays on page 0.
        navigate(current);
    }

    /**
     * 切换到 id 为 tabId 的页
     */
    public void navigate(int tabId) {
        // This is a linear search by id, not by position. If no tab matches, nothing changes; if
        // several tabs share the id, the last match wins. The switch happens without the
        // smooth-scroll animation.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).id == tabId) pager.setCurrentItem(i, false);
        }
    }

    /**
     * 加入各页, 返回首先显示的页 id
     */
    protected abstract int supplyTabs(List<TabInfo> tabs);

    protected abstract void initView();

    protected void setOnclick() {
    }

    /**
     * Describes one page: id is the key used by navigate, name is the tab title, and clss is the
     * fragment class to instantiate.
     */
    public static class TabInfo {
        private final int id;
        private final String name;
        private final Class<?> clss;

        public TabInfo(int id, String name, Class<?> clss) {
            this.id = id;
            this.name = name;
            this.clss = clss;
        }
    }
}
