/*
 * Describes one order location with coordinates, id, name, address, and start and end times kept
 * as Strings.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * description 订单地址活动实体类
 */

public class OrderLocationEntity implements Serializable {
    public Double longit;
    public Double latit;
    public Long id;
    public String name;
    public String address;
    public String startTime;
    public String endTime;

}
