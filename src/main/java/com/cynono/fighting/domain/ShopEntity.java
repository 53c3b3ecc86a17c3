/*
 * Shop item with price, sales and store details, Serializable as a whole; getDistance turns a null
 * or empty distance into "", and isZy tests the store name.
 */
package com.cynono.fighting.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class ShopEntity implements Serializable {


    /**
     * id : 1
     * name : 加油KJ
     * description : 是饭卡是防抖
     * price : 1.0
     * originalPrice : 2.0
     * sales : 1
     * distance : 太长吧
     */

    public Long id;
    public String name;
    public String description;
    public String img;
    public double price;
    public double originalPrice;
    public int sales;
    public int buyCount;//购买数量
    public Long storeId;//商店id
    public String storeName;//商店名
    public String storeImg;//商店头像
    public String distance;
    public double oilRoll;//加油滚滚该值为1时存在加油滚滚

    public String getDistance() {
        return TextUtils.isEmpty(distance)?"":distance;
    }

    /**
     * Prints the raw distance field, so a null shows as null here even though getDistance returns
     * an empty string.
     */
    @Override
    public String toString() {
        return "ShopEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", img='" + img + '\'' +
                ", price=" + price +
                ", originalPrice=" + originalPrice +
                ", sales=" + sales +
                ", distance=" + distance +
                '}';
    }

    /**
     * True only when storeName is non-empty and contains the text 自营; the isEmpty check runs
     * first, so a null name returns false instead of throwing.
     */
    public boolean isZy() {
        return !TextUtils.isEmpty(storeName) && storeName.contains("自营");
    }
}
