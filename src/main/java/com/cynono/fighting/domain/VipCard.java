/*
 * Serializable holder for a VIP card's image, name, detail, state, level and requirement, plus
 * myVipCardId and storeName.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class VipCard implements Serializable {

    public String img;
    public int state;
    public String name;
    public String detail;
    public int isOver;
    public long id;
    public int level;
    public double requirement;
    public long createTime;
    public long myVipCardId;
    public String storeName;
}
