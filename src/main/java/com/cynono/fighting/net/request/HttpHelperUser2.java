/*
 * Sends invoice requests (orders that can be invoiced, an order's invoice, and invoice header
 * data) to the ApiUser2 proxy bound to Constant.receiptBaseUrl. Each method starts from the
 * token-only map built by getRequestMap and adds its own keys. It then gets an Observable from
 * ApiUser2 and hands it, with the caller's ProgressSubscriber, to RXJavaUtil.toSubscribe. The
 * lazily created single instance is what sets the static proxy.
 */
package com.cynono.fighting.net.request;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Constant;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.NetWorkCenter;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.http.util.RXJavaUtil;

import rx.Observable;

public class HttpHelperUser2 {

    /**
     * Static, but set only by the private constructor, which runs once through SingletonHolder.
     */
    private static ApiUser2 mApiUser;

    private HttpHelperUser2() {
        mApiUser = NetWorkCenter.getApi(ApiUser2.class, Constant.receiptBaseUrl);
    }

    public static HttpHelperUser2 getInstance() {

        return SingletonHolder.INSTANCE;
    }

    private RequestMap getRequestMap() {
        RequestMap requestMap = new RequestMap();
        // The token is read fresh from SharePreference for each request, so a newly stored token
        // takes effect at once.
        requestMap.put("token", SharePreference.getInstance(BuddhismApp.getInstance()).getToken());
        return requestMap;
    }

    /**
     * 获取可开发票的订单
     *
     * @param subscriber
     * @param userId
     * @param pageNum
     */
    public void getInvoiceOrder(ProgressSubscriber<Result> subscriber, Long userId, Integer pageNum) {

        RequestMap requestMap = getRequestMap();
        requestMap.put("userId", userId);
        // pageNum is a boxed Integer, so callers may pass null, unlike the int page numbers in the
        // other helpers.
        requestMap.put("pageNum", pageNum);

        Observable observable = mApiUser.getInvoiceOrder(requestMap.getMap());

        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 获取订单的发票
     *
     * @param subscriber
     * @param orderNum
     */
    public void getInvoice(ProgressSubscriber<Result> subscriber, String orderNum) {

        RequestMap requestMap = getRequestMap();
        requestMap.put("orderNum", orderNum);

        Observable observable = mApiUser.getInvoice(requestMap.getMap());

        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * @param subscriber
     * @param userId
     * @param type
     */
    public void getInvoiceUserInfo(ProgressSubscriber<Result> subscriber, Long userId, int type) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("userId", userId);
        // type is passed through as given; this class gives it no meaning of its own.
        requestMap.put("type", type);

        Observable observable = mApiUser.getInvoiceUserInfo(requestMap.getMap());

        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * API: 添加&修改发票抬头
     *
     * @param subscriber
     * @param userId
     * @param buyerName
     * @param unitName
     * @param taxNum
     * @param bankAccount
     * @param address
     * @param type
     * @param requestType
     */
    public void updateInvoiceUserInfo(ProgressSubscriber<Result> subscriber, Long userId, String buyerName,
                                      String unitName, String taxNum, String bankAccount,
                                      String address, int type, int requestType) {
        // A single call covers both adding and modifying a header. requestType is passed on
        // unchanged and nothing here branches on it, so which operation happens is left to the
        // server.
        RequestMap requestMap = getRequestMap();
        requestMap.put("userId", userId);
        requestMap.put("buyerName", buyerName);
        requestMap.put("unitName", unitName);
        requestMap.put("taxNum", taxNum);
        requestMap.put("bankAccount", bankAccount);
        requestMap.put("address", address);
        requestMap.put("type", type);
        requestMap.put("requestType", requestType);

        Observable observable = mApiUser.updateInvoiceUserInfo(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }


    /**
     * The holder defers construction until getInstance is first called.
     */
    private static class SingletonHolder {
        private static final HttpHelperUser2 INSTANCE = new HttpHelperUser2();
    }
}
