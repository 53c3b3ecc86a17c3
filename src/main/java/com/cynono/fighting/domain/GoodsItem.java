/*
 * Holds one goods entry inside a package: an int count paired with a Good, both printed by
 * toString.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 套餐下商品
 */
public class GoodsItem extends Response implements Serializable {
    public int count;
    public Good goods;

    @Override
    public String toString() {
        return "GoodsItem{" +
                "count=" + count +
                ", goods=" + goods +
                '}';
    }
}
