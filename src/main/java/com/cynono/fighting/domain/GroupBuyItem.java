/*
 * Pairs a GroupBuy with a price of its own, held apart from the GroupBuy's own price field;
 * toString prints both.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 送修里面团购源
 */
public class GroupBuyItem extends Response implements Serializable {
    public Double price;
    public GroupBuy groupBuy;

    @Override
    public String toString() {
        return "GroupBuyItem{" +
                "price=" + price +
                ", groupBuy=" + groupBuy +
                '}';
    }
}
