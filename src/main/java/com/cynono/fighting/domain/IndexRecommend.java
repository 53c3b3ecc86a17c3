/*
 * Describes one home-carousel entry: title, content, image, a numeric type code, and two ids that
 * can be absent.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 主页轮播
 */
public class IndexRecommend extends Response implements Serializable {
    public String title;
    public String content;
    public String image;
    /**
     * 1：团购最新，2：团购热销，3：团购促销，4：团购超赚，
     * 5：精品商品，6：精品服务，7：商品促销，8：服务促销
     */
    public int type;
    /**
     * defaultStoreGoodsId and storeId are boxed Longs, so an absent id is null. The int type
     * defaults to 0, which lies outside the listed codes 1 to 8.
     */
    public Long defaultStoreGoodsId;
    public Long storeId;

    @Override
    public String toString() {
        return "IndexRecommend{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", type=" + type +
                ", defaultStoreGoodsId=" + defaultStoreGoodsId +
                ", storeId=" + storeId +
                '}';
    }
}
