/*
 * Card record that inherits Response and exposes only its status code and card value;
 * Serializable, so instances can be put into a Bundle.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 充值卡: status 0 = unused, 1 = used, 2 = invalid.
 */
public class UserCard extends Response implements Serializable {
    private int status;
    private double cardValue;

    public int getStatus() {
        return status;
    }

    public double getCardValue() {
        return cardValue;
    }
}
