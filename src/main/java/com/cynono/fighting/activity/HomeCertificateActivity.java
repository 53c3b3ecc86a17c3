/*
 * Shows the honor and project certificate lists as two tabs over a pager that cannot be swiped.
 * initView finds the title bar, tabs and pager, and initData then builds both fragments, hands
 * them the same "bundle" extra and attaches the adapter, so initData depends on the views initView
 * has already found.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeCertificateAdapter;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.fragment.HomeHonorCertificateFragment;
import com.cynono.fighting.fragment.HomeProjectCertificateFragment;
import com.cynono.fighting.view.NoScrollViewPager;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeCertificateActivity extends BaseActivity implements View.OnClickListener {

    private View CertificateTitle;
    private PercentLinearLayout llLeft;
    private TextView tvTitle,tvLeft;

    private TabLayout tabs;
    private NoScrollViewPager viewpager;

    private List<BaseFragment> fragmentList; //集合
    private HomeCertificateAdapter homeCertificateAdapter;//适配器
    private HomeHonorCertificateFragment mHomeHonorCertificateFragment;
    private HomeProjectCertificateFragment mHomeProjectCertificateFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_certificate;
    }

    @Override
    protected void initView() {
        CertificateTitle = findViewById(R.id.v_donate_title);

        // The title widgets are looked up inside the included title view, so these ids resolve
        // within that view's subtree.
        llLeft= (PercentLinearLayout) CertificateTitle.findViewById(R.id.ll_left);
        tvTitle= (TextView) CertificateTitle.findViewById(R.id.tv_title);
        tvLeft= (TextView) CertificateTitle.findViewById(R.id.tv_left);

        tabs= (TabLayout) findViewById(R.id.tabs);
        viewpager= (NoScrollViewPager) findViewById(R.id.viewpager);
        // The left area and its label are shown, and the left area is routed to onClick, which
        // closes the activity.
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvLeft.setText("我的奖状");
        fragmentList = new ArrayList<>();
        mHomeHonorCertificateFragment = new HomeHonorCertificateFragment();
        mHomeProjectCertificateFragment = new HomeProjectCertificateFragment();
        // Both fragments share this one Bundle instance. It is null when the caller set no
        // "bundle" extra, and then both fragments get null arguments.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mHomeHonorCertificateFragment.setArguments(bundle);
        mHomeProjectCertificateFragment.setArguments(bundle);
        fragmentList .add(mHomeHonorCertificateFragment);
        fragmentList .add(mHomeProjectCertificateFragment);
        // A value of 1 for "isUser" switches the label. getInt returns 0 for a missing key, so the
        // default label stays.
        if (bundle!=null&&bundle.getInt("isUser")==1){
            tvLeft.setText("ta的奖状");
        }
        // The list order sets the tab order: honor is the first tab and project is the second.
        homeCertificateAdapter = new HomeCertificateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(homeCertificateAdapter);
        // Links the tabs to the pager so that choosing a tab and changing the page follow each
        // other. The tab labels come from the adapter's page titles.
        tabs.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }
}
