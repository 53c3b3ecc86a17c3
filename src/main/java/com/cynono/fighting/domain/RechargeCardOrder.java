/*
 * Recharge card order held by Result.rechargeCardOrder: public fields only, with no methods and,
 * unlike RechargeCard, no Serializable. orderNum is a String, so a value like the sample keeps its
 * digits as text.
 */
package com.cynono.fighting.domain;

public class RechargeCardOrder {

    /**
     * id : 1
     * loseTime : 1533200992000
     * orderNum : 88888888
     * orderType : 1
     * payTime : 1533200992000
     * payType : 1
     * postTime : 1533200992000
     * price : 9999.0
     * rechargeCardId : 222
     * status : 1
     * storeId : 1
     * userId : 1
     */

    public long id;
    public long loseTime;
    public String orderNum;
    public int orderType;
    public long payTime;
    public int payType;
    public long postTime;
    public double price;
    public long rechargeCardId;
    public int status;
    public long storeId;
    public long userId;
}
