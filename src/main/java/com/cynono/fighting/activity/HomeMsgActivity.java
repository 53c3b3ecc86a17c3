/*
 * Shows the user's messages as a paged pull-to-refresh list. Pull-down clears the list, resets to
 * page 1 and drops the timestamp; pull-up asks for the next page. Each reply's pageMes supplies
 * the page number and timestamp sent with the following request, and its messages are appended to
 * userMessages, which the adapter shares. A failed page request steps pageNum back so that the
 * next pull-up asks for the same page again.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.home.HomeMsgAdapter;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserMessage;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 消息中心
 */
public class HomeMsgActivity extends BasePageActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private PercentLinearLayout llLeft;
    private TextView tvtitle;
    private PullToRefreshListView lvMsg;
    private int pageNum = 1;
    /**
     * Null for the first page; afterwards taken from each reply and sent back with later page
     * requests.
     */
    private Long timestamp;
    private HomeMsgAdapter homeMsgAdapter;
    private List<UserMessage> userMessages = new ArrayList<UserMessage>();
    private View vTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_msg;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        // The list lives in the content view vs, while the title views come from the activity
        // layout.
        lvMsg = (PullToRefreshListView) vs.findViewById(R.id.lv_msg);
        tvtitle.setText("消息中心");

        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvtitle.setVisibility(View.VISIBLE);
        Tools.setStateBg(this, vTitle);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
        }
    }

    /**
     * 重载父类方法
     */
    @Override
    protected void initData() {
        // BOTH enables pull-down to reload and pull-up to load more.
        lvMsg.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lvMsg);
        lvMsg.setOnRefreshListener(this);
        homeMsgAdapter = new HomeMsgAdapter(this, userMessages);
        lvMsg.setAdapter(homeMsgAdapter);
        requestuserMessage();
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
        // Called by the BasePageActivity loading page; it resends the request with the current
        // pageNum and timestamp.
        requestuserMessage();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        lvMsg.onRefreshComplete();
        Tools.loadPage(loadingPage, 4);

        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.userMessage) {
                if (Code.setCode(this, result)) {
                    Tools.setPullToRefresh(lvMsg, result);
                    // The page number from the server replaces the local one, so a later pull-up
                    // continues from what the server reported.
                    pageNum = result.pageMes.pageNum;
                    timestamp = result.pageMes.timestamp;
                    // Replies are appended, so the list is cleared only by pull-down.
                    userMessages.addAll(result.userMessage);
                    homeMsgAdapter.notifyDataSetChanged();
                    Tools.setPullToRefresh(lvMsg, result);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.loadPage(loadingPage, 4);
        lvMsg.onRefreshComplete();
        // Rolls back the pull-up increment: if loading page 3 fails, pageNum returns to 2 and the
        // next pull-up retries page 3. The first page is never decremented.
        if (requestId == RequestUrl.userMessage && pageNum > 1) {
            pageNum--;
        }
    }

    /**
     * 用户消息请求
     */
    private void requestuserMessage() {
        mHttp.post(RequestUrl.requestuserMessage(this, pageNum, timestamp), this);
    }

    /**
     * 刷新消息中心
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is cleared before the request because onSuccess appends; the reset timestamp
        // makes the server start a fresh paging run.
        userMessages.clear();
        homeMsgAdapter.notifyDataSetChanged();
        pageNum = 1;
        timestamp = null;
        requestuserMessage();
    }

    /**
     * 加载更多消息中心
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request and rolled back in onFailure if the request
        // fails.
        pageNum++;
        requestuserMessage();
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
