/*
 * Shows the user's waiting vip cards in a paged pull-to-refresh list. initView sets up the header
 * and a recycler bound to myWaitGetVipCards, registers the loading listener and sends the first
 * request. Pull-to-refresh resets pageNum and timestamp and sets isRefresh, while load-more raises
 * pageNum. onSuccess appends the returned cards, clearing the list first after a refresh, then
 * stores the server's timestamp and page number. onFailure rolls the page back and shows a network
 * error.
 */
package com.cynono.fighting.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineGetCardAdapter;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.ActivityUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 待领取会员卡
 */
public class MineWaitGetCardActivity extends BaseActivity {

    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.rv_get_card)
    XRecyclerView mRvGetCard;

    private MineGetCardAdapter mMineGetCardAdapter;
    private int pageNum = 1;
    private CustomProgressDialog pd;
    /**
     * Null on the first load and after a refresh; otherwise it holds the timestamp from the last
     * successful reply, which is sent with the next page request.
     */
    private Long timestamp;
    private List<MyVipCard> myWaitGetVipCards = new ArrayList<>();
    /**
     * Set only by pull-to-refresh. onSuccess reads it to clear the list before appending, and
     * onFailure reads it to leave pageNum alone.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wait_get_card;
    }

    @Override
    protected void initView() {
        ActivityUtils.add(this);
        mLlLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText("待领取");
        initRecyclerView();
        initListener();
        // The first request goes out with pageNum 1 and a null timestamp.
        requestWaitGetCardPackage();
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
    }

    private void initListener() {
        mRvGetCard.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                timestamp = null;
                isRefresh = true;
                requestWaitGetCardPackage();
            }

            @Override
            public void onLoadMore() {
                // The server's pageMes.pageNum overwrites this on success. A failed load-more
                // steps it back in onFailure.
                pageNum++;
                requestWaitGetCardPackage();
            }
        });
    }

    private void requestWaitGetCardPackage() {
        Tools.showDialog(pd);
        // The activity is passed as the callback, so the reply arrives in onSuccess or onFailure
        // along with a request id.
        mHttp.post(RequestUrl.requestmyVipCardPackage(this, pageNum, timestamp, 0), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Ends the refresh indicator, the load-more indicator and the dialog before any early
        // return, so a null or rejected reply still stops the spinners.
        refreshState();
        if (response == null) {
            return;
        }
        Result result = (Result) response;
        if (requestId == RequestUrl.myVipCardPackage) {
            // When Code.setCode returns false, the list, timestamp and page number stay as they
            // were, and only the refresh flag is dropped.
            if (!Code.setCode(this, result)) {
                isRefresh = false;
                return;
            }
            if (result.myVipCards == null) {
                return;
            }
            if (isRefresh) {
                // On refresh the old pages are dropped, so page 1 replaces them instead of being
                // appended after them.
                myWaitGetVipCards.clear();
                isRefresh = false;
            }
            myWaitGetVipCards.addAll(result.myVipCards);
            mMineGetCardAdapter.notifyDataSetChanged();
            timestamp = result.timestamp;
            // Example: load-more raises pageNum from 2 to 3 and the reply's pageMes.pageNum is 3,
            // so the next load-more asks for 4.
            pageNum = result.pageMes.pageNum;
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Example: load-more raises pageNum from 2 to 3 and the request fails, so pageNum returns
        // to 2 and the same page is asked for next time. A failed refresh keeps page 1.
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
        isRefresh = false;
        refreshState();
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void refreshState() {
        mRvGetCard.refreshComplete();
        Tools.dimssDialog(pd);
        mRvGetCard.loadMoreComplete();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView() {
        mMineGetCardAdapter = new MineGetCardAdapter(myWaitGetVipCards);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvGetCard.setLayoutManager(linearLayoutManager);
        mRvGetCard.setAdapter(mMineGetCardAdapter);
        mRvGetCard.setPullRefreshEnabled(true); //刷新
        mRvGetCard.setArrowImageView(R.mipmap.pull_arrow_down);
        mRvGetCard.setRefreshProgressStyle(22); //刷新
        mRvGetCard.setLoadingMoreProgressStyle(7);
    }

}
