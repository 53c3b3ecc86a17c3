/*
 * Shows a product review screen: a title bar, a tab strip of three review categories over a
 * ViewPager with one fragment page per category, and buttons at the bottom. onCreate binds all the
 * views through ButterKnife. initView styles the title bar and the two bottom buttons, and
 * initData builds the pages. The activity registers itself as the pager's page listener and
 * forwards every scroll and selection event to the tab strip, keeping the selected index in
 * position. Clicks on four views go to onViewClicked, which branches on the view id.
 */
package com.cynono.fighting.activity.discover;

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
import com.cynono.fighting.fragment.discover.DiscoverShopCommentFragment;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.BaseViewPagerAdatper;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.gclibrary.view.TextViewDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品评价
 */
public class DiscoverShopCommentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    //顶部
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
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
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @InjectView(R.id.tv_hpl)
    TextView tvHpl;//好评率
    @InjectView(R.id.vp)
    ViewPager vp;
    @InjectView(R.id.tv_car)
    TextViewDrawable tvCar;
    @InjectView(R.id.tv_ok1)
    TextView tvOk1;
    @InjectView(R.id.tv_ok2)
    TextView tvOk2;


    /**
     * Index of the most recently selected page; it is written in onPageSelected and is 0 until the
     * first selection.
     */
    private int position;
    /**
     * The number of titles, three, decides how many fragment pages are created. The counts shown
     * in parentheses are fixed text.
     */
    private List<String> titles = Arrays.asList(new String[]{"全部(20)", "好评(10)", "中/差评(10)"});
    /**
     * Holds one fragment per title at the same index, so fragment i is paired with titles.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_shop_comment;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("商品评价");
        // Gives tvOk1 a round background in blue and tvOk2 one in red, both through the shared
        // Tools helper.
        Tools.setBgCircle(tvOk1, 33, R.color.text_blue_1F1FF2);
        Tools.setBgCircle(tvOk2, 33, R.color.text_red_F5264D);
    }

    @Override
    protected void initData() {
        initFragment();
    }

    //分页
    private void initFragment() {
        // Emptying the list first keeps the fragment count equal to the title count if this method
        // runs again; without it, a second call would leave six fragments for three titles.
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            DiscoverShopCommentFragment discoverShopCommentFragment = new DiscoverShopCommentFragment();
            fragments.add(discoverShopCommentFragment);
        }
        // The adapter receives the two lists side by side, so their lengths have to match.
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments,
                titles);
        vp.setAdapter(baseViewPagerAdatper);
        // The activity takes the pager's listener slot, so the tab strip only follows paging
        // because of the forwarding in the three callbacks below.
        vp.setOnPageChangeListener(this);
        // Connects the tab strip after the adapter is set, so the strip is linked to a pager that
        // already has its pages.
        tabs.setViewPager(vp, titles);
        initPager();
    }

    //初始化Tabs
    private void initPager() {

        tabs.setIndicatorColor(R.color.title_bg);
        tabs.setCheckedTextColor(R.color.text_red_F5264D);
        tabs.setUnCheckedTextColor(R.color.text_gray_small);
        // With indicator and underline heights set to 0, those lines are hidden, and the selected
        // tab is shown only by the checked text colour.
        tabs.setIndicatorHeight(0);
        tabs.setUnderlineHeight(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        // Stored after the tab strip has been updated, so it always matches the tab that is shown
        // as selected.
        this.position = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and click bindings through the injector; because every
        // lookup is required, the layout must contain each bound id.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_car, R.id.tv_ok1, R.id.tv_ok2})
    public void onViewClicked(View view) {

        // Every registered view arrives here, and the view id chooses the action; tv_ok1 and
        // tv_ok2 fall into branches that take no action.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_car:
                // Opens the car screen through the base class launch helper, leaving this activity
                // on the back stack.
                launch(DiscoverCarActivity.class);

                break;
            case R.id.tv_ok1:
                break;
            case R.id.tv_ok2:
                break;
        }
    }
}
