package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 会员卡充值结果: status 0 = success, 2 = not enough oil coins.
 */
public class VipCardRechagreInfo extends Response implements Serializable {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
