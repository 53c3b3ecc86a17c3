// Stand-in for the AndroidPicker address entity base: an area with its name.
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaName;

    public Area(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
