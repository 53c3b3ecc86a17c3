/*
 * Same four fields as Energy (id, name, energy type id and name), but with no ORMLite annotations,
 * so it is not mapped to a table.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class EnergyPack extends Response implements Serializable {
    public Long id;
    public String name;
    public Long energyTypeId;
    public String energyTypeName;

    @Override
    public String toString() {
        return "EnergyPack{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", energyTypeId=" + energyTypeId +
                ", energyTypeName='" + energyTypeName + '\'' +
                '}';
    }
}
