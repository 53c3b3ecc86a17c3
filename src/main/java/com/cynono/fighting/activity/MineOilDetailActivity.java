/*
 * Shows oil-coin records in a pull-to-refresh list that can be pulled from both ends. The paging
 * state is pageNum plus a timestamp from the server's pageMes, both stored from each successful
 * reply and sent with later requests. A pull down asks for page 1 with no timestamp and sets
 * refreshing, so that its reply replaces the records instead of adding to them. A pull up asks for
 * pageNum + 1 with the stored timestamp, and load resets the state and clears the list before
 * asking again.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.mine.MineOilDetailAdapter;
import com.cynono.fighting.domain.Record;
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

public class MineOilDetailActivity extends BasePageActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2 {
    private View vTitle;
    private TextView tvLeft;
    private PercentLinearLayout llLeft;
    private PullToRefreshListView lv;
    private MineOilDetailAdapter mineOilDetailAdapter;
    private List<Record> records = new ArrayList<>();
    private CustomProgressDialog pd;
    /**
     * Page number from the last successful reply's pageMes; it starts at 1.
     */
    private int pageNum = 1;
    /**
     * Server timestamp from pageMes. It is null until the first reply and after load, and a pull
     * down sends null without changing it.
     */
    private Long timestamp;
    /** True while a pull-down request for the first page is outstanding. */
    private boolean refreshing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_oil_detail;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        lv = (PullToRefreshListView) vs.findViewById(R.id.lv);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("油币明细");
        llLeft.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        // Mode BOTH enables pulling from either end, which calls the two OnRefreshListener2
        // methods below.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        mineOilDetailAdapter = new MineOilDetailAdapter(this, records);
        lv.setAdapter(mineOilDetailAdapter);
        // The first request uses pageNum 1 and a null timestamp, as the fields start.
        requestuseroilMoneyStatistic();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
        }
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
        pageNum = 1;
        timestamp = null;
        records.clear();
        requestuseroilMoneyStatistic();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Page state 4 and the end of the pull animation are set before the reply is checked, so
        // even a rejected reply ends the loading display.
        Tools.loadPage(loadingPage, 4);
        lv.onRefreshComplete();
        // The flag is read and reset before processing, so it applies only to this reply.
        boolean wasRefreshing = refreshing;
        refreshing = false;
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.useroilMoneyStatistic) {
                if (Code.setCode(this, result)) {
                    // Clearing only on success keeps the old records visible until fresh ones
                    // arrive, while pull-up replies append.
                    if (wasRefreshing) {
                        records.clear();
                    }
                    records.addAll(result.userOilMoneyRecords);
                    mineOilDetailAdapter.notifyDataSetChanged();
                    // 保存分页信息
                    timestamp = result.pageMes.timestamp;
                    // pageNum is taken from the reply rather than counted here, so a pull up that
                    // sent page 3 advances pageNum only when pageMes reports it.
                    pageNum = result.pageMes.pageNum;
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // A failure also clears the flag, so a later pull-up reply is not treated as a refresh.
        refreshing = false;
        Tools.loadPage(loadingPage, 4);
        lv.onRefreshComplete();
    }

    /*
     * 描述：油币明细
     */
    private void requestuseroilMoneyStatistic() {
        mHttp.post(RequestUrl.requestuseroilMoneyStatistic(this, pageNum, timestamp), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshing = true;
        // Page 1 and no timestamp are sent directly, and pageNum and timestamp keep their values
        // until the reply overwrites them.
        mHttp.post(RequestUrl.requestuseroilMoneyStatistic(this, 1, null), this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page is requested; pageNum advances when the reply arrives.
        mHttp.post(RequestUrl.requestuseroilMoneyStatistic(this, pageNum + 1, timestamp), this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
