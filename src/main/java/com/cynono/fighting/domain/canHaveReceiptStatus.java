package com.cynono.fighting.domain;

/**
 * Whether an order can be invoiced: code 100 = already invoiced.
 */
public class canHaveReceiptStatus {
    public int code;
}
