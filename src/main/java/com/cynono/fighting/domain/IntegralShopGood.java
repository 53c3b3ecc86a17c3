/*
 * Describes an item in the points shop, with its sale count, stock, sold-out flag and two prices
 * of different types.
 */
package com.cynono.fighting.domain;

public class IntegralShopGood {
    public Long id;
    public int saleCount;
    public String name;
    /**
     * 半角的分号隔开，只取第一个，
     */
    public String image;
    /**
     * currentPrice is an int while originalPrice is a boxed Double, so only originalPrice can be
     * null or hold a fraction.
     */
    public int currentPrice;
    public Double originalPrice;
    public String detail;
    /**
     * 0 没有抢完，1抢完了
     */
    public int isOver;
    //库存
    public Long repertory;

    @Override
    public String toString() {
        return "IntegralShopGood{" +
                "id=" + id +
                ", saleCount=" + saleCount +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", currentPrice=" + currentPrice +
                ", originalPrice=" + originalPrice +
                ", detail='" + detail + '\'' +
                ", isOver=" + isOver +
                ", repertory=" + repertory +
                '}';
    }
}
