/*
 * Describes one gifted fuel-card order as plain public fields. orderNumber is held as a long
 * rather than a String, and money appears in both int and double fields.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * description 赠送油卡
 */

public class OilGiveEntity implements Serializable {
    public long orderNumber;
    public String name;
    public int orderPrice;
    public double payPrice;
    public String postTime;
    public int status;
    /**
     * 冻结资金
     */
    public int frozenCapital;


    public double price;
    public int num;
    public int merchandiseId;
    public String storeName;
    public int userId;

}
