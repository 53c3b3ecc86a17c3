/*
 * Shows the transaction records of the card given by myVipCardId as a paged pull-to-refresh list,
 * with the total recharge and total refuelling amounts above it. initData reads the card id from
 * the "bundle" intent extra, sends the first page request and attaches the adapter to the shared
 * transactionRecords list. The pull handlers move pageNum and send again through
 * requesttransactionDetails. onSuccess replaces the rows for page 1 and appends them for later
 * pages. onFailure steps pageNum back, so a repeated pull-up asks for the same page again.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineExchangeDetailAdapter;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.TransactionRecord;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class MineExchangeDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.lv)
    PullToRefreshListView mLv;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.tv_total_recharge)
    TextView mTvTotalRecharge;
    @InjectView(R.id.tv_total_refuelling)
    TextView mTvTotalRefuelling;
    /**
     * The 1-based page sent with the next request. Pull-down resets it to 1, and pull-up raises it
     * before sending.
     */
    private int pageNum=1;
    /**
     * Sent with every request. The shown code only ever sets it to null, on pull-down.
     */
    private Long timestamp;
    /**
     * The adapter holds this same list, so rows are changed in place with clear and addAll and the
     * list is never swapped out.
     */
    private List<TransactionRecord> transactionRecords = new ArrayList<>();
    private CustomProgressDialog pd;
    private MineExchangeDetailAdapter mMineExchangeDetailAdapter;
    /**
     * Stays 0 when the intent has no "bundle" extra. getLong also returns 0 when the key is
     * absent.
     */
    private long myVipCardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_exchange_detail;
    }

    @Override
    protected void initView() {
        mTvLeft.setText("交易明细");
        mLlLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        mLv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(mLv);
        mLv.setOnRefreshListener(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null){
            myVipCardId = bundle.getLong("myVipCardId");
        }
        requesttransactionDetails();
        mMineExchangeDetailAdapter = new MineExchangeDetailAdapter(this,transactionRecords);
        mLv.setAdapter(mMineExchangeDetailAdapter);
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    private void requesttransactionDetails() {
        // The dialog shown here is dismissed in both onSuccess and onFailure.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requesttransactionDetails(this,pageNum,timestamp,myVipCardId),this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        // Runs for every reply, so the pull indicator stops even when the result is rejected
        // below.
        mLv.onRefreshComplete();
        if (response != null){
            Result result = (Result) response;
            if (requestId == RequestUrl.transactionDetails){
                // When Code.setCode returns false, nothing on screen changes: not the totals and
                // not the rows.
                if (Code.setCode(this,result)){
                    mTvTotalRecharge.setText("累计充值：¥"+result.totalChargeMoney);
                    mTvTotalRefuelling.setText("累计加油：¥"+result.totalConsumeMoney);
                    // Example: after a pull-down pageNum is 1, so the old rows are cleared. After
                    // a pull-up to page 2, the new rows are added after the old ones.
                    if (pageNum == 1){
                        transactionRecords.clear();
                    }
                    transactionRecords.addAll(result.transactionRecords);
                    mMineExchangeDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        mLv.onRefreshComplete();
        // Example: a pull-up raised pageNum from 2 to 3 and the request failed. pageNum goes back
        // to 2, so the next pull-up asks for 3 again. Page 1 is never lowered.
        if (pageNum > 1){
            pageNum--;
        }
        Tools.isStrEmptyShow(this,getString(R.string.net_fail));
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        requesttransactionDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageNum++;
        requesttransactionDetails();
    }
}
