package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 汽车加油商品
 */
public class DefaultStoreGoods extends Response implements Serializable {
    /**
     * Matches Good's first seven fields, without count, saleCount, oldPrice, detial or
     * goodsImages.
     */
    public Long id;
    public String name;
    public Double price;
    public String image;
    public String unit;
    public Long goodsClassId;
    public Long storeId;



    @Override
    public String toString() {
        return "DefaultStoreGood{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", image='" + image + '\'' +
                ", unit='" + unit + '\'' +
                ", goodsClassId=" + goodsClassId +
                ", storeId=" + storeId +
                '}';
    }

}
