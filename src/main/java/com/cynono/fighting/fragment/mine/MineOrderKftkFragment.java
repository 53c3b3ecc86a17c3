/*
 * Hosts three child list fragments in a ViewPager with a tab strip above it, each page titled from
 * titles at the same index. initData calls initFragment, which hands each child a type argument,
 * sets the pager adapter, binds the strip and then styles it in initPager. This fragment is itself
 * the pager's listener and forwards every scroll and selection event to the strip, keeping the tab
 * highlight and indicator in step with swiping.
 */
package com.cynono.fighting.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.BaseViewPagerAdatper;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;

import java.util.Arrays;
import java.util.List;

public class MineOrderKftkFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.vp)
    ViewPager vp;

    /**
     * Titles and fragments are paired by index, so both lists must keep the same length and order;
     * the middle title carries a fixed count of 5.
     */
    private List<String> titles = Arrays.asList("可申请", "处理中(5)", "处理完成");
    private List<Fragment> fragments = Arrays.asList(
            new MineOrderKftkApply1Fragment(),
            new MineOrderKftkApply2Fragment(),
            new MineOrderKftkApply3Fragment()
    );


    /**
     * Index of the page last reported by onPageSelected; it stays 0 until a page is selected.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order_kftk;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        initFragment();
    }


    private void initFragment() {
        // Each child gets a Bundle whose type key equals its index: 0, 1 or 2.
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragments.get(i).setArguments(bundle);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getChildFragmentManager(), this.fragments, this.titles);
        vp.setAdapter(baseViewPagerAdatper);
        vp.setOnPageChangeListener(this);
        tabs.setShouldExpand(false);
        // The strip is bound only after the pager has its adapter.
        tabs.setViewPager(vp, titles);
        initPager();
    }

    private void initPager() {
        // Text colours are passed as resource ids, while the indicator colour is resolved through
        // getResources first.
        tabs.setCheckedTextColor(R.color.text_red_F5264D);
        tabs.setUnCheckedTextColor(R.color.text_gray_small);
        tabs.setIndicatorColor(getResources().getColor(R.color.text_red_F5264D));
        // The indicator height is 2 dp converted to pixels, and the underline height is set to 0.
        tabs.setIndicatorHeight(ScrUtils.dpToPx(mContext, 2));
        tabs.setUnderlineHeight(0);

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarded because this fragment, not the strip, is registered as the pager's listener.
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
