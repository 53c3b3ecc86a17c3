/*
 * Holds device and carrier details as six package-private strings, each with a getter and setter.
 * Nothing here queries the device itself, so callers must fill the object through the setters
 * before reading it.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 获取设备信息
 */

public class DeviceInfo implements Serializable{

    String Line1Number;
    //运营商
    String NetworkOperatorName;

    //手机制造厂商
    String DeviceName;

    //手机型号
    String DeviceModel;

    //手机系统版本
    String DeviceVersion;

    //手机IMEI号

    String DeviceId;

    /**
     * Leaves all six fields null until the setters run.
     */
    public DeviceInfo(){

    }



    /**
     * Any field that was never set prints as the text null.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "Line1Number='" + Line1Number + '\'' +
                ", NetworkOperatorName='" + NetworkOperatorName + '\'' +
                ", DeviceName='" + DeviceName + '\'' +
                ", DeviceModel='" + DeviceModel + '\'' +
                ", DeviceVersion='" + DeviceVersion + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                '}';
    }

    public String getDeviceId() {
        return DeviceId;
    }

    /**
     * The field names start with a capital letter, so they differ from the lowercase parameters
     * and need no this. prefix.
     */
    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getLine1Number() {
        return Line1Number;
    }

    public void setLine1Number(String line1Number) {
        Line1Number = line1Number;
    }

    public String getNetworkOperatorName() {
        return NetworkOperatorName;
    }

    public void setNetworkOperatorName(String networkOperatorName) {
        NetworkOperatorName = networkOperatorName;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getDeviceVersion() {
        return DeviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        DeviceVersion = deviceVersion;
    }
}
