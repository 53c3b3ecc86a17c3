/*
 * Hosts three lottery fragments in a pager linked to a tab strip, under a title bar whose back
 * layout closes the screen. initView sets the title texts. initData builds the fragment list in
 * tab order: all, underway, ended. It then hands the list to the MineLotteryAdaper and links the
 * tabs to the pager.
 */
package com.cynono.fighting.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineLotteryAdaper;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.fragment.MineLotteryAllFragment;
import com.cynono.fighting.fragment.MineLotteryEndFragment;
import com.cynono.fighting.fragment.MineLotteryUnderwayFragment;
import com.cynono.fighting.view.NoSmallScrollViewPager;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;

public class MineLotteryActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    TabLayout mTabs;
    @InjectView(R.id.viewpager)
    NoSmallScrollViewPager mViewpager;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    private ArrayList<BaseFragment> fragmentList;
    private MineLotteryAdaper mMineLotteryAdaper;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_lottery;
    }

    @Override
    protected void initView() {
        mTvLeft.setText("返回");
        mTvTitle.setText("抽奖活动");
        mLlLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        MineLotteryAllFragment mineLotteryAllFragment = new MineLotteryAllFragment();
        MineLotteryUnderwayFragment mineLotteryUnderwayFragment = new MineLotteryUnderwayFragment();
        MineLotteryEndFragment mineLotteryEndFragment = new MineLotteryEndFragment();
        // The order of these adds sets the order of the pages, and through the adapter the order
        // of the tabs.
        fragmentList.add(mineLotteryAllFragment);
        fragmentList.add(mineLotteryUnderwayFragment);
        fragmentList.add(mineLotteryEndFragment);
        mMineLotteryAdaper = new MineLotteryAdaper(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(mMineLotteryAdaper);
        // A limit of 2 keeps both neighbours of any page alive. With three pages, every fragment
        // stays created while the user switches tabs.
        mViewpager.setOffscreenPageLimit(2);
        // Runs after setAdapter, so the tab strip is built from the adapter's pages and their
        // titles.
        mTabs.setupWithViewPager(mViewpager);
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        // Bound to the back layout through the generated injector.
        finish();
    }
}
