/*
 * Maps Person objects to PERSON rows. createTable and dropTable manage the table, bindValues
 * writes an entity into an insert or update statement, and readKey and readEntity read it back
 * from a cursor. The column order is id then name everywhere: in Properties, in the CREATE
 * statement, in bind indexes 1 and 2 and in cursor offsets 0 and 1. A new column must take the
 * same position in each of these.
 */
package com.cynono.fighting.activity.test;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "PERSON", in the form greenDAO's generator gives it. */
public class PersonDao extends AbstractDao<Person, Long> {

    public static final String TABLENAME = "PERSON";

    /** Properties of entity Person. Can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The ordinal (0, 1) is the column's position and matches the cursor offsets in
         * readEntity; "_id" is the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public PersonDao(DaoConfig config) {
        super(config);
    }

    public PersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Person entity) {
        // Clearing first leaves any unbound parameter as SQL NULL, so a null id is inserted as
        // NULL and AUTOINCREMENT assigns a new key. Without clearing, a reused statement would
        // keep the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Person entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start somewhere other than 0 in the cursor; id is at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Person readEntity(Cursor cursor, int offset) {
        return new Person(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, Person entity, int offset) {
        // Fills an existing Person instead of creating one, overwriting both fields, with null
        // where the column is null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(Person entity, long rowId) {
        // rowId is the key SQLite assigned; storing it makes the entity match its row. For
        // example, a new Person gets id 1 after the first insert into an empty table.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Person entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Person entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
