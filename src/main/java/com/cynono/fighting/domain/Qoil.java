/*
 * Describes one energy offer with a String price and unit plus its EnergyPack. Because price is a
 * String, it is kept as given, not as a number.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 送修能源
 */
public class Qoil extends Response implements Serializable {
    public Long id;
    public String price;
    public String unit;
    public EnergyPack energyPack;

    @Override
    public String toString() {
        return "Qoil{" +
                "id=" + id +
                ", price='" + price + '\'' +
                ", unit='" + unit + '\'' +
                ", energyPack=" + energyPack +
                '}';
    }
}
