package com.cynono.fighting.net.request;

import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.OilGiveEntity;
import com.cynono.fighting.domain.OilPayEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * api接口
 */
public interface ApiUser3{
    /**
     * 获取粤通卡余额和卡号
     * @param map
     * @return
     */
    @GET("/app/selectOilFallMoney")
    Observable<BaseBean<String>> selectOilFallMoney(@QueryMap Map<String, Object> map);

    /**
     * 粤通卡充值
     * @return
     */
    @POST("/app/oilFallPay")
    Observable<BaseBean<String>> oilFallPay(@Body RequestBody body);

    /**
     * 获取充值信息
     * @return
     */
    @GET("/app/selectOilFallPayByUid")
    Observable<BaseBean<List<OilPayEntity>>> selectOilFallPayByUid(@QueryMap Map<String, Object> map);

    /**
     * 获取赠送信息
     * @param map
     * @return
     */
    @GET("/app/selectOilFallGiveByUid")
    Observable<BaseBean<List<OilGiveEntity>>> selectOilFallGiveByUid(@QueryMap Map<String, Object> map);

    /**
     * 查询待到账金额
     * @return
     */
    @GET("/app/selectWaitMoney")
    Observable<BaseBean<String>> selectWaitMoney(@QueryMap Map<String, Object> map);

    /**
     * 获取充值赠送规则
     * @return
     */
    @POST("/store/manegement/selectStoreOilFallItem")
    Observable<BaseBean<String>> selectStoreOilFallItem(@Body RequestBody body);
    /**
     * 分期付款下单
     * @param body
     * @return
     */
    @POST("/web/oilroll/confirmOrderNew")
    Observable<BaseBean<String>> confirmOrderNew(@Body RequestBody body);
}
