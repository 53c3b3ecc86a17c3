/*
 * Thin wrapper over a Baidu LocationClient, whose results go to the shared MyLocationListener
 * registered at construction. Set options with initManager, then call start. requestLoaction asks
 * for a fix, and stop ends updates.
 */
package com.cynono.fighting.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager {

    private LocationClient mLocationClient;

    public LocationManager(Context context) {
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(MyLocationListener.getInstance());
    }

    public void start() {
        mLocationClient.start();
    }

    public void initManager(LocationClientOption option) {
        mLocationClient.setLocOption(option);
    }

    public void requestLoaction() {
        mLocationClient.requestLocation();
    }

    public void stop() {
        mLocationClient.stop();
    }

}
