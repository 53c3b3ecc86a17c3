/*
 * Holds the receipt summary of one order and turns its numeric invoice status into a Chinese
 * label.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * description 订单详情实体类
 */
public class OrderReceiptEntity implements Serializable {
    public String orderNum;
    public String payTime;
    public String storeName;
    public String payMoney;
    public String oilName;
    public int invoiceStatus;
    public int shopTaxId;

    /**
     * Indexes the label array by invoiceStatus, so values 0 to 3 map in order; for example, 2
     * gives the third label. Any other value throws ArrayIndexOutOfBoundsException.
     */
    public String getInvoiceStatus() {
        String[] strS = {"未开票", "已开票", "开票失败", "开票中"};
        return strS[invoiceStatus];
    }

    /**
     * toString prints the raw invoiceStatus number in quotes, not the label.
     */
    @Override
    public String toString() {
        return "OrderReceiptEntity{" +
                "orderNum='" + orderNum + '\'' +
                ", payTime='" + payTime + '\'' +
                ", storeName='" + storeName + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", oilName='" + oilName + '\'' +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", shopTaxId=" + shopTaxId +
                '}';
    }
}
