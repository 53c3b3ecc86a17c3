// Stand-in for the AndroidPicker address entity Province.
package cn.qqtheme.framework.entity;

public class Province extends Area {
    public Province(String areaName) {
        super(areaName);
    }
}
