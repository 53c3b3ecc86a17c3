// Stand-in for the Baidu location SDK LocationClient: no device position here, so start() and requestLocation()
// each report one fix, on the main thread, to the registered listeners. The fix is given for the run by the system
// properties baidu.location.lat / baidu.location.lng (default 30.25, 120.16).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        report();
        return 0;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("baidu.location.lat", "30.25")),
                        Double.parseDouble(System.getProperty("baidu.location.lng", "120.16")));
                for (BDLocationListener listener : listeners) listener.onReceiveLocation(location);
            }
        });
    }
}
