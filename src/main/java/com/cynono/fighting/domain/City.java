/*
 * ORMLite-mapped City row whose id is the primary key and whose province is stored as a foreign
 * key in column pId.
 */
package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 市实体
 */
@DatabaseTable(tableName = "City")
public class City extends Response implements Serializable{
    @DatabaseField(id = true, unique = true)
    public Long id; // 主键，请求时要发送的id
    @DatabaseField
    public String name; // 市名称
    /**
     * foreignAutoRefresh makes ORMLite load the Province row whenever a City is read, so province
     * holds its full fields rather than only its id.
     */
    @DatabaseField(canBeNull = true, foreign = true, columnName = "pId", foreignAutoRefresh = true)
    public Province province; // 所属省code，外键
    @Override
    public String toString() {
        return "City{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", province=" + province +
                '}';
    }
}
