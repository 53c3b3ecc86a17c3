/*
 * Shows public benefit donation projects in a pull-to-refresh list, paged by pageNum and
 * timestamp. initData requests the first page. Each successful queryProject reply replaces the
 * cursor with the server's values, appends any projects to the list the adapter shares, and passes
 * the list and result to Tools.setPullToRefresh. Pull-down resets the cursor and clears the list,
 * pull-up asks for the next page, and a failure restores the previous page number.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeBenifitMoreAdapter;
import com.cynono.fighting.domain.DonationMoreProject;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeBenifitDonateActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private View benifitTitle;
    private PullToRefreshListView lvBenefitProject;
    private TextView tvLeft;
    private PercentLinearLayout llLeft;
    private CustomProgressDialog pd;
    private HomeBenifitMoreAdapter homeBenifitAdapter;
    private List<DonationMoreProject> benifitDonationProjects = new ArrayList<>();
    /**
     * Starts at 1 and never drops below 1, since onFailure only decrements values above 1.
     */
    private int pageNum = 1;//当前页数
    /**
     * Null on the first request and after pull-down; afterwards holds the timestamp from the last
     * successful page.
     */
    private Long timestamp;//当前的时间戳

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_benifit_donate;
    }

    @Override
    protected void initView() {
        benifitTitle = findViewById(R.id.v_benifit_title);
        llLeft = (PercentLinearLayout) benifitTitle.findViewById(R.id.ll_left);
        tvLeft = (TextView) benifitTitle.findViewById(R.id.tv_left);
        lvBenefitProject = (PullToRefreshListView) findViewById(R.id.lv_benefit_project);
        tvLeft.setText("消息中心");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        tvLeft.setText("公益项目");
        pd = Tools.initCPD(this);
        lvBenefitProject.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lvBenefitProject);
        lvBenefitProject.setOnRefreshListener(this);
        requestqueryProject();
        homeBenifitAdapter = new HomeBenifitMoreAdapter(this, benifitDonationProjects);
        lvBenefitProject.setAdapter(homeBenifitAdapter);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        // Runs before any check, so the refresh indicator stops for every success, including other
        // request ids or a null response.
        lvBenefitProject.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.queryProject && Code.setCode(this, result)) {
                pageNum = result.pageMes.pageNum;
                timestamp = result.pageMes.timestamp;
                // A page without projects still updates the cursor and redraws; only the append is
                // skipped.
                if(result.donationMoreProjects!=null)
                benifitDonationProjects.addAll(result.donationMoreProjects);
                homeBenifitAdapter.notifyDataSetChanged();
                Tools.setPullToRefresh(lvBenefitProject, result);
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable cause) {
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        Tools.dimssDialog(pd);
        lvBenefitProject.onRefreshComplete();
        // Reverses the pull-up increment: if loading page 4 fails, pageNum goes back to 3 so the
        // next pull-up retries 4.
        if (requestId == RequestUrl.queryProject && pageNum > 1) {
            pageNum--;
        }
    }

    private void requestqueryProject() {
        Tools.showDialog(pd);
        // The constant first argument is sent with every page, alongside the current page number
        // and timestamp.
        mHttp.post(RequestUrl.requestqueryProject(this, 1, pageNum, timestamp), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        // The list is emptied and redrawn before page 1 is requested, so rows from the earlier
        // cursor never mix with the new ones.
        benifitDonationProjects.clear();
        homeBenifitAdapter.notifyDataSetChanged();
        requestqueryProject();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageNum++;
        requestqueryProject();
    }
}
