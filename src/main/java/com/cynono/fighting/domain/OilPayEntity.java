/*
 * Records one fuel-card payment. num and energyTypeId are Strings, while price and payMoney are
 * primitive doubles that default to 0.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * description 油卡支付
 */

public class OilPayEntity implements Serializable{

    public double price;
    public long userOrderNumber;
    public String num;
    public String name;
    public String energyTypeId;
    public String energyName;
    public double payMoney;
    public String postTime;



}
