/*
 * Store product with id, name, price, image, unit, class and store ids, a count, sale count as
 * text, old price, detail text and gallery images; GoodsClass groups these by class.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;
import java.util.List;

public class Good extends Response implements Serializable{
    public Long id;
    public String name;
    public Double price;
    public String image;
    public String unit;
    public Long goodsClassId;
    public Long storeId;
    public int count;

    public String saleCount;
    /**
     * price and oldPrice are nullable Double, so unboxing one that was never filled throws
     * NullPointerException.
     */
    public Double oldPrice;
    public String detial;
    /**
     * Each GoodsImage wraps one image string, and toString prints them through their own toString.
     */
    public List<GoodsImage> goodsImages;

    @Override
    public String toString() {
        return "Good{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", image='" + image + '\'' +
                ", unit='" + unit + '\'' +
                ", goodsClassId=" + goodsClassId +
                ", storeId=" + storeId +
                ", count=" + count +
                ", saleCount='" + saleCount + '\'' +
                ", oldPrice=" + oldPrice +
                ", detial='" + detial + '\'' +
                ", goodsImages=" + goodsImages +
                '}';
    }
}
