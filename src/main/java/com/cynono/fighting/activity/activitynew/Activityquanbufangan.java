/*
 * Lists a store's fixed oil-purchase recharge plans, one page at a time, using pull-to-refresh in
 * both directions. initData reads the card and store details from the launching intent, attaches
 * the adapter to the shared rechargePlanPacks list and sends the first page request. Replies come
 * back to onSuccess, which either replaces the list (page 1) or appends to it, then stores the
 * server's timestamp and page number for the next request. onFailure undoes a page increment.
 * Tapping a plan opens its detail screen only when HAVEOIL is set.
 */
package com.cynono.fighting.activity.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.adapter.LvForYoukuPlan;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.view.ListViewForScrollView;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activityquanbufangan extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ScrollView> {


    private ImageView iv_left;
    private TextView tv_title;
    private PullToRefreshScrollView mSv;
    private CustomProgressDialog pd;
    private long  myVipCardId;
    private long  storeId;
    private String storeName ;
    private String mRechargeMoney;
    /**
     * Page counter: reset to 1 on pull-down, incremented before each load-more, overwritten by the
     * server's page number on success, and stepped back on failure.
     */
    private int pageNum=1;//列表页码
    /**
     * Null for the first request and after a pull-down; afterwards it holds the timestamp from the
     * last successful reply and is sent with the next page request.
     */
    private Long timestamp;
    /**
     * The adapter is built over this same instance, so it is always cleared and filled in place
     * and then followed by notifyDataSetChanged.
     */
    private List<RechargePlanPack> rechargePlanPacks = new ArrayList<RechargePlanPack>();
    private LvForYoukuPlan lvForYoukuPlan;
    private ListViewForScrollView lv_card;
    private TextView tv_store_name;
    private int oilType;
    private boolean HAVEOIL=false;
    private Activityquanbufangan activityquanbufangan;
    private boolean ALIVE=false;
    private int apart ;
    private int SELECTQORC=0;

    @Override
    protected int getLayoutId() {
        return R.layout.new_quanbufangan_activity;
    }

    @Override
    protected void initView() {

        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mSv = (PullToRefreshScrollView) findViewById(R.id.sv);
        tv_store_name= (TextView) findViewById(R.id.tv_store_name);
        lv_card = (ListViewForScrollView) findViewById(R.id.lv_card);
        iv_left.setOnClickListener(this);
        tv_title.setText("小油库");

    }

    @Override
    protected void initData() {
        // The launching intent must carry a Bundle under "bundle"; every following read depends on
        // it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        myVipCardId = bundle.getLong("myVipCardId");
        storeId = bundle.getLong("storeId");
        storeName= bundle.getString("storeName");
        HAVEOIL = bundle.getBoolean("HAVEOIL");
        apart = bundle.getInt("apart");
        // Kept so the anonymous item listener below can pass the activity as its context.
        activityquanbufangan =this;
        lv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The click position indexes rechargePlanPacks directly, so that list must stay in
                // step with what the adapter shows.
                bundle.putSerializable("rechargePlanPack", (Serializable) rechargePlanPacks.get(position));
                bundle.putLong("storeId", storeId);
                bundle.putLong("myVipCardId", myVipCardId);
                bundle.putBoolean("isFromApplyCard", false);//true 从申请卡过来
                bundle.putInt("oilType", rechargePlanPacks.get(position).getType());
                bundle.putString("storeName",storeName);
                bundle.putDouble("totalMoney", rechargePlanPacks.get(position).getPayMoney());
                bundle.putString("wayName",rechargePlanPacks.get(position).getPlanName());
                bundle.putString("wayType","固定购油方案");
                bundle.putInt("apart",apart);

                // Without a small oil depot the user gets a prompt, and the detail screen is not
                // opened.
                if(!HAVEOIL){
                    Tools.isStrEmptyShow(activityquanbufangan, "请先领取小油库");
                }else{
                    Tools.invoke(activityquanbufangan, Activitygouyoufanganxiangqing.class, bundle, false);
                }

            }
        });
        tv_store_name.setText(storeName);
        pd = Tools.initCPD(this);
        lvForYoukuPlan = new LvForYoukuPlan(this, rechargePlanPacks);
        lv_card.setAdapter(lvForYoukuPlan);
        // BOTH lets pull-down call onPullDownToRefresh (reload) and pull-up call onPullUpToRefresh
        // (next page).
        mSv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(mSv);
        mSv.setOnRefreshListener(this);

        // The request is asynchronous, so scrollToTop runs before any data arrives.
        requestRechargePlanLists();
        //转过头来使sv滚动到顶部，而不是当前焦点
        scrollToTop();
        vivoCanUsePlan();
    }


    /**
     * 转过头来使sv滚动到顶部，而不是当前焦点
     */
    private void scrollToTop() {
        ScrollView sv = mSv.getRefreshableView();
        sv.smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

        }

    }

    // 发送请求-获取任意选购油种方案列表
    private void requestRechargePlanLists() {
        // The dialog is dismissed again in both onSuccess and onFailure.
        Tools.showDialog(pd);

        // This activity is the callback, so the reply reaches onSuccess or onFailure, and the
        // requestId tells them apart.
        mHttp.post(RequestUrl.rechargePlanLists(this,pageNum,storeId,timestamp),this);
    }
    private void vivoCanUsePlan() {
        mHttp.post(RequestUrl.vivoCanUsePlan(this),this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The dialog and the refresh indicator are stopped before the null check, so even a null
        // response ends the loading state.
        Tools.dimssDialog(pd);
        mSv.onRefreshComplete();
        if (response == null) {
            return;
        }

        Result result = (Result) response;
        if(requestId==RequestUrl.rechargePlanLists){
            // The list is changed only when Code.setCode accepts the result.
            if (Code.setCode(this, result)) {
                if (result.rechargePlans != null) {
                    // An empty page still shows the toast and then falls through. An empty addAll
                    // changes nothing, but timestamp and pageNum are still taken from the reply.
                    if (result.rechargePlans.size() <= 0) {
                        Toast.makeText(Activityquanbufangan.this, "没有更多了！！！", Toast.LENGTH_SHORT).show();
                    }
                    // While ALIVE is set, one reply is discarded and the flag is cleared, so only
                    // that single response is skipped.
                    if (ALIVE) {
                        ALIVE = false;
                        return;
                    }
                    // Page 1 replaces the content. Example: after a pull-down pageNum is 1, so
                    // stale rows are cleared before the new ones are added.
                    if (pageNum == 1) {//考虑下拉刷新
                        rechargePlanPacks.clear();
                    }

                    rechargePlanPacks.addAll(result.rechargePlans);
                    lvForYoukuPlan.notifyDataSetChanged();
                    timestamp = result.timestamp;
                    // The server's page number replaces the local one. Example: a pull-up from 2
                    // sends page 3, and the reply's pageMes decides the stored value.
                    pageNum = result.pageMes.pageNum;

                }

            }

        }


        // A display reply shows the plan list when display is 1 and hides it for any other value.
        if (requestId==RequestUrl.display){
            if (result.display==1){
                lv_card.setVisibility(View.VISIBLE);

            }else {
                lv_card.setVisibility(View.GONE);

            }

        }

    }


    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        mSv.onRefreshComplete();
        // Example: a pull-up moves pageNum from 2 to 3 and fails; it goes back to 2, so the next
        // pull-up asks for 3 again. Page 1 is never decremented.
        if (requestId == RequestUrl.rechargePlanLists && pageNum > 1) {
            pageNum--;
        }
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting both the page and the timestamp makes the request a fresh first page. Clearing
        // the list first empties the view while loading.
        pageNum = 1;
        timestamp = null;
        rechargePlanPacks.clear();
        lvForYoukuPlan.notifyDataSetChanged();
        requestRechargePlanLists();
    }


    // 上拉加载下一页
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request, so onFailure can undo it.
        pageNum++;
        requestRechargePlanLists();
    }
}
