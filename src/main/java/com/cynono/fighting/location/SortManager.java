/*
 * Computes the distance between two latitude/longitude points as display text, in two ways.
 * getDistance applies the spherical law of cosines to radian coordinates stored by the
 * constructor. getDistance2 delegates to Baidu's DistanceUtil with LatLng objects. Both round
 * half-up to one decimal and append a unit.
 */
package com.cynono.fighting.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;

/**
 * 百度地图定位距离计算
 */
public class SortManager {

    private LatLng latLngA, latLngB;
    private double latA, logA;
    private double latB, logB;
    /**
     * Earth radius in kilometres; multiplying the central angle by it gives getDistance its km
     * figure.
     */
    private double R = 6371.004;

    public SortManager(double latA, double logA, double latB, double logB) {
        setLocationA(latA, logA);
        setLocationB(latB, logB);
        latLngA = new LatLng(latA, logA);
        latLngB = new LatLng(latB, logB);
    }

    /**
     * 球面距离
     */
    public String getDistance() {
        // The cosine is clamped to [-1, 1] because rounding can push it slightly outside, which
        // would make acos return NaN. Example: (0,0) to (0,1) gives about 0.017453 rad, times R is
        // about 111.19, shown as "111.2km".
        double distance = R * Math.acos(Math.max(-1, Math.min(1, getRealRadian())));
        BigDecimal decimal = new BigDecimal(distance);
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
    }

    /**
     * 直线距离
     */
    public String getDistance2() {
        double distance = DistanceUtil.getDistance(latLngA, latLngB);
        String unit = "m";
        // Values above 999 m switch to kilometres: 1500 m gives "1.5km", while 999 m stays
        // "999.0m".
        if (distance > 999) {
            distance = distance / 1000;
            unit = "km";
        }
        BigDecimal decimal = new BigDecimal(distance);
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + unit;
    }

    private double getRealRadian() {
        return Math.sin(latA) * Math.sin(latB) + Math.cos(latA) * Math.cos(latB) * Math.cos(logA - logB);
    }

    private void setLocationA(double position_1, double positon_2) {
        // The first argument is latitude and the second longitude, matching the constructor's
        // parameter order.
        logA = angle2radian(positon_2);
        latA = angle2radian(position_1);
    }

    private void setLocationB(double position_1, double positon_2) {
        latB = angle2radian(position_1);
        logB = angle2radian(positon_2);
    }

    /**
     * 角度转弧度
     */
    private double angle2radian(double angle) {
        return Math.PI * angle / 180;
    }
}
