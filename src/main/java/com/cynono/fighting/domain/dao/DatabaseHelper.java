/*
 * Process-wide SQLite helper built on OrmLite: one lazily created instance, tied to the
 * application context, owns the database file named after Constant.fileName. The TABLES array
 * drives both steps, creating every entity table on first open and, when Constant.dbNewVersion
 * changes, dropping and recreating all of them, so a version bump wipes every cached row.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cynono.fighting.domain.CarBuy;
import com.cynono.fighting.domain.City;
import com.cynono.fighting.domain.Cou;
import com.cynono.fighting.domain.Energy;
import com.cynono.fighting.domain.GeTuiRecord;
import com.cynono.fighting.domain.Program;
import com.cynono.fighting.domain.Province;
import com.cynono.fighting.domain.User;
import com.cynono.gclibrary.Constant;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库: 建各实体的表; 版本升级时删表重建(表里只是服务器数据的缓存)
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Adding an entity class here is enough for its table to be created and dropped together with
     * the others.
     */
    private static final Class<?>[] TABLES = {User.class, Energy.class, GeTuiRecord.class, CarBuy.class,
            Province.class, City.class, Cou.class, Program.class};
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, Constant.fileName + ".db", null, Constant.dbNewVersion);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the static instance from holding on to a finishing
            // Activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // ignoreErrors true lets a table that does not exist be skipped instead of
                // aborting the rebuild.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
