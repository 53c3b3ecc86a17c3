/*
 * Holds one store energy offer, with its price, unit and pack, as a serializable Response subtype.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class StoreEnergy extends Response implements Serializable {

    public Long id;
    public Double price;
    public String unit;
    public EnergyPack energyPack;

    @Override
    public String toString() {
        // Price and energyPack print bare, so null shows as null; unit is quoted, so "x" prints
        // unit='x'.
        return "StoreEnergy{" +
                "id=" + id +
                ", price=" + price +
                ", unit='" + unit + '\'' +
                ", energyPack=" + energyPack +
                '}';
    }
}
