/*
 * Holds a store's id, image and name behind getters. storeId is a boxed Long, so an unset id reads
 * null.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * A store that sells the merchandise.
 */
public class MerchandiseStorePack extends Response implements Serializable {
    private Long storeId;
    private String img;
    private String name;

    public Long getStoreId() {
        return storeId;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
