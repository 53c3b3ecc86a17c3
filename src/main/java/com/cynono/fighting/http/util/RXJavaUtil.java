/*
 * Runs the observable on the io scheduler and delivers results on the main thread; call it from
 * the main thread, because the subscriber's onStart runs on the calling thread.
 */
package com.cynono.fighting.http.util;

import com.cynono.fighting.http.subscriber.ProgressSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在 io 线程请求, 在主线程回调
 */
public class RXJavaUtil {

    public static <T> void toSubscribe(Observable<T> observable, ProgressSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
