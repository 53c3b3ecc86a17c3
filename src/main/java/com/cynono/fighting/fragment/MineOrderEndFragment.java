/*
 * Lists orders of type 2 in a pull-to-refresh list whose paging follows what the server reports.
 * initData wires the list and adapter, then posts the first page. onSuccess appends the returned
 * orders and copies pageMes's timestamp and pageNum back into the fields, so the next request
 * continues from the server's position. Pulling down resets pageNum to 1, clears timestamp and the
 * list, and requests again; pulling up asks for pageNum + 1.
 */
package com.cynono.fighting.fragment;

import android.view.View;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.mine.MineOrderAdapter;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MineOrderEndFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView lv;
    /**
     * Incremented on pull-up and then replaced by the pageNum that the server returns.
     */
    private int pageNum = 1;
    private List<Order> orders = new ArrayList<>();
    private int type = 2;
    private List<Integer> canHaveReceipt = new ArrayList<>();
    /**
     * Boxed so that null can be sent while there is no timestamp yet, which is the case for the
     * first page and after a pull-down.
     */
    private Long timestamp;
    private MineOrderAdapter mineOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        mineOrderAdapter = new MineOrderAdapter(getActivity(), orders);
        lv.setAdapter(mineOrderAdapter);
        requestmyOrders();
    }

    @Override
    public void onClick(View v) {

    }

    /*******************
     * 请求成功/请求失败
     *******************/
    @Override
    public void onSuccess(int requestId, Response response) {
        // The refresh indicator stops on every success, whichever request it answers.
        lv.onRefreshComplete();
        if (null != response) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myOrders1) {
                if (Code.setCode(getActivity(), result)) {
                    orders.addAll(result.orders);
                    mineOrderAdapter.notifyDataSetChanged();
                    Tools.setPullToRefresh(lv, result);
                    // For example, a pull-up sends page 2 with the stored timestamp; the reply's
                    // pageMes then sets both fields, and the next pull-up sends page 3 with that
                    // timestamp.
                    timestamp = result.pageMes.timestamp;
                    pageNum = result.pageMes.pageNum;
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // A failure ends the refresh indicator and steps back a page that did not load.
        lv.onRefreshComplete();
        if (requestId == RequestUrl.myOrders1 && pageNum > 1) {
            pageNum--;
        }
    }

    /*****************
     * 请求我的订单列表
     *****************/
    private void requestmyOrders() {
        mHttp.post(RequestUrl.requestmyOrders(getActivity(), type, pageNum, timestamp), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // These three resets happen together so that page 1 is requested without an old timestamp
        // and its rows are not added after stale ones.
        pageNum = 1;
        timestamp = null;
        orders.clear();
        mineOrderAdapter.notifyDataSetChanged();
        requestmyOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // If this request fails, onFailure takes pageNum back down.
        pageNum = pageNum + 1;
        requestmyOrders();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRxBus() {
        RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == "FightingPayCompleted") {
                    pageNum = 1;
                    timestamp = null;
                    orders.clear();
                    requestmyOrders();
                }
            }
        });
    }
}
