// Stand-in for the Baidu location SDK LocationClientOption. The options steer how the real SDK locates; the
// stand-in's one given position does not depend on them.
package com.baidu.location;

public class LocationClientOption {
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
