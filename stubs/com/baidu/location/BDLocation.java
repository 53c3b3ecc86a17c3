// Stand-in for the Baidu location SDK BDLocation: one location fix. The stand-in knows only the position, so the
// address fields are empty and the POI list has no entries.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public float getRadius() {
        return 40f;
    }

    public float getDirection() {
        return 0f;
    }

    public String getAddrStr() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getLocationDescribe() {
        return "";
    }

    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }
}
