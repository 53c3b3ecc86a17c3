/*
 * Holds one user address entry with name, phone, mail code and location, as a serializable
 * Response subtype.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class UserLocation extends Response implements Serializable {

    public Long id;
    public String name;
    public String tel;
    public String mailCode;
    public String location;

    @Override
    public String toString() {
        // The mailCode field is printed under the lowercase label mailcode. All text fields are
        // quoted, so a null name prints name='null'.
        return "UserLocation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", mailcode='" + mailCode  + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
