/*
 * Serves a fixed list of fragments to a ViewPager and labels the pages from a fixed three-entry
 * title array.
 */
package com.cynono.fighting.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynono.fighting.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 抽奖活动 pages. The tab titles follow the order the activity adds the fragments: all, underway,
 * ended.
 */
public class MineLotteryAdaper extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragmentList;
    /**
     * getPageTitle indexes this array by position, so fragmentList may hold at most three
     * fragments.
     */
    private String[] titles = {"全部", "进行中", "已结束"};

    public MineLotteryAdaper(FragmentManager fm, ArrayList<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instances are returned each time; the adapter creates none.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
