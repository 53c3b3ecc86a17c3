/*
 * Shows donation records in a pull-to-refresh list that pages in both directions. Each page
 * request sends a page number and the timestamp the server returned with the previous page.
 * onSuccess stores both from the response's pageMes, so pageNum reflects the last page actually
 * received. initData requests the first page once, pulling down asks for page 1 again, pulling up
 * asks for the next page, and each response or failure ends the refresh indicator.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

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
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeRecordMoreActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2{
    private CustomProgressDialog pd;

    private View recordTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private PullToRefreshListView lvRecord;

    private HomeDonateRecordAdapter homeDonateRecordAdapter;
    private List<DonationRecord> donationRecords=new ArrayList<>();

    /**
     * Page last received, starting at 1; the first request sends it unchanged.
     */
    private int pageNum=1;
    /**
     * Server cursor from the last page received. It is null until the first reply and is sent with
     * each next-page request.
     */
    private Long timestamp;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_record_more;
    }

    @Override
    protected void initView() {
        recordTitle = findViewById(R.id.v_Record_title);
        llLeft = (PercentLinearLayout) recordTitle.findViewById(R.id.ll_left);
        tvLeft = (TextView) recordTitle.findViewById(R.id.tv_left);
        lvRecord = (PullToRefreshListView) findViewById(R.id.lv_record);
        llLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        tvLeft.setText("捐款记录");
        // BOTH enables pull-down and pull-up, which are routed to the OnRefreshListener2 methods
        // below.
        lvRecord.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lvRecord);
        lvRecord.setOnRefreshListener(this);
        requestgetDonationRecord();
        // The adapter wraps the same donationRecords list that onSuccess fills, so
        // notifyDataSetChanged there is enough to refresh it.
        homeDonateRecordAdapter=new HomeDonateRecordAdapter(this,donationRecords);
        lvRecord.setAdapter(homeDonateRecordAdapter);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The dialog is dismissed and the indicator stopped before any check, so a null or
        // rejected response still ends the loading state.
        Tools.dimssDialog(pd);
        lvRecord.onRefreshComplete();
        if(response!=null){
            Result result = (Result) response;
            // Example: with page 2 shown, a pull-up posts page 3; a reply whose pageMes says page
            // 3 appends its rows, while a pull-down reply with page 1 empties the list first.
            if(requestId== RequestUrl.getDonationRecord && Code.setCode(this, result)){
                pageNum = result.pageMes.pageNum;
                timestamp=result.pageMes.timestamp;
                // Appends; a first page replaces the old rows, so a full reload keeps them until it succeeds.
                if (pageNum == 1) {
                    donationRecords.clear();
                }
                donationRecords.addAll(result.donationRecords);
                homeDonateRecordAdapter.notifyDataSetChanged();
                Tools.setPullToRefresh(lvRecord, result);
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // pageNum and timestamp stay untouched on failure, so the next pull-up asks for the same
        // page again.
        Tools.dimssDialog(pd);
        lvRecord.onRefreshComplete();
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void requestgetDonationRecord(){
        mHttp.post(RequestUrl.requestgetDonationRecord(this, pageNum,timestamp), this);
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Requests the first page without touching the cursor or rows; the first page replaces the
        // old data once it arrives.
        mHttp.post(RequestUrl.requestgetDonationRecord(this, 1, (Long) null), this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNum only advances when a reply arrives, so repeated pull-ups before a reply all ask
        // for the same page.
        mHttp.post(RequestUrl.requestgetDonationRecord(this, pageNum + 1, timestamp), this);
    }
}
