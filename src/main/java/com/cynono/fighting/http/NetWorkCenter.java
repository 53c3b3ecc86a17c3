/*
 * Builds Retrofit service proxies that share one OkHttpClient with 20-second connect and read
 * timeouts, parse bodies with Gson and can return RxJava Observables.
 */
package com.cynono.fighting.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口创建
 */
public class NetWorkCenter {

    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static <T> T getApi(Class<T> service, String baseUrl) {
        // A new Retrofit is built on every call, so callers may keep the returned proxy; Retrofit
        // rejects a baseUrl without a trailing slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
