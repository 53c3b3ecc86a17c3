/*
 * Shows one of three paged lists, chosen by the int "type" in the launching intent's "bundle"
 * extra: 0 loads newsList into New items, 1 loads activities into Ac items, and 2 loads
 * groupBuyList into GroupBuy items. initData binds the matching adapter and sends the first
 * request. request() dispatches on type, and each reply is appended to that type's list before its
 * adapter is notified. pageNum and timestamp go with every request: pull-down resets them and
 * clears all lists, while pull-up moves to the next page. An RxBus subscription keeps the
 * hasCollected flag of shown New and Ac items in step with changes posted elsewhere, until
 * onDestroy.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.ac.AcGroupAdapter;
import com.cynono.fighting.adapter.ac.AcLowestPriceAdapter;
import com.cynono.fighting.adapter.ac.AcNewAdapter;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.domain.GroupBuy;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 行业新闻等界面
 */

public class AcNewActivity extends BasePageActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {


    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvtitle;
    private Intent intent;
    /**
     * Picks the list for the whole screen. It is set once in initData and read by request() on
     * every load, so it must stay 0, 1 or 2.
     */
    public int type;
    /**
     * Indexed by type, so the order must match the type numbers tested in initData and request().
     */
    private String[] strTitle = {"行业新闻", "优惠促销", "团购"};
    private PullToRefreshListView lv;
    /**
     * Sent with each request next to pageNum; pull-down resets it to null.
     */
    private Long timestamp;
    /**
     * One-based page number. Pull-up raises it before requesting, and onFailure lowers it again
     * but never below 1.
     */
    private int pageNum = 1;
    private AcNewAdapter acNewAdapter;
    /**
     * These three lists are the adapters' backing data. Replies append to them in place, so the
     * matching adapter must be notified after each change.
     */
    private List<New> news = new ArrayList<>();
    private Subscription subscription;
    public List<Ac> activities = new ArrayList<>();
    public List<GroupBuy> groupBuys = new ArrayList<>();
    private AcLowestPriceAdapter acLowestPriceAdapter;
    private AcGroupAdapter acGroupAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ac_new;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        // The list lives inside vs, a view supplied by BasePageActivity, so it is looked up there
        // and not in the activity window.
        lv = (PullToRefreshListView) vs.findViewById(R.id.lv);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        Tools.setStateBg(this,vTitle);
    }

    @Override
    protected void initData() {
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page; both are handled by the OnRefreshListener2 callbacks below.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        intent=getIntent();
        // Requires a "bundle" extra holding "type". A value outside 0 to 2 makes the strTitle
        // lookup throw. Only the adapter for this type is created below, so the other two stay
        // null.
        type=intent.getBundleExtra("bundle").getInt("type");
        tvtitle.setText(strTitle[type]);
        if (type==0){
            acNewAdapter=new AcNewAdapter(this,news);
            lv.setAdapter(acNewAdapter);
        }
        if (type==1){
            acLowestPriceAdapter=new AcLowestPriceAdapter(this,activities);
            lv.setAdapter(acLowestPriceAdapter);
        }
        if (type==2){
            acGroupAdapter=new AcGroupAdapter(this,groupBuys);
            lv.setAdapter(acGroupAdapter);
        }
        // The first load goes out with pageNum 1 and a null timestamp.
        request();
        refreshRxBus();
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
     * Each branch needs the request id to match and Code.setCode to accept the result. request()
     * posts only the request for the current type, so only the adapter created for that type is
     * touched. Rows are appended, so page 2 lands after page 1.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            /**
             * 行业资讯
             */
            if (requestId == RequestUrl.newsList && Code.setCode(this, result)) {
                news.addAll(result.news);
                acNewAdapter.notifyDataSetChanged();
            }
            /**
             * 活动， 优惠促销
             */
            if (requestId == RequestUrl.activities && Code.setCode(this, result)) {
                activities.addAll(result.activities);
                acLowestPriceAdapter.notifyDataSetChanged();
            }
            /**
             * 团购
             */
            if (requestId == RequestUrl.groupBuyList && Code.setCode(this, result)) {
                groupBuys.addAll(result.groupBuyList);
                acGroupAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when response is null, so the loading page and the pull-to-refresh indicator
        // are released after every reply.
        Tools.loadPage(loadingPage, 4);
        lv.onRefreshComplete();
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Undoes the increment from onPullUpToRefresh so the next pull-up asks for the same page
        // again. For example, a failed page 3 falls back to 2, while page 1 stays 1.
        if (pageNum > 1) {
            pageNum--;
        }
        Tools.loadPage(loadingPage, 2);
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
        request();
    }

    private void request() {
        if (type==0){
            requestnewsList();
        }
        if (type==1){
            requestactivities();
        }
        if (type==2){
            requestgroupBuyList();
        }

    }

    private void requestnewsList() {
        mHttp.post(RequestUrl.requestnewsList(this, pageNum, timestamp), this);

    }

    private void requestactivities() {
        mHttp.post(RequestUrl.requestactivities(this, pageNum, timestamp), this);

    }

    private void requestgroupBuyList() {
        mHttp.post(RequestUrl.requestgroupBuyList(this, pageNum, timestamp), this);

    }

    /**
     * Resets paging and empties all three lists, notifying whichever adapter exists, before asking
     * for page 1. Old rows vanish at once, and the reply is not appended after them.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        news.clear();
        activities.clear();
        groupBuys.clear();
        if (acNewAdapter != null) acNewAdapter.notifyDataSetChanged();
        if (acLowestPriceAdapter != null) acLowestPriceAdapter.notifyDataSetChanged();
        if (acGroupAdapter != null) acGroupAdapter.notifyDataSetChanged();
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves to the next page; the reply is appended below the rows already shown.
        pageNum++;
        request();
    }
    /**
     * Receives posted objects on the main thread and matches the object's id against the shown
     * items. It copies hasCollected into the first match only, then refreshes the adapter. Objects
     * of any other class fall through both checks.
     */
    private void refreshRxBus() {
        subscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof New) {//行业资讯
                    for (int i = 0; i < news.size(); i++) {
                        if(((New)o).id==news.get(i).id){
                            news.get(i).hasCollected = ((New) o).hasCollected;
                            break;
                        }
                    }
                    if (acNewAdapter != null) acNewAdapter.notifyDataSetChanged();
                }
                if (o instanceof Ac) {//活动
                    for (int i = 0; i < activities.size(); i++) {
                        if(((Ac)o).id==activities.get(i).id){
                            activities.get(i).hasCollected = ((Ac) o).hasCollected;
                            break;
                        }
                    }
                    if (acLowestPriceAdapter != null) acLowestPriceAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so posted events no longer reach this finished screen or its
        // lists.
        subscription.unsubscribe();
    }
}
