/*
 * Opens one app-wide greenDAO session over a local SQLite file. On the first call, getSession
 * builds an open helper whose onCreate runs createAllTables for a new file. It then wraps the
 * database in a DaoMaster that registers the three DAO classes and caches the session for every
 * later caller.
 */
package com.biz.sanquan.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The greenDAO database of the day's local records (visits, work plans, personal tasks).
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;
    /**
     * Static so all callers share one session and its identity cache; only getSession, under its
     * lock, assigns it.
     */
    private static DaoSession session;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PersonalTaskRecordInfoDao.class);
        registerDaoClass(VisitBeanDao.class);
        registerDaoClass(WorkPlanSummaryInfoDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        PersonalTaskRecordInfoDao.createTable(db, ifNotExists);
        VisitBeanDao.createTable(db, ifNotExists);
        WorkPlanSummaryInfoDao.createTable(db, ifNotExists);
    }

    /**
     * The app's one session, over the database "sfa_local.db".
     */
    public static synchronized DaoSession getSession(Context context) {
        if (session == null) {
            // The application context keeps the static session from pinning an activity;
            // getWritableDatabase opens the file and runs onCreate on first launch.
            SQLiteDatabase db = new SQLiteOpenHelper(context.getApplicationContext(), "sfa_local.db", null, SCHEMA_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // onCreate runs only for a new file, so ifNotExists can be false.
                    createAllTables(new StandardDatabase(db), false);
                }

                // Empty, so raising SCHEMA_VERSION leaves an existing file's tables untouched.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            session = new DaoMaster(new StandardDatabase(db)).newSession();
        }
        return session;
    }

    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
