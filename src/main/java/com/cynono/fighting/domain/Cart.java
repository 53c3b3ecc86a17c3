/*
 * Cart summary: a total and items for all stores, a separate total and items for the default
 * store, and an integral-shop total with its own item list.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车实体
 */
public class Cart extends Response implements Serializable{

    public Double totlePrice;
    public Double defaultStoreTotlePrice;
    public List<GoodsItem> goodsItems;
    public List<GoodsItem> defaultGoodsItems;
    /**
     * Unlike the two nullable Double totals above, this one is an int and defaults to 0.
     */
    public int integralShopTotalPrice;
    public List<integralShopGoodsItem> integralShopGoodsItems;

    @Override
    public String toString() {
        return "Cart{" +
                "totlePrice=" + totlePrice +
                ", defaultStoreTotlePrice=" + defaultStoreTotlePrice +
                ", goodsItems=" + goodsItems +
                ", defaultGoodsItems=" + defaultGoodsItems +
                ", integralShopTotalPrice=" + integralShopTotalPrice +
                ", integralShopGoodsItems=" + integralShopGoodsItems +
                '}';
    }
}
