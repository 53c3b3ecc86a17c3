/*
 * Carries one group-buy offer as plain public fields: identity, price, store, image, name and
 * coordinates. It extends Response and is Serializable, so instances can go through Java
 * serialization.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 团购商品
 */
public class GroupBuy extends Response implements Serializable {
    public Long id;
    public int count;
    public Double price;
    public Long storeId;
    public String image;
    public String name;
    public String storeName;
    /**
     * longit and latit are boxed Doubles, so they stay null when no position was set rather than
     * reading as zero.
     */
    public Double longit;
    public Double latit;
    /**
     * 结束时间
     */
    public String endTime;
    public String unit;

    /**
     * toString leaves out the name field.
     */
    @Override
    public String toString() {
        return "GroupBuy{" +
                "id=" + id +
                ", count=" + count +
                ", price=" + price +
                ", storeId=" + storeId +
                ", image='" + image + '\'' +
                ", storeName='" + storeName + '\'' +
                ", longit=" + longit +
                ", latit=" + latit +
                ", endTime='" + endTime + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }
}
