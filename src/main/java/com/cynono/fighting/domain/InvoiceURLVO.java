package com.cynono.fighting.domain;

/**
 * 已开发票: the invoice url with its order and store.
 */
public class InvoiceURLVO {
    private String storeName;
    private String url;
    private UserOrder userOrder;

    public String getStoreName() {
        return storeName;
    }

    public String getUrl() {
        return url;
    }

    public UserOrder getUserOrder() {
        return userOrder;
    }
}
