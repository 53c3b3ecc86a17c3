/*
 * Describes one of the user's cars: plate, color, style, brand, the chosen Energy, a vehicle type
 * name and a default flag.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 车辆管理汽车
 */
public class MyCar extends Response implements Serializable {
    public Long id;
    public String plateNumber;
    public String color;
    public String carStyle;
    public String carBrand;
    /**
     * 选中的能源
     */
    public Energy energy;
    /**
     * 1默认，0否
     */
    public int acquiescent;
    public String vehicleTypeName;

    /**
     * toString prints only id through energy, leaving acquiescent and vehicleTypeName out of the
     * text.
     */
    @Override
    public String toString() {
        return "MyCar{" +
                "id=" + id +
                ", plateNumber='" + plateNumber + '\'' +
                ", color='" + color + '\'' +
                ", carStyle='" + carStyle + '\'' +
                ", carBrand='" + carBrand + '\'' +
                ", energy=" + energy +
                '}';
    }
}
