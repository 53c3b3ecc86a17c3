/*
 * Shows whether the user won a prize, in a header above an expandable list of winners. initData
 * reads activityId and tel from the launch bundle, sets up pull-to-refresh and requests the list.
 * Each reply updates the header, replaces the adapter and expands every group. Pull-to-refresh
 * sends the same request again.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MinePrizeResultAdapter;
import com.cynono.fighting.domain.PageBean;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

public class MinePrizeResultActivity extends BaseActivity {


    @InjectView(R.id.elv)
    ExpandableListView mElv;
    @InjectView(R.id.iv_left)
    ImageView mIvLeft;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.sr_refresh)
    SwipeRefreshLayout mSrRefresh;
    /**
     * Not injected: this view lives in the list header and is looked up in initView after the
     * header is inflated.
     */
    TextView mTvName;
    private String activityId;
    private String tel;
    /**
     * Fixed paging values, so every request asks for page 1 with up to 100 rows and the list is
     * never paged further.
     */
    private String currentPage="1";
    private String pageSize="100";
    private PageBean pageBean;
    private CustomProgressDialog pd;
    private MinePrizeResultAdapter mMinePrizeResultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_prize_result;
    }

    @Override
    protected void initView() {
        mLlLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText("中奖名单");
        View headView=View.inflate(this,R.layout.prize_head,null);
        // The header is attached here, before setData first calls setAdapter, so it appears above
        // the list rows.
        mElv.addHeaderView(headView);
        mTvName=(TextView)headView.findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without a bundle, activityId and tel stay null and the request is still sent with them.
        if (bundle != null) {
            activityId = bundle.getString("activityId");
            tel = bundle.getString("tel");
        }
        pd= Tools.initCPD(this);
        Tools.initRefreshLayout(mSrRefresh);
        initListener();
        requestprizeList();
    }

    private void initListener() {
        mSrRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestprizeList();
            }
        });
        mElv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt counts from the first visible child, and the check only matters when
                // firstVisibleItem is 0. With a first child top of 0 refresh is enabled; scrolled
                // to a top of -20 it is disabled, so a pull refreshes only at the very top.
                View firstView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    mSrRefresh.setEnabled(true);
                } else {
                    mSrRefresh.setEnabled(false);
                }
            }
        });
    }

    private void refreshData() {
        // Waits 500 ms on a Timer thread, then posts the request back to the UI thread because it
        // touches the dialog.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestprizeList();
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        // Both the dialog and the swipe spinner are cleared whether or not the reply is accepted.
        mSrRefresh.setRefreshing(false);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.prizeList && Code.setCode(this, result)) {
                setData(result);
            }
        }
    }

    private void setData(Result result) {
        // A missing record or an empty prize name gives the no-prize text; otherwise the header
        // names the prize.
        if (Tools.isObjectEmpty(result.prizerecord) || Tools.isStrEmpty(result.prizerecord.prizeName)){
            mTvName.setText("很遗憾你未中奖");
        }else{
            mTvName.setText("恭喜你，获得"+result.prizerecord.prizeName);
        }
        pageBean = result.pageBean;
        // A new adapter is built for each reply. When pageBean is null the old adapter stays and
        // expandGroup is not called, since it reads pageBean.rows.
        if (result.pageBean!=null) {
            mMinePrizeResultAdapter=new MinePrizeResultAdapter(this, pageBean);
            mElv.setAdapter(mMinePrizeResultAdapter);
            expandGroup();
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        mSrRefresh.setRefreshing(false);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void requestprizeList() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestprizeList(this, activityId, currentPage, pageSize, tel), this);
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * Expands every group from 0 to rows.size() - 1 so all winners show without tapping; it needs
     * a non-null pageBean.
     */
    public void expandGroup(){
        for (int i = 0; i < pageBean.rows.size(); i++) {
            mElv.expandGroup(i);
        }
    }
}
