/*
 * Retrofit interface for the invoice endpoints under /invoiceMobile/. Like ApiUser, each method is
 * a form-encoded POST that sends the map entries as fields and returns an Observable<Result>, but
 * these paths carry no .json suffix.
 */
package com.cynono.fighting.net.request;

import com.cynono.fighting.domain.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Because it is a separate interface, it needs its own Retrofit.create call, and its absolute
 * paths resolve against the host of whichever base URL that Retrofit instance was built with.
 */
public interface ApiUser2 {
    /**
     * 获取用户发票信息
     * @return 返回用户发票信息
     */
    @FormUrlEncoded
    @POST("/invoiceMobile/getInvoiceUserInfo")
    Observable<Result> getInvoiceUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 更新发票信息
     * @return
     */
    @FormUrlEncoded
    @POST("/invoiceMobile/updateInvoiceUserInfo")
    Observable<Result> updateInvoiceUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 根据用户Id 和日期范围查询 订单
     * @return
     */
    @FormUrlEncoded
    @POST("/invoiceMobile/getInvoiceOrder")
    Observable<Result> getInvoiceOrder(@FieldMap Map<String, Object> map);

    /**
     * 开票信息
     * @return
     */
    @FormUrlEncoded
    @POST("/invoiceMobile/getInvoice")
    Observable<Result> getInvoice(@FieldMap Map<String, Object> map);
}
