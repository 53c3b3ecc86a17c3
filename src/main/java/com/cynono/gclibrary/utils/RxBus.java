/*
 * A process-wide event bus: one shared PublishSubject receives every send and replays nothing, so
 * a subscriber sees only events sent after it subscribes, delivered on the main or IO thread it
 * picks.
 */
package com.cynono.gclibrary.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线: send 发出的对象交给此后订阅的所有订阅者
 */
public class RxBus {

    private static final RxBus instance = new RxBus();
    /**
     * SerializedSubject lets send be called from several threads at the same time.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * 在主线程接收事件
     */
    public Observable<Object> busNextMainThread() {
        return bus.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 在 IO 线程接收事件
     */
    public Observable<Object> busNextIOThread() {
        return bus.observeOn(Schedulers.io());
    }
}
