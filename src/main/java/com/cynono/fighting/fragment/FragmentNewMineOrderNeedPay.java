/*
 * Lists the user's orders with status 0 in a pull-to-refresh list that pages in both directions.
 * Each request goes through mHttp.post, and every reply comes back to onSuccess, sorted by
 * requestId. A my-orders reply appends its status-0 orders and saves the server's pageNum and
 * timestamp for the next request. A cancel reply shows a message, resets paging, reloads from page
 * 1 and asks MineOrderStartFragment to reset. The static field exposes the live instance so
 * requestcancelInitThirdPay can be called from outside, and onResume restarts the list from page
 * 1.
 */
package com.cynono.fighting.fragment;

import android.util.Log;
import android.view.View;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.MineNewNeedPayOrderAdapter;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FragmentNewMineOrderNeedPay extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Points at the instance that last ran initData; outside code reaches
     * requestcancelInitThirdPay through it, so it may be null before that or after onDestroy.
     */
    public static FragmentNewMineOrderNeedPay fragmentNewMineOrderNeedPay;
    private PullToRefreshListView lv;
    private CustomProgressDialog pd;
    private MineNewNeedPayOrderAdapter mineNewNeedPayOrderAdapter;

    private int pageNum = 1;
    /**
     * Sent as the order type with every request; nothing in this class changes it from 0.
     */
    private int type = 0;
    /**
     * Null on the first request after a reset, then the value from the last successful page; sent
     * back with each request.
     */
    private Long timestamp;
    private List<Order> orders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mine_order;
    }

    @Override
    protected void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        fragmentNewMineOrderNeedPay = this;

        pd = Tools.initCPD(getActivity());

        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);

        mineNewNeedPayOrderAdapter = new MineNewNeedPayOrderAdapter(getActivity(), orders);
        lv.setAdapter(mineNewNeedPayOrderAdapter);

        requestmyOrders();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(int requestId, Response response) {
        lv.onRefreshComplete();
        if (response != null) {
            Log.e("response--order", response.toString());
            Result result = (Result) response;
            if (requestId == RequestUrl.myOrders1) {
                if (Code.setCode(getActivity(), result)) {
                    // A page-1 reply replaces the list, so overlapping first-page requests, such
                    // as those sent from initData and onResume, do not leave duplicate rows.
                    if (result.pageMes.pageNum == 1) orders.clear();
                    // Orders with any other status are dropped, so one page can add fewer rows
                    // than the server sent, or none at all.
                    for (Order order : result.orders) {
                        // 待付款
                        if (order.status == 0) orders.add(order);
                    }
                    mineNewNeedPayOrderAdapter.notifyDataSetChanged();
                    Tools.setPullToRefresh(lv, result);

                    // The next request reuses these, so pageNum tracks the last page the server
                    // confirmed.
                    timestamp = result.pageMes.timestamp;
                    pageNum = result.pageMes.pageNum;
                }
            }

            // The list is cleared and reloaded from page 1 whether or not the cancel succeeded, so
            // it is rebuilt after either outcome.
            if (requestId == RequestUrl.cancelInitThirdPay) {
                Tools.dimssDialog(pd);
                if (Code.setCode(getActivity(), result)) {
                    Tools.isStrEmptyShow(getActivity(), "订单已取消!");
                } else {
                    Tools.isStrEmptyShow(getActivity(), "如果数据产生误差，请及时联系客服");
                }
                pageNum = 1;
                timestamp = null;
                orders.clear();
                requestmyOrders();

                // Any exception, including one from a null static instance of that fragment, is
                // swallowed so the reload above still goes ahead.
                try {
                    MineOrderStartFragment.mineOrderStartFragment.reset();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
        Tools.dimssDialog(pd);
    }

    private void requestmyOrders() {
        // The request is built from type, pageNum and timestamp as they are at the moment of the
        // call.
        mHttp.post(RequestUrl.requestmyOrders(getActivity(), type, pageNum, timestamp), this);
    }

    public void requestcancelInitThirdPay(String orderNum) {
        // The dialog shown here is closed either in the cancel branch of onSuccess or in
        // onFailure.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestcancelInitThirdPay(getActivity(), orderNum), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        orders.clear();
        mineNewNeedPayOrderAdapter.notifyDataSetChanged();
        requestmyOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the next page, keeping pageNum at the last loaded page. On success, pageNum is
        // overwritten with the page the server reports.
        pageNum++;
        requestmyOrders();
        // Example: with page 2 loaded, page 3 is requested and pageNum is back at 2 until a reply
        // sets it to 3.
        pageNum--;
    }

    private void initRxBus() {
        RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Order) {
                    for (int i = 0; i < orders.size(); i++) {
                        if (((Order) o).orderNum.equals(orders.get(i).orderNum)) {
                            orders.get(i).status = 1;
                            mineNewNeedPayOrderAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each return to the fragment discards every loaded page and starts again from page 1.
        pageNum = 1;
        timestamp = null;
        orders.clear();
        requestmyOrders();
    }

    @Override
    public void onDestroy() {
        // Checking first keeps a newer instance's registration intact when an older instance is
        // destroyed after it.
        if (fragmentNewMineOrderNeedPay == this) {
            fragmentNewMineOrderNeedPay = null;
        }
        super.onDestroy();
    }
}
