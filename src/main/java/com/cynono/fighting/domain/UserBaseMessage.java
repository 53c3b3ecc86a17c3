/*
 * Plain holder for a user's profile summary: the User fields plus tripGrade, medal and
 * regiestType, with no persistence or Response base.
 */
package com.cynono.fighting.domain;

public class UserBaseMessage {

    public int integral;
    public int tripGrade;
    public String nickName;
    public int medal;
    public String oilMoney;
    public int id;
    public String tel;
    public String image;
    /**
     * This is a primitive here, so it reads 0.0 rather than null when unset.
     */
    public double payOilMoneyNoPassword;
    public int sex;
    public int isStartMessage;
    public int isSartpayOilMoneyNoPassword;
    public int regiestType;
}
