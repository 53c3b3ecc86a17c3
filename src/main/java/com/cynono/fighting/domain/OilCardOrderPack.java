/*
 * Carries the order number of an oil-card recharge in one public field.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 加油卡充值订单
 */
public class OilCardOrderPack extends Response implements Serializable {
    public String orderNum;
}
