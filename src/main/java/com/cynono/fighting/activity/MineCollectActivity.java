/*
 * Shows the user's saved items in two tabs, news and offers, each backed by its own fragment class
 * inside an indicator tab host. The live instance is published through a static field. initView
 * sets that field and the title. onDestroy clears the field only if it still points at this
 * instance, so destroying an older instance does not wipe a newer one's reference.
 */
package com.cynono.fighting.activity;

import com.cynono.fighting.fragment.MineAcFragment;
import com.cynono.fighting.fragment.MineNewFragment;
import com.cynono.gclibrary.fragment.ui.IndicatorFragmentActivity;

import java.util.List;

/**
 * 我的收藏
 * 分新闻和优惠活动
 */
public class MineCollectActivity extends IndicatorFragmentActivity {

    /**
     * Ids handed to TabInfo; their values follow the order in which the tabs are added.
     */
    public static final int FRAGMENT_NEW = 0;
    public static final int FRAGMENT_AC = 1;
    /** 单例 */
    public static MineCollectActivity mineCollectActivity;

    @Override
    protected int supplyTabs(List<TabInfo> tabInfoList) {

        tabInfoList.add(new IndicatorFragmentActivity.TabInfo(FRAGMENT_NEW, "新闻", MineNewFragment.class));
        tabInfoList.add(new IndicatorFragmentActivity.TabInfo(FRAGMENT_AC, "优惠活动", MineAcFragment.class));

        return 0;
    }

    @Override
    protected void initView() {
        mineCollectActivity = this;
        tvLeft.setText("我的收藏");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mineCollectActivity == this) {
            mineCollectActivity = null;
        }
    }
}
