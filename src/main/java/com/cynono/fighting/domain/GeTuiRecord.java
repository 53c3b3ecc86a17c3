/*
 * ORMLite-mapped GeTuiRecord row keyed by id, holding an unread flag and a count.
 */
package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "GeTuiRecord")
public class GeTuiRecord extends Response implements Serializable{
    @DatabaseField(id = true, unique = true)
    public Long id; // 主键，请求时要发送的id
    @DatabaseField
    public boolean isUnread;
    @DatabaseField
    public int count;

    /**
     * id is left out; only isUnread and count are printed.
     */
    @Override
    public String toString() {
        return "GeTuiRecord{" +
                "isUnread=" + isUnread +
                ", count=" + count +
                '}';
    }
}
