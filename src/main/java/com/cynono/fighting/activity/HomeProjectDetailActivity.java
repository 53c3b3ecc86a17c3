/*
 * Shows one donation project and lets the user start a donation for it. It sends two requests, one
 * for the project detail and one for the user's real-name status, and onSuccess tells the replies
 * apart by request id. The detail reply fills the banner, the progress bar, the amounts and the
 * donor count. Three tab fragments share the launch bundle, so each can read the project id. The
 * reply fields gross, target and isExist, along with an RxBus message that also sets isExist,
 * decide what onClick does when the donate button is tapped.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.EditTextAlertDialog;
import com.cynono.fighting.adapter.home.HomeDonateDetailAdapter;
import com.cynono.fighting.banner.GlideImageLoader;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.donationProject;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.fragment.HomeDonateRankFragment;
import com.cynono.fighting.fragment.HomeLoveDonateFragment;
import com.cynono.fighting.fragment.HomeProjectDetailFragment;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.view.NoSmallScrollViewPager;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Description: 项目详情
 */
public class HomeProjectDetailActivity extends BaseActivity implements View.OnClickListener ,OnBannerListener{
    private NoSmallScrollViewPager viewpager;
    private Intent intent;
    private View donateDetailTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private HomeDonateDetailAdapter homeDonateDetailAdapter;
    private TabLayout tabs;
    private List<BaseFragment> fragmentList;
    private Long id;
    private ProgressBar pb;
    private TextView tvPercent;
    private TextView tvDonate;
    private TextView tvDonateGoal;
    private TextView tvDonateNumber;
    private TextView tvOk;
    private Banner banner;
    /**
     * This list is handed to the banner at setup and passed to the zoom screen when a banner image
     * is clicked.
     */
    private ArrayList<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Starts at 0 and is changed only by the queryUserRealName reply or the RxBus message; onClick
     * treats only the value 1 as verified.
     */
    private int isExist = 0;
    /**
     * gross and target stay null until a detail reply is accepted, so a verified user's tap before
     * then does nothing.
     */
    private Double gross;
    private Double target;
    /**
     * Kept so that onDestroy can release the bus subscription.
     */
    private Subscription rxSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_donate_detail;
    }

    @Override
    protected void initView() {
        donateDetailTitle = findViewById(R.id.v_donate_title);
        llLeft = (PercentLinearLayout) donateDetailTitle.findViewById(R.id.ll_left);
        tvLeft = (TextView) donateDetailTitle.findViewById(R.id.tv_left);
        tvTitle = (TextView) donateDetailTitle.findViewById(R.id.tv_title);
        pb = (ProgressBar) findViewById(R.id.pb);
        tvPercent = (TextView) findViewById(R.id.tv_percent);
        tvDonate = (TextView) findViewById(R.id.tv_donate);
        tvDonateGoal = (TextView) findViewById(R.id.tv_donate_goal);
        tvDonateNumber = (TextView) findViewById(R.id.tv_donate_number);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpager = (NoSmallScrollViewPager) findViewById(R.id.viewpager);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        initRxbus();
    }

    @Override
    protected void initData() {
        tvLeft.setText("项目详情");
        intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // The project id drives the detail request and is forwarded to the confirmation screen.
        id = bundle.getLong("id");
        fragmentList = new ArrayList<>();
        // All three fragments get the same bundle as arguments, so they all see the same "id".
        HomeLoveDonateFragment homeLoveDonateFragment = new HomeLoveDonateFragment();
        homeLoveDonateFragment.setArguments(bundle);
        HomeProjectDetailFragment homeProjectDetailFragment = new HomeProjectDetailFragment();
        homeProjectDetailFragment.setArguments(bundle);
        HomeDonateRankFragment homeDonateRankFragment = new HomeDonateRankFragment();
        homeDonateRankFragment.setArguments(bundle);

        fragmentList.add(homeLoveDonateFragment);
        fragmentList.add(homeProjectDetailFragment);
        fragmentList.add(homeDonateRankFragment);
        homeDonateDetailAdapter = new HomeDonateDetailAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(homeDonateDetailAdapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is showing.
        viewpager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewpager);
        //网络请求
        requestgetDonationDetail();
        // The two replies can arrive in either order, and onSuccess handles each one separately.
        requestqueryUserRealName();
        initBanner();
        banner.setOnBannerListener(this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getDonationDetail) {
                // Fields are updated only when Code.setCode accepts the result.
                if (Code.setCode(this, result)) {
                    donationProject donationProject = result.donationProject;
                    banner.update(donationProject.images);

                    //添加到捐款进度条
                    double percent = donationProject.gross / donationProject.target * 100;
                    DecimalFormat df1 = new DecimalFormat("0.0");
                    String format1 = df1.format(percent);
                    pb.setMax(100);
                    // The bar holds whole numbers only, so 99.6 is drawn as 100 while the label
                    // still reads "99.6%".
                    pb.setProgress((int) Math.round(percent));//取整
                    tvPercent.setText(format1 + "%");

                    //设置钱，人数
                    tvDonate.setText(donationProject.gross + "");
                    tvDonateGoal.setText(donationProject.target + "");
                    DecimalFormat df2 = new DecimalFormat("0");
                    // The donor count is printed with no fractional digits.
                    String format2 = df2.format(donationProject.population);
                    tvDonateNumber.setText(format2 + "");

                    gross = donationProject.gross;
                    target = donationProject.target;
                    //已达到捐款目标
                    if (gross>=target) {
                        tvOk.setText("捐款结束");
                        tvOk.setBackgroundResource(R.drawable.donate_btn_gray_bg);
                    }
                }
            }
            // This is a separate if rather than an else, so each request id is checked on its own.
            if (requestId == RequestUrl.queryUserRealName){
                if (Code.setCode(this,result)) {
                    isExist = result.isExsit;
                }
            }
        }

    }

    /**
     * Failures change nothing, so gross and target stay null and isExist stays 0.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {

    }

    /**
     * The banner starts with empty image and title lists; real images come later through
     * banner.update in onSuccess.
     */
    private void initBanner() {
        banner = (Banner) findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //Glide 加载图片
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.CubeOut);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops bus messages from reaching this activity after it is destroyed.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void requestgetDonationDetail() {
        mHttp.post(RequestUrl.requestgetDonationDetail(this, id), this);
    }

    private void requestqueryUserRealName() {
        mHttp.post(RequestUrl.requestqueryUserRealName(this), this);
    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen, and the donate button is routed by verification state.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_ok:
                //已实名认证
                if (isExist == 1) {
                    if (gross != null && target != null && gross<target) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", id);
                        Tools.invoke(HomeProjectDetailActivity.this,HomeComfirmDonateActivity.class,bundle,false);
                    }
                } else {
                    Tools.invoke(HomeProjectDetailActivity.this,EditTextAlertDialog.class,null,false);
                }
                break;
        }
    }

    private void initRxbus() {
        //接收上传真实名字成功的通知
        rxSubscription = RxBus.getInstance().busNextMainThread()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // When the real-name upload success message arrives, the user is marked as
                        // verified, so the next tap can go to the confirmation screen without a
                        // new query.
                        if (o == "上传真实名字成功") {
                            isExist = 1;
                        }
                    }
                });
    }

    @Override
    public void OnBannerClick(int position) {
        // The zoom screen receives the clicked index, the image list and a fixed type value.
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putStringArrayList("images",images);
        bundle.putInt("type",3);
        Tools.invoke(HomeProjectDetailActivity.this,HomeCertificateZoomActivity.class,bundle,false);
    }
}
