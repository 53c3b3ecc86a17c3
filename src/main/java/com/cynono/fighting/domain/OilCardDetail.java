/*
 * Holds one oil-card consumption line behind getters, with its store nested as StoreBean.
 * StoreBean is Serializable too, so the whole line can be serialized.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 加油卡消费明细. postTime is in milliseconds; time is text starting "yyyy-MM".
 */
public class OilCardDetail implements Serializable {
    /**
     * postTime is a primitive, so an unset value reads 0 rather than null.
     */
    private long postTime;
    private String time;
    private String oilName;
    private double price;
    private StoreBean store;

    public long getPostTime() {
        return postTime;
    }

    public String getTime() {
        return time;
    }

    public String getOilName() {
        return oilName;
    }

    public double getPrice() {
        return price;
    }

    public StoreBean getStore() {
        return store;
    }

    public static class StoreBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
