/*
 * Groups a named list of prize strings with an itemType. The constructor stores the given list
 * itself, not a copy.
 */
package com.cynono.fighting.domain;

import java.util.List;

public class PrizeListBean {
    public int itemType;//1：订单列表,2图片列表
    public String name;
    public List<String> prizeList;

    public PrizeListBean(int itemType, String name, List<String> prizeList) {
        this.itemType = itemType;
        this.name = name;
        this.prizeList = prizeList;
    }
}
