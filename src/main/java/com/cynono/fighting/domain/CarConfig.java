/*
 * Groups the CarCity entries of one province under its id, full name and short name; toString
 * prints each city through CarCity's own toString.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;
import java.util.List;

public class CarConfig extends Response implements Serializable {

    public int province_id;
    public String province_name;
    public String province_short_name;

    public List<CarCity> citys;

    @Override
    public String toString() {
        return "CarConfig{" +
                "province_id=" + province_id +
                ", province_name='" + province_name + '\'' +
                ", province_short_name='" + province_short_name + '\'' +
                ", citys=" + citys +
                '}';
    }
}
