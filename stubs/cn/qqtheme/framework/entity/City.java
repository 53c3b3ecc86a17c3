// Stand-in for the AndroidPicker address entity City.
package cn.qqtheme.framework.entity;

public class City extends Area {
    public City(String areaName) {
        super(areaName);
    }
}
