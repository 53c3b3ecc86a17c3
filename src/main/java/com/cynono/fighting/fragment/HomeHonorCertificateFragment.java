/*
 * Shows the user's honor certificates as an auto-playing image banner, with the cause, issue time
 * and an n/total counter for the one on screen, plus a button that saves its image. initData reads
 * user_id and isUser from the hosting activity's intent bundle, and requestData picks the per-user
 * request when isUser is 1, otherwise the general one. A non-empty reply refills
 * certificateRecords and the parallel images list and restarts the banner. onPageSelected then
 * maps each banner page to a record and stores its 1-based position, which onClick and download
 * use to pick the image to save. Tapping the banner opens HomeCertificateZoomActivity with all
 * images.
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
import com.cynono.fighting.domain.CertificateRecord;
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

public class HomeHonorCertificateFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, OnBannerListener {
    private PercentLinearLayout llRoot;
    private TextView tvReason;
    private TextView tvNumber;
    private TextView tvTime;
    private TextView tvDown;
    private TextView tvNone;
    private Banner banner;

    /**
     * Image URLs in the same order as certificateRecords, so index i belongs to record i; also
     * handed to the banner and to the zoom screen.
     */
    private ArrayList<String> images = new ArrayList();
    private List<String> titles = new ArrayList();
    private List<CertificateRecord> certificateRecords = new ArrayList();
    private CertificateRecord certificateRecord;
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
        // Reads the activity's intent, not this fragment's arguments; without the bundle, mUser_id
        // and mIsUser keep their default 0.
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mUser_id = bundle.getLong("user_id");
            mIsUser = bundle.getInt("isUser");
        }
        requestData();
    }

    private void requestData() {
        // Only isUser 1 sends the user id; any other value, including the default 0, asks for the
        // general exhibition.
        if (mIsUser == 1) {
            requesthonorCertificateExhibition(mUser_id);
        } else {
            requesthonorCertificateExhibition();
        }
    }

    private void requesthonorCertificateExhibition(long user_id) {
        mHttp.post(RequestUrl.requesthonorCertificateExhibition(getActivity(), user_id), this);
    }

    private void requesthonorCertificateExhibition() {
        mHttp.post(RequestUrl.requesthonorCertificateExhibition(getActivity()), this);
    }

    /**
     * Runs after each non-empty reply and re-applies every setting before restarting the banner on
     * the refilled images list.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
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
            if (requestId == RequestUrl.honorCertificateExhibition) {
                if (Code.setCode(getActivity(), result)) {
                    // An empty list keeps the records and images already shown and only brings up
                    // the empty-state label.
                    if (result.certificateRecords.size() > 0) {
                        certificateRecords.clear();
                        images.clear();
                        certificateRecords.addAll(result.certificateRecords);
                        // Builds images in record order, so banner page n maps to record n - 1.
                        for (int i = 0; i < result.certificateRecords.size(); i++) {
                            images.add(certificateRecords.get(i).image);
                        }
                        initBanner();

                        tvNone.setVisibility(View.GONE);
                    } else {
                        tvNone.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // A failure only shows the network error text; the banner and labels stay as they were.
        Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Wraps out-of-range banner pages so position stays within 1..size: with 3 records, page 4
        // becomes 1 and page 0 becomes 3.
        if (position > certificateRecords.size())
            position = 1;
        if (position <= 0) position = certificateRecords.size();
        this.position = position;
        certificateRecord = certificateRecords.get(position - 1);
        tvReason.setText("颁发原因：" + certificateRecord.cause);
        // images holds one entry per record, so this reads as current/total, for example 2/3.
        tvNumber.setText(position + "/" + images.size());
        tvTime.setText(TimeUtils.getStrTime1(certificateRecord.time));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Passes the banner's own position unchanged with type 1; the project certificate screen sends
     * type 2 to the same activity.
     */
    @Override
    public void OnBannerClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("images", images);
        bundle.putInt("type", 1);
        Tools.invoke(getActivity(), HomeCertificateZoomActivity.class, bundle, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_down:
                // Saves the certificate on screen under a name derived by Md5Util.encoder from its
                // image URL; with no records, a message is shown instead.
                if (certificateRecords.size() > 0)
                    download("certificate", Md5Util.encoder(images.get(position - 1)));
                else
                    Tools.isStrEmptyShow(getActivity(), "暂无证书保存");
                break;
        }
    }

    private void download(String path, String fileName) {
        // The zero-based index is appended to the name, so at position 2 the file is checked and
        // saved as the encoded URL plus "1"; an existing file is not fetched again.
        if (SavePictureUtils.isHasDownload(getActivity(), fileName + (position - 1), path)) {
            Tools.isStrEmptyShow(getActivity(), "已经下载");
        } else {
            SavePictureUtils.saveFileFormUrl(getActivity(), images.get(position - 1), fileName + (position - 1),
                    path);
        }
    }
}
