/*
 * Holds one points-history line with cause, post time, an int count and an int type; unlike
 * Integal, it has no id field.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class IntegalRecord extends Response implements Serializable {
    public String cause;
    public String postTime;
    public int count;
    public int type;

    @Override
    public String toString() {
        return "IntegalRecord{" +
                "cause='" + cause + '\'' +
                ", postTime='" + postTime + '\'' +
                ", count=" + count +
                ", type=" + type +
                '}';
    }
}
