/*
 * Shows a pull-to-refresh list of every order, loaded page by page with no status filter. Each
 * request sends pageNum and timestamp; a successful reply replaces both with the server's pageMes
 * values, while pull-up raises pageNum only while building its request. Pull-down, onResume and a
 * cancel reply restart from page 1. initData also subscribes to RxBus so orders posted there get
 * status 1, and onDestroyView ends that subscription. The public static field exposes the live
 * instance for outside calls such as requestcancelInitThirdPay and putReceipt.
 */
package com.cynono.fighting.fragment;

import android.util.Log;
import android.view.View;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.MineNewAllOrderAdapter;
import com.cynono.fighting.domain.GetStatusOfReceipt;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.canHaveReceiptStatus;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import rx.Subscription;
import rx.functions.Action1;

public class FragmentNewMineOrderAll extends BaseFragment implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private CustomProgressDialog pd;
    private PullToRefreshListView lv;
    private MineNewAllOrderAdapter mineNewAllOrderAdapter;
    private List<Order> orders = new ArrayList<>();
    /**
     * Starts at 1 and returns to 1, with a null timestamp, whenever the list restarts.
     */
    private int pageNum = 1;
    private int type = 0;
    /**
     * Null for the first page; after a successful page it holds pageMes.timestamp for the next
     * request.
     */
    private Long timestamp;
    /**
     * Set in initData and cleared in onDestroy.
     */
    public static FragmentNewMineOrderAll fragmentNewMineOrderAll;
    private canHaveReceiptStatus canHaveReceiptStatus;
    private List<Integer> canHaveReceipt = new ArrayList<>();
    private Order order;
    private GetStatusOfReceipt getStatusOfReceipt;
    public boolean flag = false;
    public List<Integer> receiptstatus = new ArrayList<>();
    public Response response;
    private String ordernum;
    public String getResponse;
    /**
     * Held so onDestroyView can unsubscribe the RxBus listener.
     */
    private Subscription rxSubscription;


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
        fragmentNewMineOrderAll = this;
        pd = Tools.initCPD(getActivity());
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);

        mineNewAllOrderAdapter = new MineNewAllOrderAdapter(getActivity(), orders);

        lv.setAdapter(mineNewAllOrderAdapter);
        requestmyOrders();


        // Subscribing here ties the listener's lifetime to the view, ended in onDestroyView.
        initRxBus();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(int requestId, com.cynono.fighting.domain.Response response) {
        // Stops the refresh indicator for every reply, including cancel and receipt replies.
        lv.onRefreshComplete();
        if (response != null) {
            Log.e("response--order", response.toString());
            Result result = (Result) response;
            if (requestId == RequestUrl.myOrders1
                    && Code.setCode(getActivity(), result)) {// 正常结果
                // A page-1 reply replaces the list and later pages append; every order in the
                // reply is kept.
                if (result.pageMes.pageNum == 1) {
                    orders.clear();
                }


                orders.addAll(result.orders);

                mineNewAllOrderAdapter.notifyDataSetChanged();
                Tools.setPullToRefresh(lv, result);
                timestamp = result.pageMes.timestamp;
                // Example: if pull-up asked for page 3, the reply sets pageNum to 3 here.
                pageNum = result.pageMes.pageNum;
            }
            // A cancel reply shows a message whether or not the code check passes, then restarts
            // the list from page 1.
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
                //更新订单列表
                try {
                    // The static reference is null when that page is not open; the resulting
                    // exception is caught and ignored.
                    MineOrderStartFragment.mineOrderStartFragment.reset();
                } catch (Exception e) {
                    //没有打开那个页面
                }

            }
            // A receipt reply is only logged and does not change the list.
            if (requestId == RequestUrl.toinvoice) {
                L.i("提示dialog");

            }

        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // No page step-back is needed, because onPullUpToRefresh has already restored pageNum.
        lv.onRefreshComplete();
        Tools.dimssDialog(pd);
    }

    private void requestmyOrders() {

        // type stays 0 here, so only pageNum and timestamp change between calls.
        mHttp.post(RequestUrl.requestmyOrders(getActivity(), type, pageNum,
                timestamp), this);

    }

    //发票
    public void putReceipt(String orderNum, long user_info_id, long id, int type) {
        // Shows no dialog; its reply arrives in onSuccess under the toinvoice branch.
        mHttp.post(RequestUrl.putReceipt(getActivity(), orderNum, user_info_id, id, type), this);

    }


    /**
     * 取消进行中的订单
     */
    public void requestcancelInitThirdPay(String orderNum) {
        // The dialog shown here is dismissed in onSuccess or onFailure.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestcancelInitThirdPay(getActivity(), orderNum), this);


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        orders.clear();
        // Notifying before the request empties the visible list at once.
        mineNewAllOrderAdapter.notifyDataSetChanged();
        requestmyOrders();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented only while the request is built. Only a successful reply replaces it with
        // the server's page.
        pageNum++;
        requestmyOrders();
        // Example: with pageNum 2, page 3 is requested and pageNum stays 2 until a reply sets it.
        pageNum--;

    }


    private void initRxBus() {
        rxSubscription = RxBus.getInstance().busNextMainThread()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Finds the order with the same orderNum, sets its status to 1 and stops
                        // at the first match.
                        if (o instanceof Order) {

                            for (int i = 0; i < orders.size(); i++) {
                                if (((Order) o).orderNum
                                        .equals(orders.get(i).orderNum)) {
                                    orders.get(i).status = 1;
                                    mineNewAllOrderAdapter.notifyDataSetChanged();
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
    public void onDestroyView() {
        // The null check lets a second call pass; nulling the field drops the ended subscription.
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
            rxSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the list and reloads from page 1.
        pageNum = 1;
        timestamp = null;
        orders.clear();
        requestmyOrders();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance stays
        // reachable.
        if (fragmentNewMineOrderAll == this) {
            fragmentNewMineOrderAll = null;
        }
        super.onDestroy();
    }
}
