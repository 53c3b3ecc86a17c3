/*
 * Plain data holder for one order, with public fields and no logic, that nests a list of items;
 * each item pairs a count and price with a goods record. Order times (loseTime, postTime) are
 * strings, while the goods record keeps its postTime as a long.
 */
package com.cynono.fighting.domain.request;

import java.util.List;

public class IntegralShopOrder {

    public int orderType;
    public int commentStatus;
    public String orderNum;
    public int drawStatus;
    public int storeId;
    public int totalPrice;
    public String loseTime;
    public int status;
    public int payType;
    public String postTime;
    public String storeName;
    /**
     * Each entry carries its own count and price next to the goods record, which keeps
     * currentPrice and originalPrice as separate fields.
     */
    public List<IntegralShopGoodsItemsBean> integralShopGoodsItems;

    public static class IntegralShopGoodsItemsBean {

        public int count;
        public IntegralShopGoodsBean integralShopGoods;
        public int price;

        public static class IntegralShopGoodsBean {

            public int currentPrice;
            public String detail;
            public int goodsClassId;
            public int id;
            public String image;
            public int isOver;
            public String name;
            public int originalPrice;
            public long postTime;
            public int repertory;
            public int saleCount;
            public int storeId;
        }
    }
}
