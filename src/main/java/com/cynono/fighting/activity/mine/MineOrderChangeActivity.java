/*
 * Shows the order list as five tabs, each a fragment in a ViewPager with a PagerSlidingTabStrip
 * above it. initData reads the starting tab from the intent and hands off to initFragment.
 * initFragment gives each fragment its index as the "type" argument, builds the adapter over
 * fragments and titles, styles the strip and selects the starting page. The activity is the
 * pager's page listener and passes each pager event on to the strip.
 */
package com.cynono.fighting.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.fragment.FragmentNewMIneOrderNeedThink;
import com.cynono.fighting.fragment.mine.MineOrderDshFragment;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.BaseViewPagerAdatper;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;

import java.util.Arrays;
import java.util.List;

/**
 * 我的订单
 */
public class MineOrderChangeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.vp)
    ViewPager vp;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * titles and fragments are matched by index, so tab i shows titles[i] and fragments[i]; index
     * 3 is the only one that uses FragmentNewMIneOrderNeedThink.
     */
    private List<String> titles = Arrays.asList("待支付", "待发货", "待收货", "待评价", "已完成");
    private List<Fragment> fragments = Arrays.asList(new MineOrderDshFragment(), new MineOrderDshFragment(), new MineOrderDshFragment(), new FragmentNewMIneOrderNeedThink(), new MineOrderDshFragment());
    /**
     * Index of the page last reported by onPageSelected.
     */
    private int position;
    private Bundle bundle;
    /**
     * Tab to open first, taken from the intent's "location" value.
     */
    private int getpage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.backjiantou_mine);
        tvTitle.setText("我的订单");
    }

    @Override
    protected void initData() {
        try {
            // If the intent has no "bundle" extra, bundle is null, getInt throws, and the catch
            // opens tab 1; a bundle without "location" yields 0 instead.
            bundle = getIntent().getBundleExtra("bundle");
            getpage = bundle.getInt("location");
        } catch (Exception e) {
            e.printStackTrace();
            getpage = 1;
        }
        initFragment();
    }

    private void initFragment() {
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment gets its own Bundle, so fragment i reads type == i. Sharing one
            // instance would leave every fragment holding the last value, 4.
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragments.get(i).setArguments(bundle);
        }
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        vp.setOnPageChangeListener(this);
        tabs.setViewPager(vp, titles);
        initPager();
        // This runs after the adapter and strip are set because setCurrentItem only moves among
        // the adapter's pages. For example, location 3 opens the fourth tab, and ViewPager clamps
        // values outside 0 to 4.
        vp.setCurrentItem(getpage);
    }

    private void initPager() {
        // The text colours are passed as resource ids, while the indicator colour is resolved
        // through getResources first.
        tabs.setCheckedTextColor(R.color.text_red_F5264D);
        tabs.setUnCheckedTextColor(R.color.text_gray_small);
        tabs.setIndicatorColor(getResources().getColor(R.color.text_red_F5264D));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(mContext, 3));//指示器高度
        tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(mContext, 20));//指示器左右间距
        tabs.setUnderlineHeight(0);//设置底线高度为0(隐藏底线)
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The activity holds the pager's listener, so each pager callback is handed on to the
        // strip here.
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
