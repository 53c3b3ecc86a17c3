package com.cynono.fighting.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynono.fighting.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of HomeCertificateActivity, one per fragment in list order, with the tab titles.
 */
public class HomeCertificateAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private String[] titles;

    public HomeCertificateAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        this(fm, fragments, new String[]{"荣誉证书", "项目证书"});
    }

    protected HomeCertificateAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
