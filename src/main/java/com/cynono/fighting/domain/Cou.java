package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 县区实体
 */
@DatabaseTable(tableName = "Cou")
public class Cou extends Response implements Serializable{
    @DatabaseField(id = true, unique = true)
    public Long id; // 主键，请求时要发送的id
    @DatabaseField
    public String name; // 县区名称
    /**
     * Nullable foreign key in column cId; foreignAutoRefresh loads the City whenever a Cou is
     * queried.
     */
    @DatabaseField(canBeNull = true, foreign = true, columnName = "cId", foreignAutoRefresh = true)
    public City city; // 所属市code，外键
    @Override
    public String toString() {
        return "Cou{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", city=" + city +
                '}';
    }
}
