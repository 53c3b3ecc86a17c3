/*
 * Maps a Program row for ORMLite, with id, remark and title columns.
 */
package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Program")
public class Program extends Response {
    /**
     * id is the primary key, so two Programs with the same id share one row.
     */
    @DatabaseField(id = true, unique = true)
    public long id;
    @DatabaseField
    public String remark;
    @DatabaseField
    public String title;

    @Override
    public String toString() {
        return "Program{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
