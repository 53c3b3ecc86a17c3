/*
 * Lists orders of type 0 with server-driven paging, and cancels orders and updates their status.
 * initData stores this instance in the static mineOrderFragment, creates the progress dialog,
 * wires the list, posts the first page and subscribes to RxBus. requestcancelInitThirdPay shows
 * the dialog and posts a cancel. Its reply dismisses the dialog, shows a message, reloads from
 * page 1 and asks MineOrderStartFragment to reset. Order events from the bus set status 1 on the
 * listed order with the same orderNum, and the subscription is released in onDestroyView.
 */
package com.cynono.fighting.fragment;

import android.util.Log;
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
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MineOrderFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView lv;
    private int pageNum = 1;
    private List<Order> orders = new ArrayList<>();
    private int type = 0;
    private List<Integer> canHaveReceipt = new ArrayList<>();
    private Long timestamp;
    private MineOrderAdapter mineOrderAdapter;
    public static MineOrderFragment mineOrderFragment;
    private CustomProgressDialog pd;
    private Order order;
    /**
     * After each page loads, this holds the orderNum of the last order in the list.
     */
    private String ordernum;
    private Subscription rxBusSubscription;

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
        mineOrderFragment = this;
        pd = Tools.initCPD(getActivity());
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        mineOrderAdapter = new MineOrderAdapter(getActivity(), orders);
        lv.setAdapter(mineOrderAdapter);
        requestmyOrders();
        initRxBus();
    }

    @Override
    public void onClick(View v) {

    }

    /*******************
     * 请求成功/请求失败
     *******************/
    @Override
    public void onSuccess(int requestId, Response response) {
        lv.onRefreshComplete();
        if (null != response) {
            Log.e("response--order", response.toString());
            Result result = (Result) response;
            if (requestId == RequestUrl.myOrders1) {
                if (Code.setCode(getActivity(), result)) {
                    orders.addAll(result.orders);
                    // When orders is empty, ordernum keeps its previous value.
                    for (Order order : orders) {
                        ordernum = order.orderNum;
                    }
                    mineOrderAdapter.notifyDataSetChanged();
                    Tools.setPullToRefresh(lv, result);
                    timestamp = result.pageMes.timestamp;
                    // The next request continues from the page and timestamp that the server
                    // reported.
                    pageNum = result.pageMes.pageNum;
                }
            }
            if (requestId == RequestUrl.cancelInitThirdPay) {
                // The progress dialog is dismissed whether or not Code.setCode accepts the cancel
                // result.
                Tools.dimssDialog(pd);
                if (Code.setCode(getActivity(), result)) {
                    Tools.isStrEmptyShow(getActivity(), "订单已取消!");
                } else
                    Tools.isStrEmptyShow(getActivity(), "如果数据产生误差，请及时联系客服");
                // The list is reloaded from page 1 after any cancel reply, accepted or not.
                pageNum = 1;
                timestamp = null;
                orders.clear();
                requestmyOrders();
                // The static reference stays null until a MineOrderStartFragment has run initData;
                // any exception from this call, that null included, is swallowed so the reload
                // above still stands.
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
        if (requestId == RequestUrl.myOrders1 && pageNum > 1) {
            pageNum--;
        }
        // The progress dialog is dismissed for every failed request, not only for cancels.
        Tools.dimssDialog(pd);
    }

    /*****************
     * 请求我的订单列表
     *****************/
    private void requestmyOrders() {
        mHttp.post(RequestUrl.requestmyOrders(getActivity(), type, pageNum, timestamp), this);
    }

    public void requestcancelInitThirdPay(String orderNum) {
        // The dialog shown here is dismissed by both onSuccess and onFailure for the cancel
        // request.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestcancelInitThirdPay(getActivity(), orderNum), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        orders.clear();
        mineOrderAdapter.notifyDataSetChanged();
        requestmyOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageNum = pageNum + 1;
        requestmyOrders();
    }

    private void initRxBus() {
        rxBusSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only the first order with a matching orderNum gets status 1; the return stops
                // the loop, so later duplicates are left as they are. The event's orderNum must be
                // non-null, because equals is called on it.
                if (o instanceof Order) {
                    for (int i = 0; i < orders.size(); i++) {
                        if (((Order) o).orderNum.equals(orders.get(i).orderNum)) {
                            orders.get(i).status = 1;
                            mineOrderAdapter.notifyDataSetChanged();
                            return;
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
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops bus events from updating the orders and adapter of a view that
        // no longer exists.
        if (rxBusSubscription != null && !rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
