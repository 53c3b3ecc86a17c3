/*
 * Shows the donation home screen: a header with the user's portrait, medal and nickname, a list of
 * benefit projects, a grid of urgent projects, and links to the related donation screens. initView
 * finds the views and wires their clicks. initData then sets the titles, the progress dialog and
 * pull-down-only refresh, starts the project request, and binds both adapters to the lists that
 * the reply fills. onSuccess copies the project reply into those lists and the header, and both
 * callbacks close the dialog and end the refresh. A pull-down clears both lists and repeats the
 * same request.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeBenifitAdapter;
import com.cynono.fighting.adapter.home.HomeDonateRecordAdapter;
import com.cynono.fighting.adapter.home.HomeUrgentAdapter;
import com.cynono.fighting.domain.BenifitDonationProject;
import com.cynono.fighting.domain.DonationRecord;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.request.UrgentDonationProject;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;
import com.cynono.gclibrary.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeDonateActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private View donateTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private CircleImageView ivHeadPortrait;
    private TextView tvHonor;
    private TextView tvNickname;
    /**
     * Placeholder that onSuccess hides once a reply brings at least one benefit project; nothing
     * in this class shows it again.
     */
    private TextView tvTemp;
    private PercentLinearLayout llQuery;
    private PercentLinearLayout llDonateRecord;
    private PercentLinearLayout llLoveRank;
    private PullToRefreshScrollView sv;
    private PercentLinearLayout llDonateAll;
    private PercentLinearLayout llBenifitMore;
    private MyListView lvBenefitProject;
    private PercentLinearLayout llEmergencyMore;
    private MyGridView gvEmergency;
    private PercentLinearLayout llRecordAll;
    private MyListView lvRecord;

    private HomeBenifitAdapter homeBenifitAdapter;
    private HomeUrgentAdapter homeUrgentAdapter;
    private HomeDonateRecordAdapter homeDonateRecordAdapter;
    /**
     * These lists are the very instances handed to the adapters, so they are changed in place with
     * addAll and clear and never reassigned; a new list would leave the adapters showing the old
     * one.
     */
    private List<BenifitDonationProject> benifitDonationProjects = new ArrayList<>();
    private List<UrgentDonationProject> urgentdonationprojects = new ArrayList<>();
    private List<DonationRecord> donationRecords = new ArrayList<>();
    private CustomProgressDialog pd;
    /**
     * Page and timestamp for the donation record request; a pull-down resets them to 1 and null,
     * and a pull-up adds one to pageNum.
     */
    private int pageNum = 1;
    private Long timestamp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_donate;
    }

    @Override
    protected void initView() {
        // The title bar is an included view, so its back area and both texts are looked up inside
        // it rather than in the whole layout.
        donateTitle = findViewById(R.id.v_donate_title);
        llLeft = (PercentLinearLayout) donateTitle.findViewById(R.id.ll_left);
        tvLeft = (TextView) donateTitle.findViewById(R.id.tv_left);
        tvRight = (TextView) donateTitle.findViewById(R.id.tv_right);
        ivHeadPortrait = (CircleImageView) findViewById(R.id.iv_head_portrait);
        tvHonor = (TextView) findViewById(R.id.tv_honor);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvTemp = (TextView) findViewById(R.id.tv_temp);
        llQuery = (PercentLinearLayout) findViewById(R.id.ll_query);
        llDonateRecord = (PercentLinearLayout) findViewById(R.id.ll_donate_record);
        llLoveRank = (PercentLinearLayout) findViewById(R.id.ll_love_rank);
        sv = (PullToRefreshScrollView) findViewById(R.id.sv);
        llDonateAll = (PercentLinearLayout) findViewById(R.id.ll_donate_all);
        llBenifitMore = (PercentLinearLayout) findViewById(R.id.ll_benifit_more);
        lvBenefitProject = (MyListView) findViewById(R.id.lv_benefit_project);
        llEmergencyMore = (PercentLinearLayout) findViewById(R.id.ll_emergency_more);
        gvEmergency = (MyGridView) findViewById(R.id.gv_emergency);
        llRecordAll = (PercentLinearLayout) findViewById(R.id.ll_record_all);
        lvRecord = (MyListView) findViewById(R.id.lv_record);

        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        // Every view registered here is dispatched by id in onClick; an id without a case there
        // falls to the default branch and does nothing.
        llLeft.setOnClickListener(this);
        llQuery.setOnClickListener(this);
        llDonateRecord.setOnClickListener(this);
        llLoveRank.setOnClickListener(this);
        llBenifitMore.setOnClickListener(this);
        llEmergencyMore.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivHeadPortrait.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvLeft.setText("我爱捐");
        tvRight.setText("我的奖状");
        pd = Tools.initCPD(this);
        sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// Mode.BOTH：上拉加载下拉刷新。Mode.PULL_FROM_START：仅下拉刷新。
        Utils.initIndicator(sv);
        sv.setOnRefreshListener(this);

        // The request is posted before the adapters are built below; the adapters wrap the same
        // list fields, so whatever onSuccess adds shows up once it calls notifyDataSetChanged.
        requestgetDonationProject();

        homeBenifitAdapter = new HomeBenifitAdapter(this, benifitDonationProjects, 2);
        lvBenefitProject.setAdapter(homeBenifitAdapter);
        homeUrgentAdapter = new HomeUrgentAdapter(this, urgentdonationprojects, 4);
        gvEmergency.setAdapter(homeUrgentAdapter);

        scrollToTop();
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // Scrolls the inner ScrollView rather than the pull-to-refresh wrapper that hosts it,
        // animating back to x 0, y 0.
        ScrollView refreshableView = sv.getRefreshableView();
        refreshableView.smoothScrollTo(0, 0);
    }

    /**
     * 我的捐赠记录
     */
    private void requestgetDonationRecord() {
        // Sends pageNum and timestamp with the request; onSuccess and onFailure dismiss the dialog
        // for any request id.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetDonationRecord(this, pageNum, timestamp), this);
    }

    /**
     * 获取捐赠项目
     */
    private void requestgetDonationProject() {
        Tools.showDialog(pd);
        // The reply arrives in onSuccess under RequestUrl.getDonationProject, or in onFailure.
        mHttp.post(RequestUrl.requestgetDonationProject(this), this);
    }


    @Override
    public void onSuccess(int requestId, Response response) {
        // A null response skips every update, but the dialog is still dismissed and the refresh is
        // still ended below.
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getDonationProject) {
                // Code.setCode decides whether the result counts as a success; when it returns
                // false, nothing on screen changes.
                if (Code.setCode(this, result)) {
                    // Urgent projects and the header are read only when the benefit list
                    // donationProjects0 is non-null, and addAll appends to whatever the lists
                    // already hold.
                    if (result.donationProjects.donationProjects0 != null) {
                        benifitDonationProjects.addAll(result.donationProjects.donationProjects0);
                        // An empty but non-null list leaves the placeholder visible: zero projects
                        // keep tvTemp shown, while three projects hide it.
                        if (result.donationProjects.donationProjects0.size() > 0) {
                            tvTemp.setVisibility(View.GONE);
                        }
                        if (result.donationProjects.donationProjects1 != null) {
                            urgentdonationprojects.addAll(result.donationProjects.donationProjects1);
                        }
                        homeBenifitAdapter.notifyDataSetChanged();
                        homeUrgentAdapter.notifyDataSetChanged();

                        // Header values come from the same reply, so they are set again on every
                        // pull-down.
                        Tools.loadImageCircle(result.userimage, ivHeadPortrait, R.mipmap.head_default);
                        tvHonor.setText(result.medal);
                        tvNickname.setText(result.nikeName);
                    }
                }
            }
        }
        // Runs for every request id and for a null response, so neither the dialog nor the pull
        // indicator stays up after a reply.
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();

    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();

        // String.valueOf turns a null message into the text "null" instead of handing null to the
        // logger.
        L.d(String.valueOf(error.getMessage()));
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    @Override
    public void onClick(View view) {
        // Each case opens a screen through Tools.invoke with no extras and the same false flag;
        // ll_left closes this screen instead.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:  //我的奖状
                Tools.invoke(this, HomeCertificateActivity.class, null, false);
                break;
            case R.id.ll_benifit_more:  //福利
                Tools.invoke(this, HomeBenifitDonateActivity.class, null, false);
                break;
            case R.id.ll_query:  //找项目
                Tools.invoke(this, HomeDonateSearchActivity.class, null, false);
                break;
            case R.id.ll_donate_record:  //捐赠记录
                Tools.invoke(this, DonateRecordActivity.class, null, false);
                break;
            case R.id.ll_love_rank:  //我爱捐排行
                Tools.invoke(this, HomeDonateRankingActivity.class, null, false);
                break;
            case R.id.ll_emergency_more:   //紧急捐助
                Tools.invoke(this, HomeUrgentDonateActivity.class, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clear before the request so the response's addAll replaces the data instead of appending
        // duplicates. The adapters are notified at once so the views never show cleared rows.
        pageNum = 1;
        timestamp = null;
        benifitDonationProjects.clear();
        urgentdonationprojects.clear();
        homeBenifitAdapter.notifyDataSetChanged();
        homeUrgentAdapter.notifyDataSetChanged();
        requestgetDonationProject();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Adds one to the page, requests projects again, and clears both lists without notifying
        // the adapters; the views catch up at the next notifyDataSetChanged in onSuccess or on a
        // pull-down.
        pageNum++;
        requestgetDonationProject();
        benifitDonationProjects.clear();
        urgentdonationprojects.clear();
    }
}
