/*
 * Carries one int status for the oil-card feature, read through getStatus.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 加油卡功能状态: status 0 = recharging closed.
 */
public class OilStatus extends Response implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
