/*
 * Sends oil card balance, rebate, order history, merchant and payment requests to ApiUser3 at
 * Constant.baseUrl3, with subscribers typed as BaseBean of the expected payload. Each method
 * starts from a map holding the current token and adds its own keys. The first four methods pass
 * the map as it is, while selectStoreOilFallItem, oilFallPay and confirmOrderNew first run it
 * through RequestJsonConverter. The Observable from ApiUser3 then goes with the subscriber to
 * RXJavaUtil.toSubscribe. A holder class creates the single instance on the first getInstance
 * call, which also sets the static proxy.
 */
package com.cynono.fighting.net.request;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Constant;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.OilGiveEntity;
import com.cynono.fighting.domain.OilPayEntity;
import com.cynono.fighting.http.NetWorkCenter;
import com.cynono.fighting.http.converter.RequestJsonConverter;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.http.util.RXJavaUtil;

import java.util.List;

import rx.Observable;

public class HttpHelperUser3 {

    /**
     * Static, but set only by the private constructor, so it is assigned once, when the holder
     * creates the instance.
     */
    private static ApiUser3 mApiUser;

    private HttpHelperUser3() {
        mApiUser = NetWorkCenter.getApi(ApiUser3.class, Constant.baseUrl3);
    }

    public static HttpHelperUser3 getInstance() {

        return HttpHelperUser3.SingletonHolder.INSTANCE;
    }

    private RequestMap getRequestMap() {
        RequestMap requestMap = new RequestMap();
        requestMap.put("token", SharePreference.getInstance(BuddhismApp.getInstance()).getToken());
        return requestMap;
    }

    /**
     * 获取油卡油品余额
     *
     * @param subscriber
     */
    public void selectOilFallMoney(ProgressSubscriber<BaseBean<String>> subscriber) {

        // Sends only the token; selectWaitMoney below does the same against a different endpoint.
        RequestMap requestMap = getRequestMap();

        Observable observable = mApiUser.selectOilFallMoney(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 获取待返利金额
     *
     * @param subscriber
     */
    public void selectWaitMoney(ProgressSubscriber<BaseBean<String>> subscriber) {

        RequestMap requestMap = getRequestMap();

        Observable observable = mApiUser.selectWaitMoney(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }


    /**
     * 油卡油品消费订单
     *
     * @param subscriber
     * @param page
     * @param limit
     */
    public void selectOilFallPayByUid(ProgressSubscriber<BaseBean<List<OilPayEntity>>> subscriber, int page, int limit) {

        RequestMap requestMap = getRequestMap();
        // Paging here uses the keys page and limit, not the pageNum and pageSize used by
        // HttpHelperUser.
        requestMap.put("page", page);
        requestMap.put("limit", limit);

        Observable observable = mApiUser.selectOilFallPayByUid(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 油卡油品赠送订单
     *
     * @param subscriber
     * @param page
     * @param limit
     */
    public void selectOilFallGiveByUid(ProgressSubscriber<BaseBean<List<OilGiveEntity>>> subscriber, int page, int limit) {

        RequestMap requestMap = getRequestMap();
        requestMap.put("page", page);
        requestMap.put("limit", limit);

        Observable observable = mApiUser.selectOilFallGiveByUid(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 查询油卡支持的商家
     *
     * @param subscriber
     * @param page
     */
    public void selectStoreOilFallItem(ProgressSubscriber<BaseBean<String>> subscriber, int page) {

        RequestMap requestMap = getRequestMap();
        requestMap.put("page", page);
        // limit is fixed at 10 per page, so callers control only page. userId comes from
        // SharePreference through the subscriber's context rather than the application instance,
        // so the subscriber supplies that context.
        requestMap.put("limit", 10);
        requestMap.put("userId", SharePreference.getInstance(subscriber.getContext()).getId());

        // The whole map, token included, is converted by RequestJsonConverter before sending,
        // unlike the paging calls above, which pass the raw map.
        Observable observable = mApiUser.selectStoreOilFallItem(new RequestJsonConverter<>().convert(requestMap.getMap()));
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 油卡油品支付
     *
     * @param subscriber
     * @param orderNumber
     * @param payPassword
     */
    public void oilFallPay(ProgressSubscriber<BaseBean<String>> subscriber, String orderNumber, String payPassword) {

        RequestMap requestMap = getRequestMap();
        requestMap.put("orderNumber", orderNumber);
        // payPassword goes into the same map as the token and is converted along with it.
        requestMap.put("payPassword", payPassword);

        Observable observable = mApiUser.oilFallPay(new RequestJsonConverter<>().convert(requestMap.getMap()));
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 油卡确认支付
     *
     * @param subscriber
     * @param orderNumber
     */
    public void confirmOrderNew(ProgressSubscriber<BaseBean<String>> subscriber, String orderNumber) {

        RequestMap requestMap = getRequestMap();
        // The key here is order_number, while oilFallPay sends the same kind of value as
        // orderNumber; each name must match its own endpoint.
        requestMap.put("order_number", orderNumber);

        Observable observable = mApiUser.confirmOrderNew(new RequestJsonConverter<>().convert(requestMap.getMap()));
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * The holder defers construction until getInstance first runs.
     */
    private static class SingletonHolder {
        private static final HttpHelperUser3 INSTANCE = new HttpHelperUser3();
    }
}
