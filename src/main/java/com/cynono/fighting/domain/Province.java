/*
 * Maps a province to the ORMLite table Province, with id and name columns.
 */
package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Description 省份
 */
@DatabaseTable(tableName = "Province")
public class Province extends Response implements Serializable {

    /**
     * The id must be set before saving, because ORMLite treats it as the key rather than
     * generating it.
     */
    @DatabaseField(id = true, unique = true)
    public Long id;

    @DatabaseField
    public String name;

    @Override
    public String toString() {
        return "Province{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
