/*
 * Shows project certificates as an auto-playing image banner, with the cause, issue time and an
 * n/total counter for the certificate on screen, plus a button that saves its image. initData
 * reads user_id and isUser from the hosting activity's intent bundle and sends the per-user
 * request when isUser is 1, otherwise the general one. A non-empty reply refills
 * projectCertificateRecords and the parallel images list and restarts the banner. onPageSelected
 * maps each banner page to a record and stores its 1-based position, which onClick and download
 * use to choose the image. Tapping the banner opens HomeCertificateZoomActivity with every image
 * and type 2.
 */
package com.cynono.fighting.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeCertificateZoomActivity;
import com.cynono.fighting.banner.GlideImageLoader;
import com.cynono.fighting.domain.ProjectCertificateRecord;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Md5Util;
import com.cynono.fighting.utils.SavePictureUtils;
import com.cynono.fighting.utils.TimeUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeProjectCertificateFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, OnBannerListener {
    private PercentLinearLayout llRoot;
    private TextView tvReason;
    private TextView tvNumber;
    private TextView tvTime;
    private TextView tvDown;
    private TextView tvNone;
    private Banner banner;

    /**
     * Image URLs in record order, so index i belongs to entry i of projectCertificateRecords; the
     * banner and the zoom screen both use it.
     */
    private ArrayList<String> images = new ArrayList();
    private List<String> titles = new ArrayList();
    private List<ProjectCertificateRecord> projectCertificateRecords = new ArrayList();
    private ProjectCertificateRecord projectCertificateRecord;
    private long mUser_id;
    private int mIsUser;

    /**
     * 1-based index of the certificate on screen, kept by onPageSelected; 0 until the first page
     * is selected.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_project_certificate;
    }

    @Override
    protected void initView() {
        banner = (Banner) view.findViewById(R.id.banner);
        tvReason = (TextView) view.findViewById(R.id.tvReason);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvDown = (TextView) view.findViewById(R.id.tv_down);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        tvNone = (TextView) view.findViewById(R.id.tv_none);
        llRoot = (PercentLinearLayout) view.findViewById(R.id.ll_root);

        banner.setOnPageChangeListener(this);
        banner.setOnBannerListener(this);
        tvDown.setOnClickListener(this);

        tvNone.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The bundle comes from the activity's intent; when it is missing, both fields stay 0 and
        // the general request is sent.
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mUser_id = bundle.getLong("user_id");
            mIsUser = bundle.getInt("isUser");
        }

        if(mIsUser == 1){
            requestprojectCertificateExhibition(mUser_id);
        }else{
            requestprojectCertificateExhibition();
        }
    }

    private void requestprojectCertificateExhibition(long user_id) {
        mHttp.post(RequestUrl.requestprojectCertificateExhibition(getActivity(),user_id), this);
    }

    private void requestprojectCertificateExhibition() {
        mHttp.post(RequestUrl.requestprojectCertificateExhibition(getActivity()), this);
    }

    /**
     * Runs after each non-empty reply, re-applying every setting and restarting the banner on the
     * refilled images list.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.projectCertificateExhibition) {
                if (Code.setCode(getActivity(), result)) {
                    // An empty list changes nothing: earlier records and the current state of the
                    // empty-state label are left as they are.
                    if (result.projectCertificateRecords.size() > 0) {
                        projectCertificateRecords.clear();
                        images.clear();
                        projectCertificateRecords.addAll(result.projectCertificateRecords);
                        for (int i = 0; i < result.projectCertificateRecords.size(); i++) {
                            images.add(result.projectCertificateRecords.get(i).image);
                        }
                        initBanner();

                        tvNone.setVisibility(View.GONE);
                    }
                }else{
                    // The empty-state label is shown here only when the reply fails the code
                    // check, not when its list is empty.
                    tvNone.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Wraps out-of-range banner pages so position stays within 1..size: with 4 records, page 5
        // becomes 1 and page 0 becomes 4.
        if (position > projectCertificateRecords.size())
            position = 1;
        if (position <= 0) position = projectCertificateRecords.size();
        this.position = position;
        projectCertificateRecord = projectCertificateRecords.get(position - 1);
        tvReason.setText("颁发原因：" + projectCertificateRecord.cause);
        // images holds one entry per record, so this shows current/total, for example 3/4.
        tvNumber.setText(position + "/" + images.size());
        tvTime.setText(TimeUtils.getStrTime1(projectCertificateRecord.time));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void OnBannerClick(int position) {
        // Passes the banner's own position unchanged with type 2, where the honor certificate
        // screen sends type 1 to the same activity.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type",2);
        bundle.putStringArrayList("images", images);
        Tools.invoke(getActivity(), HomeCertificateZoomActivity.class, bundle, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_down:
                // Saves the certificate on screen under a name derived by Md5Util.encoder from its
                // image URL; with no records, a message is shown instead.
                if (projectCertificateRecords.size() > 0)
                    download("certificate", Md5Util.encoder(images.get(position - 1)));
                else
                    Tools.isStrEmptyShow(getActivity(), "暂无证书保存");
                break;
        }
    }

    private void download(String path, String fileName) {
        // The zero-based index is appended to the name, so at position 3 the file is checked and
        // saved as the encoded URL plus "2"; an existing file is not fetched again.
        if (SavePictureUtils.isHasDownload(getActivity(), fileName + (position - 1), path)) {
            Tools.isStrEmptyShow(getActivity(), "已经下载");
        } else {
            SavePictureUtils.saveFileFormUrl(getActivity(), images.get(position - 1), fileName + (position - 1),
                    path);
        }
    }
}
