/*
 * Base for tables of the offline-request database. The constructor takes the shared helper for the
 * context, each subclass says which Dao getDao returns, and add inserts a new row through it.
 */
package com.biz.sanquan.offlinrequeue;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * A table of the offline-request database.
 */
public abstract class BaseOfflineRequestDao<T, ID> {

    protected OfflineRequestDataHelper mDatabaseHelper;

    protected BaseOfflineRequestDao(Context context) {
        mDatabaseHelper = OfflineRequestDataHelper.getHelper(context);
    }

    public abstract Dao<T, ID> getDao() throws SQLException;

    public void add(T t) throws SQLException {
        getDao().create(t);
    }
}
