package com.cynono.fighting.net.request;

import com.cynono.fighting.domain.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * api接口
 */
public interface ApiUser{
    /**
     * Interface fields are implicitly public and static, so this is a shared constant reachable as
     * ApiUser.commonUrl. The endpoint paths below are written out in full in their annotations and
     * are not built from it.
     */
    final String commonUrl = "";

    /**
     * 获取安卓版本信息
     * @return 返回版本信息
     */
    @GET("/mobile/getAndroidVersion.json")
    Observable<Result> getAndroidVersion(@QueryMap Map<String, Object> map);

    /**
     * 洗车订单待支付
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile//newUnpaidOrder.json")
    Observable<Result> unpaidOrder(@FieldMap Map<String, Object> map);
    /**
     * 洗车订单已完成
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/paidOrder.json")
    Observable<Result> paidOrder(@FieldMap Map<String, Object> map);
    /**
     * 洗车订单代确认
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/newPenddingOrder.json")
    Observable<Result> penddingOrder(@FieldMap Map<String, Object> map);
    /**
     * 洗车订单待领券订单
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/newToBeReceivedOrder.json")
    Observable<Result> toBeReceivedOrder(@FieldMap Map<String, Object> map);

    /**
     * 洗车订单代领券订单点击领取，领取券
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/confirmOrder.json")
    Observable<Result> confirmOrder(@FieldMap Map<String, Object> map);

    /**
     * 洗车订单退款
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/cancelWineOrder.json")
    Observable<Result> cancelWineOrder(@FieldMap Map<String, Object> map);

    /**
     * 立即购买
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/discountMerchandise.json")
    Observable<Result> discountMerchandise(@FieldMap Map<String, Object> map);


    /**
     * 购物车，添加商品到购物车
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/addMerchandiseCart.json")
    Observable<Result> addMerchandiseCart(@FieldMap Map<String, Object> map);

    /**
     * 从购物车中删除该商品
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/removeMerchandiseCart.json")
    Observable<Result> removeMerchandiseCart(@FieldMap Map<String, Object> map);

    /**
     * 购物车商品列表
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/merchandiseCartList.json")
    Observable<Result> merchandiseCartList(@FieldMap Map<String, Object> map);

    /**
     * 购物车，修改购物车商品数量
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/updateMerchandiseCart.json")
    Observable<Result> updateMerchandiseCart(@FieldMap Map<String, Object> map);

    /**
     * 获取付款二维码
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/winOrderByWechat.json")
    Observable<Result> winOrderByWechat(@FieldMap Map<String, Object> map);

    /**
     * 支付宝付款
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/winOrderByAlipay.json")
    Observable<Result> winOrderByAlipay(@FieldMap Map<String, Object> map);

    /**
     * 根据油站获取提货点
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/getPickUpPoints.json")
    Observable<Result> getPickUpPoints(@FieldMap Map<String, Object> map);

    /**
     * 获取验证码
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/getLogoutCode.json")
    Observable<Result> getLogoutCode(@FieldMap Map<String, Object> map);

    /**
     * 附近活动
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/nearbyMerchandise.json")
    Observable<Result> nearbyMerchandise(@FieldMap Map<String, Object> map);

    /**
     * 附近活动按距离
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/nearbyMerchandiseByDistance.json")
    Observable<Result> nearbyMerchandiseByDistance(@FieldMap Map<String, Object> map);

    /**
     * 附近活动按价格
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/nearbyMerchandiseByPrice.json")
    Observable<Result> nearbyMerchandiseByPrice(@FieldMap Map<String, Object> map);

    /**
     * 最热门
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/bestSellingMerchandise.json")
    Observable<Result> bestSellingMerchandise(@FieldMap Map<String, Object> map);

    /**
     * 饮品详情
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/merchandiseDetails.json")
    Observable<Result> merchandiseDetails(@FieldMap Map<String, Object> map);

    /**
     * 值得购买
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/recommendedMerchandise.json")
    Observable<Result> recommendedMerchandise(@FieldMap Map<String, Object> map);

    /**
     * 全部饮品按价格
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/merchandiseByPrice.json")
    Observable<Result> merchandiseByPrice(@FieldMap Map<String, Object> map);

    /**
     * 全部饮品按时间排序
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/merchandiseByTime.json")
    Observable<Result> merchandiseByTime(@FieldMap Map<String, Object> map);

    /**
     * 最新上架
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/newMerchandise.json")
    Observable<Result> newMerchandise(@FieldMap Map<String, Object> map);

    /**
     * 全部饮品按销量
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/merchandiseBySales.json")
    Observable<Result> merchandiseBySales(@FieldMap Map<String, Object> map);

    /**
     * 注销
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/logoutUser.json")
    Observable<Result> logoutUser(@FieldMap Map<String, Object> map);

    /**
     * 加油记录
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/oilCardDetailNew.json")
    Observable<Result> oilCardDetailNew(@FieldMap Map<String, Object> map);

    /**
     * 提交修改
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/modifyAddress.json")
    Observable<Result> modifyAddress(@FieldMap Map<String, Object> map);

    /**
     * 进入开票界面
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/invoicing.json")
    Observable<Result> invoicing(@FieldMap Map<String, Object> map);

    /**
     * 获取通知
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/invoiceNotice.json")
    Observable<Result> invoiceNotice(@FieldMap Map<String, Object> map);

    /**
     * 我的卡券
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/dicountCouponList.json")
    Observable<Result> dicountCouponList(@FieldMap Map<String, Object> map);

    /**
     * 卡券使用说明
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/couponInstructions.json")
    Observable<Result> couponInstructions(@FieldMap Map<String, Object> map);

    /**
     * 生成洗车订单
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/newMakeWineOrder.json")
    Observable<Result> makeWineOrder(@FieldMap Map<String, Object> map);

    /**
     * 查询订单状态
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/wineOrderQuery.json")
    Observable<Result> wineOrderQuery(@FieldMap Map<String, Object> map);

    /**
     * 查看洗车订单详情
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/newWineOrderDetail.json")
    Observable<Result> wineOrderDetail(@FieldMap Map<String, Object> map);

    /**
     * 门店详情
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/storeDetail.json")
    Observable<Result> storeDetail(@FieldMap Map<String, Object> map);
}
