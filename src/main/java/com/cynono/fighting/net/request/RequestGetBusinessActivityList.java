/*
 * Declares a Retrofit endpoint that fetches getBusinessActivityList.json, relative to the client's
 * base URL, and maps the response to Promotions.
 */
package com.cynono.fighting.net.request;

import com.cynono.fighting.domain.Promotions;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RequestGetBusinessActivityList {
    @GET("getBusinessActivityList.json")
    Call<Promotions> getBusinessActivityList();
}
