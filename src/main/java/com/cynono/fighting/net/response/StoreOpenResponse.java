package com.cynono.fighting.net.response;

/**
 * Whether oil-card recharging is open: status "0" = closed.
 */
public class StoreOpenResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
