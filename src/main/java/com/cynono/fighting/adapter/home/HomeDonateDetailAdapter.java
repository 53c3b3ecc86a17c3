/*
 * Reuses HomeCertificateAdapter's pager with three tab titles instead of two. The titles pair with
 * the fragments by index, so the list's order decides which page gets which tab.
 */
package com.cynono.fighting.adapter.home;

import android.support.v4.app.FragmentManager;

import com.cynono.fighting.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of HomeProjectDetailActivity: donations, detail and ranking.
 */
public class HomeDonateDetailAdapter extends HomeCertificateAdapter {

    public HomeDonateDetailAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments, new String[]{"爱心捐赠", "项目详情", "打赏排行"});
    }
}
