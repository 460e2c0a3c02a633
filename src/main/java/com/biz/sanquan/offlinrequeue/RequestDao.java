/*
 * Gives BaseOfflineRequestDao the Requests table's Dao, fetched from the inherited mDatabaseHelper
 * on every getDao call.
 */
package com.biz.sanquan.offlinrequeue;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class RequestDao extends BaseOfflineRequestDao<Requests, String>{
	@SuppressWarnings("rawtypes")
	public RequestDao(Context context) {
		super(context);
	}

	@Override
	public Dao getDao() throws SQLException {
		return mDatabaseHelper.getDao(Requests.class);
	}
}
