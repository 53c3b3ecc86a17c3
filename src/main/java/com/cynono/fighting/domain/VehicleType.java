/*
 * Plain holder for a vehicle type's id, name and numeric type code.
 */
package com.cynono.fighting.domain;

public class VehicleType {

    public long id;
    public String name;
    public int type;
}
