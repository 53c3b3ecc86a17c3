/*
 * Shows the mall order list as five tabs, from 待支付 through 售后. Each tab is a MineShopOrderFragment
 * page in a ViewPager, with a PagerSlidingTabStrip above it. initData reads the "type" extra,
 * builds the pages and selects the page at that index first. The activity is the pager's
 * page-change listener and passes each pager event on to the tab strip.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.BaseViewPagerAdatper;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商城订单
 */
public class MineShopOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.vp)
    ViewPager vp;


    /**
     * The order of the titles fixes the page indexes: 0 is 待支付 and 4 is 售后. A caller passing type
     * 2 therefore opens 待收货.
     */
    private List<String> titles = Arrays.asList("待支付", "待发货", "待收货",
            "已完成", "售后");

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Updated in onPageSelected with the index of the last selected page.
     */
    private int position;//记录选中的页
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_shop_order;
    }

    @Override
    protected void initView() {

        Tools.setBgCircle(llSearch, 38, R.color.ll_bg4);
    }

    @Override
    protected void initData() {
        // The starting intent must carry extras, or getExtras() returns null. Bundle.getInt
        // returns 0 when "type" is absent, which opens the first tab.
        type = getIntent().getExtras().getInt("type");
        initFragment();
    }

    private void initFragment() {
        // Creates one fragment per title, and each fragment receives its own index as its "type"
        // argument.
        for (int i = 0; i < titles.size(); i++) {
            MineShopOrderFragment mineShopOrderFragment = new MineShopOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            mineShopOrderFragment.setArguments(bundle);
            fragments.add(mineShopOrderFragment);
        }
        // The adapter pairs fragments and titles by index, so both lists must stay the same
        // length.
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        // Page events come to this activity and are forwarded to tabs in the three callbacks
        // below.
        vp.setOnPageChangeListener(this);
        tabs.setViewPager(vp, titles);
        initPager();
        // This runs after the adapter is set so the page exists. ViewPager clamps an index that is
        // out of range, so type 7 selects page 4.
        vp.setCurrentItem(type);
    }

    private void initPager() {
        tabs.setCheckedTextColor(R.color.text_red_F5264D);
        tabs.setUnCheckedTextColor(R.color.text_gray_small);
        tabs.setIndicatorColor(getResources().getColor(R.color.text_red_F5264D));
        // The indicator height (3dp) and left margin (20dp) are converted to pixels for this
        // screen.
        tabs.setIndicatorHeight(ScrUtils.dpToPx(mContext, 3.0F));
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(mContext, 20.0F));
        tabs.setUnderlineHeight(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        // Records the selected index after the strip has been told about it.
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
