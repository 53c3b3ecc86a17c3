package com.cynono.fighting.domain;

/**
 * 加油卡: the user's card at one store and its balance.
 */
public class OilCard {
    private int userOilCard_id;
    private String store_name;
    private double oilMoney;

    public int getUserOilCard_id() {
        return userOilCard_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public double getOilMoney() {
        return oilMoney;
    }
}
