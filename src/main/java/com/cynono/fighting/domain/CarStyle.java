/*
 * Id and name pair for a car style, with a toString showing both.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class CarStyle extends Response implements Serializable {
    public Long id;
    public String name;

    @Override
    public String toString() {
        return "CarStyle{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
