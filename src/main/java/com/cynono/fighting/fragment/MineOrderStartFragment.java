/*
 * Lists orders of type 1, logged as orders waiting for payment, with server-driven paging, and
 * lets an order be cancelled. initData stores this instance in the static mineOrderStartFragment,
 * creates the progress dialog, wires the list, posts the first page and subscribes to RxBus. A
 * cancel reply only dismisses the dialog and shows a message. MineOrderFragment reloads this list
 * through the public reset. Order events from the bus remove the order with the same orderNum from
 * the list, and the subscription is released in onDestroyView.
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
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MineOrderStartFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView lv;
    private int pageNum = 1;
    private List<Order> orders = new ArrayList<>();
    private int type = 1;
    private List<Integer> canHaveReceipt = new ArrayList<>();
    private Long timestamp;
    private MineOrderAdapter mineOrderAdapter;
    /**
     * Set in initData and not cleared in this class; MineOrderFragment calls reset through this
     * field.
     */
    public static MineOrderStartFragment mineOrderStartFragment;
    private CustomProgressDialog pd;
    private Subscription rxSubscription;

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
        mineOrderStartFragment = this;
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
            Result result = (Result) response;
            if (requestId == RequestUrl.myOrders1) {
                if (Code.setCode(getActivity(), result)) {
                    orders.addAll(result.orders);
                    // Logs the whole accumulated list, not only the page that just arrived.
                    L.i("待支付订单信息：" + orders);
                    mineOrderAdapter.notifyDataSetChanged();
                    Tools.setPullToRefresh(lv, result);
                    // Both values come from pageMes, so the next pull-up continues from the
                    // server's page.
                    timestamp = result.pageMes.timestamp;
                    pageNum = result.pageMes.pageNum;
                }
            }
            if (requestId == RequestUrl.cancelInitThirdPay) {
                Tools.dimssDialog(pd);
                // Only a message is shown here; the list itself is not changed by a cancel reply.
                if (Code.setCode(getActivity(), result)) {
                    Tools.isStrEmptyShow(getActivity(), "油币已退回!");
                } else
                    Tools.isStrEmptyShow(getActivity(), "如果数据产生误差，请及时联系客服");
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
        // A failed page is stepped back, so the next pull-up asks for that page again; page 1 is
        // never decremented.
        if (requestId == RequestUrl.myOrders1 && pageNum > 1) {
            pageNum--;
        }
        // Dismissed on every failure, covering a failed cancel that showed the dialog.
        Tools.dimssDialog(pd);
    }

    /*****************
     * 请求我的订单列表
     *****************/
    private void requestmyOrders() {
        mHttp.post(RequestUrl.requestmyOrders(getActivity(), type, pageNum, timestamp), this);
    }

    public void requestcancelInitThirdPay(String orderNum) {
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

    /**
     * Does the same resets as a pull-down, but the adapter is notified only when the next page
     * arrives in onSuccess.
     */
    public void reset() {
        pageNum = 1;
        timestamp = null;
        orders.clear();
        requestmyOrders();
    }

    private void initRxBus() {
        rxSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Order) {
                    // The first match is found first and removed after the loop. For example, with
                    // orders [A, B, C] and an event carrying B's orderNum, temp becomes B and the
                    // list becomes [A, C].
                    Order temp = null;
                    for (int i = 0; i < orders.size(); i++) {
                        if (((Order) o).orderNum.equals(orders.get(i).orderNum)) {
                            temp = orders.get(i);
                            break;
                        }
                    }
                    // An event whose orderNum matches no listed order leaves the list and the
                    // adapter as they are.
                    if (temp != null) {
                        orders.remove(temp);
                        mineOrderAdapter.notifyDataSetChanged();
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
        // Releasing the subscription here stops later bus events from removing rows through an
        // adapter whose view has been destroyed.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
