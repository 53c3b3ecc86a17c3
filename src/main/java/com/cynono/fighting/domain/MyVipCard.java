/*
 * Holds one membership card. Its numeric fields are primitives, so each defaults to 0 and none can
 * be null. It does not extend Response.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 会员卡
 */

public class MyVipCard implements Serializable {

    public long id;
    public String name;
    public String img;
    public int level;
    public double gasOil;
    public double dieselOil;
    public long storeId;
    public String num;
    public int state;
    public long gainTime;
    public long vipCardId;
    public double balance;
    public String storeName;
}
