/*
 * Cart line for a store item: row id, merchandise id, name, image, unit, price, store name and
 * image, and quantity num; it implements Serializable but does not extend Response.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 汽车加油购物车实体
 */
public class CarEntity implements Serializable {

    public Long id;
    public Long merchandiseId;
    public String name;
    public String img;
    public String unit;
    public double price;
    public String storeName;
    public String storeImg;
    public int num;

    /**
     * storeImg is left out of this output.
     */
    @Override
    public String toString() {
        return "CarEntity{" +
                "id=" + id +
                ", merchandiseId=" + merchandiseId +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", unit='" + unit + '\'' +
                ", price=" + price +
                ", storeName='" + storeName + '\'' +
                ", num=" + num +
                '}';
    }
}
