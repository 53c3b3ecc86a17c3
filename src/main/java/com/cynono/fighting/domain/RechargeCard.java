/*
 * Recharge card offer as a plain data holder with public fields, used as the element type of
 * Result.rechargeCards. It is Serializable, so Java serialization can write it whole, and toString
 * prints every field for logging.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 充值卡
 */

public class RechargeCard implements Serializable {

    /**
     * amount : 5000.0
     * detail : 充一赠一
     * id : 5
     * name : 测试项三
     * price : 5000.0
     * worth : 1.0
     */

    public int amount;
    public String detail;
    public long id;
    public String img;
    public String name;
    public double price;
    public double worth;
    public int oilType;
    public String prize;
    /**
     * Boxed, unlike the other numeric fields, so it stays null when never set and toString then
     * prints null, while amount, price and worth default to 0.
     */
    public Double prizePrice;

    @Override
    public String toString() {
        return "RechargeCard{" +
                "amount=" + amount +
                ", detail='" + detail + '\'' +
                ", id=" + id +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", worth=" + worth +
                ", oilType=" + oilType +
                ", prize='" + prize + '\'' +
                ", prizePrice=" + prizePrice +
                '}';
    }
}
