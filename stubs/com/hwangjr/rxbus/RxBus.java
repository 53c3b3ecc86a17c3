// Stand-in for the hwangjr RxBus: an event bus; each posted event goes, on the main thread, to every @Subscribe
// method of the registered objects whose parameter type accepts it.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {
    private static final RxBus bus = new RxBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        return bus;
    }

    public void register(Object object) {
        if (!subscribers.contains(object)) subscribers.add(object);
    }

    public void unregister(Object object) {
        subscribers.remove(object);
    }

    public void post(final Object event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object subscriber : subscribers) {
                    for (Method method : subscriber.getClass().getMethods()) {
                        if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.invoke(subscriber, event);
                            } catch (ReflectiveOperationException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
