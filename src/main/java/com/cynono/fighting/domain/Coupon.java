/*
 * Holds one coupon as filled in from a response, exposed through getters only.
 * getExpiredStatusIcon turns the status into a drawable id.
 */
package com.cynono.fighting.domain;

import com.cynono.fighting.R;

import java.io.Serializable;

/**
 * 优惠券. expiredStatus 0 = expired: the use button hides and the expired stamp shows.
 */
public class Coupon extends Response implements Serializable {
    private String oilDiscount_name;
    private String effective_date;
    private int size;
    private int expiredStatus;
    private Long storeId;
    private String storeName;
    private String storeHead;

    public String getOilDiscount_name() {
        return oilDiscount_name;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public int getSize() {
        return size;
    }

    public int getExpiredStatus() {
        return expiredStatus;
    }

    /**
     * Only status 0 maps to coupon_expired. Any other value returns 0, which is not a resource id.
     */
    public int getExpiredStatusIcon() {
        return expiredStatus == 0 ? R.mipmap.coupon_expired : 0;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreHead() {
        return storeHead;
    }
}
