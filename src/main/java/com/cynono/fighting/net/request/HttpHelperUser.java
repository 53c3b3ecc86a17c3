/*
 * Builds and sends the merchandise, cart, invoice, coupon, account and order requests of the
 * ApiUser proxy bound to Constant.baseUrl2. Every public method follows one path. getRequestMap
 * starts a fresh RequestMap holding the current token, the method adds its own keys, the matching
 * ApiUser method turns the map into an Observable, and RXJavaUtil.toSubscribe connects that to the
 * caller's ProgressSubscriber. No method returns a result; results go only to the subscriber. The
 * single instance comes from getInstance through a holder class, and creating it is what assigns
 * the shared static proxy.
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

public class HttpHelperUser {

    /**
     * Static, but assigned only in the private constructor, so it stays null until getInstance
     * first creates the instance; every method that reads it is an instance method, so it is
     * always set by the time it is used.
     */
    private static ApiUser mApiUser;

    /**
     * Runs once, when SingletonHolder is initialized; NetWorkCenter.getApi supplies the ApiUser
     * implementation for base URL Constant.baseUrl2.
     */
    private HttpHelperUser() {
        mApiUser = NetWorkCenter.getApi(ApiUser.class, Constant.baseUrl2);
    }

    /**
     * Initialization-on-demand holder: the JVM initializes SingletonHolder on the first call,
     * exactly once and thread-safely, so the constructor runs lazily without any locking here.
     */
    public static HttpHelperUser getInstance() {

        return SingletonHolder.INSTANCE;
    }

    /**
     * Every request method calls this first, so the token is always the first key in its map.
     */
    private RequestMap getRequestMap() {
        RequestMap requestMap = new RequestMap();
        // The token is read from SharePreference on each call rather than cached, so a token
        // stored after login or refresh is picked up by the next request. Each call builds a new
        // map, so keys from one request never carry into another.
        requestMap.put("token", SharePreference.getInstance(BuddhismApp.getInstance()).getToken());
        return requestMap;
    }

    /**
     * 商品携带参数推荐
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     * @param sort
     */
    public void recommendedMerchandise(ProgressSubscriber<Result> subscriber, int pageNum,
                                       int pageSize, int sort) {
        RequestMap requestMap = getRequestMap();

        // pageNum, pageSize and sort are passed through unchanged; nothing here checks their
        // range, so callers must supply values the server accepts.
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("sort", sort);

        // Observable is used raw, so the compiler does not check that ApiUser's response type
        // matches the ProgressSubscriber<Result> it is handed to.
        Observable observable = mApiUser.recommendedMerchandise(requestMap.getMap());
        // The outcome of the call reaches the caller only through subscriber; this method itself
        // returns nothing.
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 销量排序
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     * @param sort
     */
    public void merchandiseBySales(ProgressSubscriber<Result> subscriber, int pageNum,
                                   int pageSize, int sort) {
        RequestMap requestMap = getRequestMap();

        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("sort", sort);

        // Same keys and values as recommendedMerchandise; only the ApiUser endpoint called is
        // different.
        Observable observable = mApiUser.merchandiseBySales(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 上架时间排序
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     * @param sort
     */
    public void merchandiseByTime(ProgressSubscriber<Result> subscriber, int pageNum,
                                  int pageSize, int sort) {
        RequestMap requestMap = getRequestMap();

        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("sort", sort);

        // Same parameters again as the two methods above; the endpoint alone tells the requests
        // apart.
        Observable observable = mApiUser.merchandiseByTime(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 价格排序
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     * @param sort
     */
    public void merchandiseByPrice(ProgressSubscriber<Result> subscriber, int pageNum,
                                   int pageSize, int sort) {
        RequestMap requestMap = getRequestMap();

        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("sort", sort);

        // Same three keys as the other sorted lists; only the endpoint changes.
        Observable observable = mApiUser.merchandiseByPrice(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 查询附近商品
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     * @param sort
     */
    public void nearbyMerchandise(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize, int sort) {
        RequestMap requestMap = getRequestMap();
        // Latitude and longitude are read from SharePreference at call time, so the request uses
        // whatever position was last stored there, not a fresh location fix.
        requestMap.put("latitude", SharePreference.getInstance(BuddhismApp.getInstance()).getLat());
        requestMap.put("longitude", SharePreference.getInstance(BuddhismApp.getInstance()).getLog());
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("sort", sort);
        Observable observable = mApiUser.nearbyMerchandise(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }


    /**
     * 价格排序
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     * @param sort
     */
    public void nearbyMerchandiseByPrice(ProgressSubscriber<Result> subscriber, int pageNum,
                                         int pageSize, int sort) {
        // Same keys as nearbyMerchandise, including the stored coordinates; only the endpoint
        // differs.
        RequestMap requestMap = getRequestMap();
        requestMap.put("latitude", SharePreference.getInstance(BuddhismApp.getInstance()).getLat());
        requestMap.put("longitude", SharePreference.getInstance(BuddhismApp.getInstance()).getLog());
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("sort", sort);
        Observable observable = mApiUser.nearbyMerchandiseByPrice(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 距离排序
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     * @param sort
     */
    public void nearbyMerchandiseByDistance(ProgressSubscriber<Result> subscriber, int pageNum,
                                            int pageSize, int sort) {
        RequestMap requestMap = getRequestMap();
        // Coordinates again come from SharePreference, so all three nearby calls share the same
        // stored position.
        requestMap.put("latitude", SharePreference.getInstance(BuddhismApp.getInstance()).getLat());
        requestMap.put("longitude", SharePreference.getInstance(BuddhismApp.getInstance()).getLog());
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("sort", sort);
        Observable observable = mApiUser.nearbyMerchandiseByDistance(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }


    /**
     * 查询热卖商品
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void bestSellingMerchandise(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize) {
        // No sort key here, unlike the lists above; only the token and paging are sent.
        RequestMap requestMap = getRequestMap();
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        Observable observable = mApiUser.bestSellingMerchandise(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 查询新品推荐
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void newMerchandise(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        Observable observable = mApiUser.newMerchandise(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 特价优惠
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void discountMerchandise(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize) {
        // newMerchandise and discountMerchandise send the same three keys (token, pageNum,
        // pageSize) as bestSellingMerchandise and differ only by endpoint.
        RequestMap requestMap = getRequestMap();
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        Observable observable = mApiUser.discountMerchandise(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 商品详情
     *
     * @param subscriber
     * @param id
     */
    public void merchandiseDetails(ProgressSubscriber<Result> subscriber, Long id) {
        RequestMap requestMap = getRequestMap();
        // The merchandise id is sent under the plain key id.
        requestMap.put("id", id);
        Observable observable = mApiUser.merchandiseDetails(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 商品加入购物车
     *
     * @param subscriber
     * @param userId
     * @param merchandiseId
     * @param num
     */
    public void addMerchandiseCart(ProgressSubscriber<Result> subscriber, Long userId, Long merchandiseId, int num) {
        RequestMap requestMap = getRequestMap();
        // userId comes from the caller, not from SharePreference, so the id sent is whatever the
        // caller passes, independent of the token.
        requestMap.put("userId", userId);
        requestMap.put("merchandiseId", merchandiseId);
        requestMap.put("num", num);
        Observable observable = mApiUser.addMerchandiseCart(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 购物车列表
     *
     * @param subscriber
     * @param userId
     * @param pageNum
     * @param pageSize
     */
    public void merchandiseCartList(ProgressSubscriber<Result> subscriber, Long userId, int pageNum, int pageSize) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("userId", userId);
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        Observable observable = mApiUser.merchandiseCartList(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 购物车删除
     *
     * @param subscriber
     * @param ids
     */
    public void removeMerchandiseCart(ProgressSubscriber<Result> subscriber, String ids) {
        RequestMap requestMap = getRequestMap();
        // ids goes out as one String; this method neither joins nor checks several ids, so any
        // list format the server needs must be built by the caller.
        requestMap.put("ids", ids);
        Observable observable = mApiUser.removeMerchandiseCart(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 购物车修改
     *
     * @param subscriber
     * @param merchandiseCartId
     * @param id
     * @param num
     */
    public void updateMerchandiseCart(ProgressSubscriber<Result> subscriber, Long merchandiseCartId, Long id, int num) {
        RequestMap requestMap = getRequestMap();
        // merchandiseCartId and id are sent under separate keys, with num as the quantity.
        requestMap.put("merchandiseCartId", merchandiseCartId);
        requestMap.put("id", id);
        requestMap.put("num", num);
        Observable observable = mApiUser.updateMerchandiseCart(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 申请开票
     *
     * @param subscriber
     * @param orderNum
     */
    public void invoiceNotice(ProgressSubscriber<Result> subscriber, String orderNum) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("orderNum", orderNum);
        Observable observable = mApiUser.invoiceNotice(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 开票
     *
     * @param subscriber
     * @param orderNum
     * @param userInfoId
     * @param id
     * @param type
     */
    public void invoicing(ProgressSubscriber<Result> subscriber, String orderNum,
                          Long userInfoId, int id, int type) {
        // Four caller values are passed through with the token; id is an int here, whereas the
        // other ids in this class are Long.
        RequestMap requestMap = getRequestMap();
        requestMap.put("orderNum", orderNum);
        requestMap.put("userInfoId", userInfoId);
        requestMap.put("id", id);
        requestMap.put("type", type);
        Observable observable = mApiUser.invoicing(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 优惠券列表
     *
     * @param subscriber
     * @param pageNum
     */
    public void dicountCouponList(ProgressSubscriber<Result> subscriber, int pageNum) {
        RequestMap requestMap = getRequestMap();
        // Only pageNum is sent, with no pageSize, so the page size is left to the server.
        requestMap.put("pageNum", pageNum);
        Observable observable = mApiUser.dicountCouponList(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 优惠券说明
     *
     * @param subscriber
     */
    public void couponInstructions(ProgressSubscriber<Result> subscriber) {
        // Sends just the token; there are no other parameters.
        RequestMap requestMap = getRequestMap();
        Observable observable = mApiUser.couponInstructions(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 查询商家商铺详情
     *
     * @param subscriber
     * @param storeId
     */
    public void storeDetail(ProgressSubscriber<Result> subscriber, Long storeId) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("storeId", storeId);
        Observable observable = mApiUser.storeDetail(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 油卡明细
     *
     * @param subscriber
     * @param userOilCardId
     * @param pageNum
     */
    public void oilCardDetailNew(ProgressSubscriber<Result> subscriber, Long userOilCardId, int pageNum) {
        RequestMap requestMap = getRequestMap();
        // Both userOilCardId and pageNum are passed through unchanged.
        requestMap.put("userOilCardId", userOilCardId);
        requestMap.put("pageNum", pageNum);

        Observable observable = mApiUser.oilCardDetailNew(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 获取注销账户验证码
     *
     * @param subscriber
     * @param tel        手机号
     */
    public void getLogoutCode(ProgressSubscriber<Result> subscriber, String tel) {
        RequestMap requestMap = getRequestMap();
        // tel is the only key added to the token.
        requestMap.put("tel", tel);
        Observable observable = mApiUser.getLogoutCode(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 注销账户
     *
     * @param subscriber
     * @param tel
     * @param scode
     */
    public void logoutUser(ProgressSubscriber<Result> subscriber, String tel, String scode) {
        // Takes the same tel used for getLogoutCode, with scode carrying the code obtained through
        // that call.
        RequestMap requestMap = getRequestMap();
        requestMap.put("tel", tel);
        requestMap.put("scode", scode);
        Observable observable = mApiUser.logoutUser(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 获取Android版本号
     *
     * @param subscriber
     */
    public void getAndroidVersion(ProgressSubscriber<Result> subscriber) {
        RequestMap requestMap = getRequestMap();
        // type is fixed at 0 on every call; callers cannot send another value.
        requestMap.put("type", 0);
        Observable observable = mApiUser.getAndroidVersion(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 下订单
     */
    public void makeWineOrder(ProgressSubscriber<Result> subscriber, Long storeId, long merchandiseId,
                              int num, int tradeType, int pickUpType, Long userlocationId, Long pickPointId) {
        // All seven order fields go into one map. merchandiseId is a primitive long and is
        // autoboxed, while storeId, userlocationId and pickPointId are boxed Long, so callers can
        // pass null for them.
        RequestMap requestMap = getRequestMap();
        requestMap.put("storeId", storeId);
        requestMap.put("merchandiseId", merchandiseId);
        requestMap.put("num", num);
        requestMap.put("tradeType", tradeType);
        requestMap.put("pickUpType", pickUpType);
        requestMap.put("userlocationId", userlocationId);
        requestMap.put("pickPointId", pickPointId);

        Observable observable = mApiUser.makeWineOrder(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 待付款
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void unpaidOrder(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize) {
        // The four order-list methods (unpaid, pending, to be received, paid) each send the same
        // token, pageNum and pageSize, and differ only by endpoint.
        RequestMap requestMap = getRequestMap();
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);

        Observable observable = mApiUser.unpaidOrder(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 待配送
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void penddingOrder(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);

        Observable observable = mApiUser.penddingOrder(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 待收货
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void toBeReceivedOrder(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);

        Observable observable = mApiUser.toBeReceivedOrder(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 已购
     *
     * @param subscriber
     * @param pageNum
     * @param pageSize
     */
    public void paidOrder(ProgressSubscriber<Result> subscriber, int pageNum, int pageSize) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);

        Observable observable = mApiUser.paidOrder(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 订单取消
     */
    public void cancelWineOrder(ProgressSubscriber<Result> subscriber, String orderNumber) {
        RequestMap requestMap = getRequestMap();
        // The order number goes under key orderNumber, while the invoice methods above use
        // orderNum, so each key name has to match its own endpoint.
        requestMap.put("orderNumber", orderNumber);

        Observable observable = mApiUser.cancelWineOrder(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 支付宝支付
     */
    public void winOrderByAlipay(ProgressSubscriber<Result> subscriber,
                                         String out_trade_no) {
        // Besides the token, three fixed string values are sent on every call, and out_trade_no is
        // the only value the caller supplies.
        RequestMap requestMap = getRequestMap();
        requestMap.put("timeout_express", "15d");
        requestMap.put("product_code", "QUICK_MSECURITY_PAY");
        requestMap.put("seller_id", "YOUR_ALIPAY_SELLER_ID");
        requestMap.put("out_trade_no", out_trade_no);

        Observable observable = mApiUser.winOrderByAlipay(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }


    /**
     * 微信支付
     */
    public void winOrderByWechat(ProgressSubscriber<Result> subscriber, String orderNumber) {
        RequestMap requestMap = getRequestMap();
        // Unlike the Alipay call, this sends only the token and orderNumber, with no fixed extra
        // values.
        requestMap.put("orderNumber", orderNumber);

        Observable observable = mApiUser.winOrderByWechat(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 订单查询
     */
    public void wineOrderQuery(ProgressSubscriber<Result> subscriber, String orderNumber) {
        // wineOrderQuery and wineOrderDetail send the same two keys and differ only by endpoint.
        RequestMap requestMap = getRequestMap();
        requestMap.put("orderNumber", orderNumber);

        Observable observable = mApiUser.wineOrderQuery(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 订单详情
     */
    public void wineOrderDetail(ProgressSubscriber<Result> subscriber, String orderNumber) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("orderNumber", orderNumber);

        Observable observable = mApiUser.wineOrderDetail(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 订单地址
     */
    public void modifyAddress(ProgressSubscriber<Result> subscriber, String orderNumber, long userlocationId) {
        RequestMap requestMap = getRequestMap();
        requestMap.put("orderNumber", orderNumber);
        // userlocationId is a primitive long here, so null cannot be passed, unlike the boxed
        // userlocationId in makeWineOrder.
        requestMap.put("userlocationId", userlocationId);

        Observable observable = mApiUser.modifyAddress(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }

    /**
     * 获取所有自提点
     */
    public void getPickUpPoints(ProgressSubscriber<Result> subscriber) {
        // Sends only the token, with no paging, so the whole set of pick-up points comes back in
        // one call.
        RequestMap requestMap = getRequestMap();

        Observable observable = mApiUser.getPickUpPoints(requestMap.getMap());
        RXJavaUtil.toSubscribe(observable, subscriber);
    }


    /**
     * Keeping the instance in a nested class puts off construction until getInstance is first
     * called, not when HttpHelperUser itself is loaded.
     */
    private static class SingletonHolder {
        private static final HttpHelperUser INSTANCE = new HttpHelperUser();
    }
}
