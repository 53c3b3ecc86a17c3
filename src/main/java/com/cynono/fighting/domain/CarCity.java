/*
 * One city entry inside a CarConfig: city id and name, car_head, and the three int fields
 * engineno, classno and registno; toString lists all six.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class CarCity extends Response implements Serializable {
    public int city_id;
    public String city_name;
    public String car_head;
    public int engineno;
    public int classno;
    public int registno;

    @Override
    public String toString() {
        return "CarCity{" +
                "city_id=" + city_id +
                ", city_name='" + city_name + '\'' +
                ", car_head='" + car_head + '\'' +
                ", engineno=" + engineno +
                ", classno=" + classno +
                ", registno=" + registno +
                '}';
    }
}
