/*
 * Holds one energy line of an order: a StoreEnergy with a Double price.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 送修能源项
 */
public class OrderEnergyItem extends Response implements Serializable {
    public Double price;
    /**
     * count is a Double, unlike the int counts of goods lines, so fractional amounts fit.
     */
    public Double count;
    public StoreEnergy storeEnergy;

    @Override
    public String toString() {
        return "OrderEnergyItem{" +
                "price=" + price +
                ", count=" + count +
                ", storeEnergy=" + storeEnergy +
                '}';
    }
}
