// Stand-in for the AndroidPicker address entity County.
package cn.qqtheme.framework.entity;

public class County extends Area {
    public County(String areaName) {
        super(areaName);
    }
}
