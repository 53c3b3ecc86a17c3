/*
 * Pairs an IntegralShopGood with a count, and prints the good through its own toString, or null.
 */
package com.cynono.fighting.domain;

public class integralShopGoodsItem {

    public int count;
    public IntegralShopGood integralShopGoodsPack;

    @Override
    public String toString() {
        return "integralShopGoodsItem{" +
                "count=" + count +
                ", integralShopGoodsPack=" + integralShopGoodsPack +
                '}';
    }
}
