/*
 * Holds one goods line of an order: a Good with an int count and a Double price, all printed by
 * toString.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 送修商品项
 */
public class OrderGoodsItem extends Response implements Serializable {
    public int count;
    public Double price;
    public Good goods;

    @Override
    public String toString() {
        return "OrderGoodsItem{" +
                "count=" + count +
                ", price=" + price +
                ", goods=" + goods +
                '}';
    }
}
