/*
 * ORMLite-mapped Energy row keyed by id, storing its name with the id and name of its energy type
 * as plain columns rather than a foreign key; EnergyPack carries the same four fields without the
 * table mapping.
 */
package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 能量
 */
@DatabaseTable(tableName = "Energy")
public class Energy extends Response implements Serializable {

    @DatabaseField(id = true, unique = true)
    public Long id;

    @DatabaseField
    public String name;
    @DatabaseField
    public Long energyTypeId;
    @DatabaseField
    public String energyTypeName;

    @Override
    public String toString() {
        return "Energy{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", energyTypeId=" + energyTypeId +
                ", energyTypeName='" + energyTypeName + '\'' +
                '}';
    }
}
