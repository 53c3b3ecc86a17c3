/*
 * Computes the distance between two latitude and longitude points and returns it as a string
 * rounded to one decimal with a unit suffix. The constructor converts both points to radians for
 * getDistance, which uses the spherical law of cosines with a fixed Earth radius. It also keeps
 * them as LatLng objects for getDistance2, which asks the Baidu map SDK's DistanceUtil for metres
 * and switches to kilometres above 999.
 */
package com.cynono.gclibrary.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;

public class SortManager {

    /**
     * Earth radius in kilometres, which makes getDistance return kilometres.
     */
    private double R = 6371.004;
    private double logA;
    private double logB;
    private double latA;
    private double latB;

    private LatLng latLngA;
    private LatLng latLngB;
    //纬度经度
    public SortManager(double latitude1,double longitude1,double latitude2,double longitude2)
    {
        this.setLocationA(latitude1, longitude1);
        this.setLocationB(latitude2, longitude2);

        latLngA = new LatLng(latitude1, longitude1);
        latLngB = new LatLng(latitude2, longitude2);
    }
    /*
     * 数据传入（需要传经纬度） 计算后返回距离值，单位km
     */
    public String getDistance()
    {
        String result = "km";
        // Clamping to [-1, 1] matters because rounding can push the cosine slightly past 1 for
        // identical or very close points, and acos would then return NaN.
        double s = R * Math.acos(Math.max(-1.0, Math.min(1.0, getRealRadian())));
        BigDecimal bigDecimal = new BigDecimal(s);
        // Rounds half-up to one decimal, so 12.36 becomes "12.4km".
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + result;
    }

    public String getDistance2()
    {
        String result = "m";
        double distance = DistanceUtil.getDistance(latLngA, latLngB);
        // Values above 999 become kilometres: 1500 gives "1.5km", while exactly 999 stays
        // "999.0m".
        if (distance > 999) {
            distance = distance / 1000;
            result = "km";
        }
        BigDecimal bigDecimal = new BigDecimal(distance);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + result;
    }

    /*
     * 计算两点间球心角的余弦值
     */
    private double getRealRadian()
    {
        double result = Math.sin(latA) * Math.sin(latB) + Math.cos(latA)
                * Math.cos(latB) * Math.cos(logA - logB);
        return result;
    }

    /*
     * 设置点1经纬度
     */
    private void setLocationA(double latitude, double longitude)
    {
        this.logA = angle2radian(longitude);
        this.latA = angle2radian(latitude);
    }

    /*
     * 设置点2经纬度
     */
    private void setLocationB(double latitude, double longitude)
    {
        this.latB = angle2radian(latitude);
        this.logB = angle2radian(longitude);
    }

    /*
     * 角度转弧度
     */
    private double angle2radian(double degree)
    {
        return degree * Math.PI / 180;
    }
}
