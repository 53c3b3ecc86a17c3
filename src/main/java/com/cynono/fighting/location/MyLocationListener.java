/*
 * Single shared receiver for location SDK fixes. Each valid fix is written to SharePreference
 * (latitude, longitude, city, address), so later readers see the last known position. The full fix
 * is then forwarded to whichever ILocation was set most recently, and that forwarding happens even
 * when the fix is invalid.
 */
package com.cynono.fighting.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.SharePreference;

import java.util.List;

/**
 * 定位回调(单例): 保存定位结果, 并转给当前注册的 ILocation
 */
public class MyLocationListener implements BDLocationListener {
    private static MyLocationListener instance;
    private ILocation iLocation;

    public static synchronized MyLocationListener getInstance() {
        if (instance == null) {
            instance = new MyLocationListener();
        }
        return instance;
    }

    /**
     * 只通知最后注册的一个
     */
    public void setILocation(ILocation iLocation) {
        // Replacing the receiver means a screen that registered earlier stops getting fixes;
        // passing null stops forwarding altogether.
        this.iLocation = iLocation;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // 定位失败时经纬度为 Double.MIN_VALUE, 不保存
        if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
            SharePreference sp = SharePreference.getInstance(BuddhismApp.context);
            sp.setLat(location.getLatitude());
            sp.setLog(location.getLongitude());
            sp.setCity(location.getCity());
            sp.setAddrStr(location.getAddrStr());
        }
        if (iLocation != null) {
            // Failed fixes still arrive here with their raw values, so receivers must check
            // locType or the coordinates themselves.
            iLocation.sendLocation(location.getLatitude(), location.getLongitude(), location.getAddrStr(),
                    location.getProvince(), location.getCity(), location.getDistrict(), location.getPoiList(),
                    location.getLocationDescribe(), location.getRadius(), location.getLocType());
        }
    }

    public interface ILocation {
        void sendLocation(double latitude, double longitude, String addr, String province, String city, String district,
                          List<Poi> poiList, String locationDescribe, float radius, int locType);
    }
}
