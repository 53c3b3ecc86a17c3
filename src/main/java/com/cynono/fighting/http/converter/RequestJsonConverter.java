/*
 * Retrofit converter that serializes any request value to JSON with a fresh Gson and sends it as
 * an application/json UTF-8 body.
 */
package com.cynono.fighting.http.converter;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * 将请求参数转成 json 请求体
 */
public class RequestJsonConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, new Gson().toJson(value));
    }
}
