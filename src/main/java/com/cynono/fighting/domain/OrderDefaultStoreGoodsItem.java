/*
 * Holds one service line of an order: a DefaultStoreGoods with an int count and a Double price.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 送修服务项
 */
public class OrderDefaultStoreGoodsItem extends Response implements Serializable {
    public int count;
    public Double price;
    public DefaultStoreGoods defaultStoreGoods;

    /**
     * toString nests the DefaultStoreGoods' own toString output.
     */
    @Override
    public String toString() {
        return "OrderDefaultStoreGoodsItem{" +
                "count=" + count +
                ", price=" + price +
                ", defaultStoreGoods=" + defaultStoreGoods +
                '}';
    }
}
