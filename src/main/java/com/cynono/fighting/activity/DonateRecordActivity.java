/*
 * Lists the user's donation records page by page in a pull-to-refresh list. pageNum and timestamp
 * form the paging cursor sent with each request. A successful response replaces them with the
 * server's values and appends its records to donationRecords, the list the adapter reads. Pulling
 * down resets the cursor and clears the list, pulling up advances one page, and a failure rolls
 * that advance back.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeDonateRecordAdapter;
import com.cynono.fighting.domain.DonationRecord;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DonateRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {


    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.lv_record)
    PullToRefreshListView mLvRecord;
    /**
     * Starts at 1 with a null timestamp, the same state onPullDownToRefresh restores.
     */
    private int pageNum = 1;
    private Long timestamp;
    private CustomProgressDialog pd;
    private HomeDonateRecordAdapter homeDonateRecordAdapter;
    private List<DonationRecord> donationRecords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate_record;
    }

    @Override
    protected void initView() {
        mIvBack.setVisibility(View.VISIBLE);
        mTvLeft.setVisibility(View.VISIBLE);
        mLlLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText("捐款记录");

    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        requestgetDonationRecord();
        mLvRecord.setMode(PullToRefreshBase.Mode.BOTH); // 加载更多
        Utils.initIndicator(mLvRecord);// 设置下拉上拉图标
        mLvRecord.setOnRefreshListener(this);// 设置监听
        // The adapter holds the same list instance that onSuccess appends to and pull-down clears,
        // so notifyDataSetChanged is enough to redraw it.
        homeDonateRecordAdapter = new HomeDonateRecordAdapter(this, donationRecords);// 设置适配器
        mLvRecord.setAdapter(homeDonateRecordAdapter);
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    private void requestgetDonationRecord() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetDonationRecord(this, pageNum, timestamp), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        // Clearing before the request keeps stale rows from mixing with page 1 when the response
        // is appended.
        donationRecords.clear();
        homeDonateRecordAdapter.notifyDataSetChanged();
        requestgetDonationRecord();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageNum++;
        requestgetDonationRecord();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getDonationRecord && Code.setCode(this, result)) {
                // The server's page number overwrites the local one, so the next pull-up continues
                // from what the server reports rather than from the local count.
                pageNum = result.pageMes.pageNum;
                timestamp = result.pageMes.timestamp;
                donationRecords.addAll(result.donationRecords);
                homeDonateRecordAdapter.notifyDataSetChanged();
            }
        }
        Tools.dimssDialog(pd);
        // Called on every success, even for other request ids, so the pull indicator always stops.
        mLvRecord.onRefreshComplete();// 完成刷新
    }

    @Override
    public void onFailure(int requestId, Throwable cause) {
        // 刷新完成
        mLvRecord.onRefreshComplete();
        // Undoes the pull-up increment: on page 2, pulling up sends 3; if that fails, pageNum
        // returns to 2 and the next pull-up asks for 3 again. The > 1 guard keeps page 1 from
        // dropping to 0.
        if (requestId == RequestUrl.getDonationRecord && pageNum > 1) {
            pageNum--;
        }
        Tools.dimssDialog(pd);
        L.d(String.valueOf(cause.getMessage()));
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }
}
