/*
 * Shows the user's points total and a paged pull-to-refresh list of points records. The title
 * views are found in the activity's layout, while the total and the list are looked up through vs.
 * initData wires up the list and the adapter before the first request, and load sends that same
 * request again. Pull-down resets pageNum and timestamp, pull-up raises pageNum, and onFailure
 * steps it back so the same page is asked for again. Every reply, good or bad, ends the refresh
 * and passes loadingPage with 4 to Tools.loadPage.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.mine.MineIntegralAdapter;
import com.cynono.fighting.domain.IntegalRecord;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class MineIntegralActivity extends BasePageActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2{

    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvPrice;
    private PullToRefreshListView lv;
    private MineIntegralAdapter mineIntegralAdapter;
    /**
     * The 1-based page sent with the next request. Pull-down resets it to 1, and pull-up raises it
     * before sending.
     */
    private int pageNum=1;
    /**
     * Sent with every request. The shown code only sets it to null, on pull-down.
     */
    private Long timestamp;
    /**
     * Shared with the adapter, so onSuccess changes it in place and then notifies the adapter.
     */
    private List<IntegalRecord> integalRecords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_integral;
    }

    @Override
    protected void initView() {
        vTitle =  findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView)findViewById(R.id.tv_left);
        // These two views are looked up through vs, not through the activity's own view tree.
        tvPrice = (TextView)vs.findViewById(R.id.tv_price);
        lv = (PullToRefreshListView) vs.findViewById(R.id.lv);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("我的积分");
        llLeft.setOnClickListener(this);
        Tools.setStateBg(this,vTitle);
    }

    @Override
    protected void initData() {
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        // The adapter is attached before the first request, so a reply always has a list and an
        // adapter to update.
        mineIntegralAdapter = new MineIntegralAdapter(this,integalRecords);
        lv.setAdapter(mineIntegralAdapter);
        requestintegalStatictics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                Tools.invokeBack(this,true);
                break;
        }
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
        // Sends the request again with the current pageNum and timestamp.
        requestintegalStatictics();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Runs before the result is checked, so the loading page is updated for every reply.
        Tools.loadPage(loadingPage, 4);
        lv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.integalStatictics) {
                if (Code.setCode(this,result)) {
                    // Page 1 replaces the rows. A null list appends nothing, but count and the pull
                    // state are still updated.
                    if (pageNum == 1) {
                        integalRecords.clear();
                    }
                    if (result.integalRecords != null){
                        integalRecords.addAll(result.integalRecords);
                    }
                    mineIntegralAdapter.notifyDataSetChanged();
                    // Adding "" turns the count into text. Passing a bare int to setText would be
                    // read as a string resource id.
                    tvPrice.setText(result.count + "");
                    Tools.setPullToRefresh(lv, result);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.loadPage(loadingPage, 4);
        lv.onRefreshComplete();
        // Example: a pull-up raised pageNum from 2 to 3 and the request failed. pageNum drops back
        // to 2, so the next pull-up asks for 3 again. Page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    private void requestintegalStatictics() {
        mHttp.post(RequestUrl.requestintegalStatictics(this,pageNum,timestamp), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The rows shown stay until the first page arrives and replaces them.
        pageNum = 1;
        timestamp = null;
        requestintegalStatictics();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The new page is added after the current rows, because only page 1 clears them.
        pageNum++;
        requestintegalStatictics();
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
