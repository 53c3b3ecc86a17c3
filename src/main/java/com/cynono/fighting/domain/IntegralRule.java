/*
 * Describes one points exchange rule. Unlike most classes here, it neither extends Response nor
 * implements Serializable.
 */
package com.cynono.fighting.domain;

public class IntegralRule {
    public String name;
    public String detail;
    /**
     * 兑换比例
     */
    public int ratio;
    /**
     * 0可用，1不可用
     */
    public int status;

    /**
     * toString labels detail and status as Detail and Status, with capitals.
     */
    @Override
    public String toString() {
        return "IntegralRule{" +
                "name='" + name + '\'' +
                ", Detail='" + detail + '\'' +
                ", ratio=" + ratio +
                ", Status=" + status +
                '}';
    }
}
