/*
 * Lists urgent-help donation projects in a pull-to-refresh grid and pages through the server's
 * list. A pull-down resets the page to 1, clears the timestamp and the items, then reloads. A
 * pull-up asks for the next page. Each success appends the returned items and stores the page
 * number and timestamp the server sends back, and the next request passes them on. A failed
 * request undoes the page step, so the next pull-up asks for the same page again.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeUrgentMoreAdapter;
import com.cynono.fighting.domain.DonationMoreProject;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshGridView;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:急速救助的更多页面
 */
public class HomeUrgentDonateActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {


    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private PullToRefreshGridView gvUrgent;
    private List<DonationMoreProject> benifitDonationProjects = new ArrayList<>();
    private HomeUrgentMoreAdapter homeBenifitAdapter;
    private View benifitTitle;
    private CustomProgressDialog pd;
    /**
     * Null for a first-page request; afterwards it holds the value the server returned, which is
     * sent with each later page.
     */
    private Long timestamp;

    private int pageNum = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_urgent_donate;
    }

    @Override
    protected void initView() {
        benifitTitle = findViewById(R.id.v_benifit_title);
        llLeft = (PercentLinearLayout) benifitTitle.findViewById(R.id.ll_left);
        tvLeft = (TextView) benifitTitle.findViewById(R.id.tv_left);
        gvUrgent = (PullToRefreshGridView) findViewById(R.id.gv_urgent);
        // initData later replaces this title.
        tvLeft.setText("消息中心");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        tvLeft.setText("紧急救助");
        pd = Tools.initCPD(this);
        gvUrgent.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(gvUrgent);
        gvUrgent.setOnRefreshListener(this);
        requestqueryProject();
        homeBenifitAdapter = new HomeUrgentMoreAdapter(this, benifitDonationProjects);
        gvUrgent.setAdapter(homeBenifitAdapter);

    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        gvUrgent.onRefreshComplete();
        if (response == null) return;
        Result result = (Result) response;
        if (requestId == RequestUrl.queryProject) {
            if (Code.setCode(this, result)) {
                // The server's page number overwrites the local counter, so paging continues from
                // what the server reports.
                pageNum = result.pageMes.pageNum;  // 页码
                timestamp = result.pageMes.timestamp;//时间戳
                if (result.donationMoreProjects != null) {
                    // A null item list is skipped, but the adapter is still refreshed below.
                    benifitDonationProjects.addAll(result.donationMoreProjects);
                }
                homeBenifitAdapter.notifyDataSetChanged();
                Tools.setPullToRefresh(gvUrgent, result);
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        Tools.dimssDialog(pd);
        gvUrgent.onRefreshComplete();
        // For example, a pull-up from page 2 moves to 3. If that request fails, the counter
        // returns to 2. Page 1 is never decremented.
        if (requestId == RequestUrl.queryProject && pageNum > 1) {
            pageNum--;
        }


    }

    private void requestqueryProject() {
        Tools.showDialog(pd);
        // Sends the fixed value 2 along with the current page and timestamp.
        mHttp.post(RequestUrl.requestqueryProject(this, 2, pageNum, timestamp), this);   // 获取列表数据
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
        // The list is emptied before the request, so the grid shows nothing until page 1 arrives.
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
