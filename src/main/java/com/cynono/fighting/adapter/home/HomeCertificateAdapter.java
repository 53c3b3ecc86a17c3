package com.cynono.fighting.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.gclibrary.view.BaseViewPagerAdatper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Pages of HomeCertificateActivity, one per fragment in list order, with the tab titles.
 */
public class HomeCertificateAdapter extends BaseViewPagerAdatper {

    public HomeCertificateAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        this(fm, fragments, new String[]{"荣誉证书", "项目证书"});
    }

    protected HomeCertificateAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        // A read-only view, so the caller's list stays the one shown.
        super(fm, Collections.<Fragment>unmodifiableList(fragments), Arrays.asList(titles));
    }
}
