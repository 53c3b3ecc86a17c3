/*
 * Records one points change: an id, a cause text, the integral amount as an int, and the post time
 * kept as a String with no parsing.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class Integal extends Response implements Serializable {
    public Long id;
    public String cause;
    public int integral;
    public String postTime;

    @Override
    public String toString() {
        return "Integal{" +
                "id=" + id +
                ", cause='" + cause + '\'' +
                ", integral=" + integral +
                ", postTime='" + postTime + '\'' +
                '}';
    }
}
