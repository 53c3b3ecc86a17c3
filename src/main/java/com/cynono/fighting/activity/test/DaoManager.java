/*
 * Lazily builds one session on the test database and gives the same session to every caller.
 */
package com.cynono.fighting.activity.test;

import com.cynono.fighting.BuddhismApp;

/** Opens the test screen's greenDAO database once and hands out its session. */
public class DaoManager {
    private static final String DB_NAME = "greendao_test.db";
    private static DaoManager instance;
    private final DaoSession session;

    private DaoManager() {
        // DevOpenHelper drops and recreates all tables on a schema upgrade, so test rows do not
        // survive one.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BuddhismApp.context, DB_NAME);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized so that two threads making the first call at once still create a single
     * instance and open the database only once.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) instance = new DaoManager();
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
