/*
 * Holds one balance top-up rule as int id, charge, give and status, plus name and detail texts.
 */
package com.cynono.fighting.domain;

/**
 * description 余额充值规则
 */

public class OilMoneyRule {
    public int id;
    public int charge;
    public int give;
    public int status;
    public String name;
    public String detail;
}
