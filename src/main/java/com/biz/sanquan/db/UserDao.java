/*
 * Stores DBUserInfo rows, keyed by user id, in the offline-request database, using the helper that
 * BaseOfflineRequestDao opens from the context. addOrUpdate inserts a new row or overwrites the
 * one with the same id.
 */
package com.biz.sanquan.db;

import android.content.Context;

import com.biz.sanquan.bean.DBUserInfo;
import com.biz.sanquan.offlinrequeue.BaseOfflineRequestDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * One row per user: the day the offline data was last loaded.
 */
public class UserDao extends BaseOfflineRequestDao<DBUserInfo, String> {

    public UserDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DBUserInfo, String> getDao() throws SQLException {
        return mDatabaseHelper.getDao(DBUserInfo.class);
    }

    public void addOrUpdate(DBUserInfo info) throws SQLException {
        getDao().createOrUpdate(info);
    }

    /**
     * Returns null when no row has this user id.
     */
    public DBUserInfo queryById(String userId) throws SQLException {
        return getDao().queryForId(userId);
    }
}
