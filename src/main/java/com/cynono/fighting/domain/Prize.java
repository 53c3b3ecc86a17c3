/*
 * Records one prize result for an order: an int type, a boxed Double oilMoney that may be null,
 * and an int intergal.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class Prize extends Response implements Serializable {
    public String orderNum;
    public int type;
    public Double oilMoney;
    public int intergal;

    @Override
    public String toString() {
        return "Prize{" +
                "orderNum='" + orderNum + '\'' +
                ", type=" + type +
                ", oilMoney=" + oilMoney +
                ", intergal=" + intergal +
                '}';
    }
}
