/*
 * Retrofit interface whose methods return plain Call objects that run through execute() or
 * enqueue(), with the converter turning the reply JSON into the named domain types. Paths have no
 * leading slash, so they are appended to the base URL's path, which must end with "/". Arguments
 * go out as named query parameters, and the token is passed in explicitly here rather than taken
 * from IRequest. Each Call can run only once, so a retry needs clone().
 */
package com.cynono.fighting.net.request;

import com.cynono.fighting.domain.Coupon;
import com.cynono.fighting.domain.GetInvoiceURLVO;
import com.cynono.fighting.domain.GetInvoiceUserInfo;
import com.cynono.fighting.domain.OilCard;
import com.cynono.fighting.domain.OilCardDetail;
import com.cynono.fighting.domain.OilStatus;
import com.cynono.fighting.domain.Promotions;
import com.cynono.fighting.domain.PromotionsDetails;
import com.cynono.fighting.domain.canHaveReceiptStatus;
import com.cynono.fighting.net.response.StoreOpenResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/*
  接口
 */
public interface GetRequest_Interface {
    @GET("getInvoiceUrl.json")
    Call<GetInvoiceURLVO> requestgetInvoiceURLVO(@Query("userId") long userId, @Query("type") Integer type);

    /**
     * Same parameters and null handling as the method above, sent to a different path.
     */
    @GET("getInvoiceUserInfo.json")
    Call<GetInvoiceUserInfo> requestgetInvoiceUserInfo(@Query("userId") long userId, @Query("type") Integer type);

    /*
        卡券
     */
    //查询可以领取的卡券
    @GET("queryOilDicountByUserId.json")
    Call<List<Coupon>> queryOilDicount(@Query("token") String token,
                                       @Query("pageNum") int pageNum);

    /*
        粤通卡
     */
    //实时查询粤通卡余额
    @GET("queryUserOilCardMoney.json")
    Call<OilCard> queryUserOilCardMoney(@Query("token") String token,
                                        @Query("storeId") long storeId);
    //查询用户粤通卡号
    @GET("queryUserOilCard.json")
    Call<List<OilCard>> queryUserOilCard(@Query("token") String token);

    //查询粤通卡是否传参 true false
    @GET("getOilCardStatus.json")
    Call<OilStatus> getOilCardStatus();

    //查询消费记录
    @GET("oilCardDetailNew.json")
    Call<List<OilCardDetail>> oilCardDetailNew(@Query("token") String token,
                                               @Query("userOilCardId") int userOilCardId,
                                               @Query("pageNum") int pageNum);

    //查询消费记录
    @GET("oilCardDetail.json")
    Call<List<OilCardDetail>>  getOilCardDetail(@Query("token") String token,
                                                @Query("userOilCardId") int userOilCardId,
                                                @Query("pageNum") int pageNum);

    /*
        发票
     */
    //查询是否可以开票
    @GET("queryInvoiceState")
    Call<canHaveReceiptStatus> getCanHaveReceipt(@Query("orderNum") String orderNum);

    /*
        油卡状态
     */
    //查询油卡账号和是否传参区分是否是油站
    @GET("getOilStatus.json")
    Call<StoreOpenResponse> getOilStatus();

    /**
     * pageNum is always sent, but store_id is a Long, so passing null drops store_id from the
     * query.
     */
    @GET("getBusinessActivityList.json")
    Call<List<Promotions>> getBusinessActivityList(@Query("pageNum") int pageNum,
                                                   @Query("store_id") Long store_id);

    /**
     * For id 42 this requests getBusinessActivityById.json?id=42, resolved against the base URL.
     */
    @GET("getBusinessActivityById.json")
    Call<PromotionsDetails> getBusinessActivityById(@Query("id") long id);
}
