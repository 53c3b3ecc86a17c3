/*
 * ORMLite-mapped row of table CarBuy holding an item's name, nullable Double price and int count;
 * it also extends Response.
 */
package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "CarBuy")
public class CarBuy extends Response implements Serializable {

    /**
     * id = true makes this the table's primary key, so two rows can't share an id.
     */
    @DatabaseField(id = true, unique = true)
    public Long id;
    @DatabaseField
    public String name;
    @DatabaseField
    public Double price;
    @DatabaseField
    public int count;

    @Override
    public String toString() {
        return "CarBuy{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", count=" + count +
                '}';
    }
}
