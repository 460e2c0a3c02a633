/*
 * Keeps one OrmLite SQLite helper per process for the offline database, which holds the Requests,
 * DBUserInfo and ImagesEntity tables. getHelper creates it lazily, and closeDB closes it and
 * clears it. When the version rises, OnUpdateTable drops and recreates each table that carries a
 * qualifying DataVersionOrm annotation. onCreate then runs again; like any table-creation failure,
 * its errors are logged and not thrown.
 */
package com.biz.sanquan.offlinrequeue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.biz.sanquan.bean.DBUserInfo;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.db.DataHelper;
import com.biz.sanquan.db.DataVersionOrm;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OfflineRequestDataHelper extends OrmLiteSqliteOpenHelper {
	public static final String DATABASE_NAME = "sfa_offline_request.db";
	
	private static final int DATABASE_VERSION = 2;
	
	private static OfflineRequestDataHelper instance;
	
	/**
	 * Locks both on the class (the method is synchronized) and on DataHelper.class, which closeDB
	 * also uses.
	 */
	public static synchronized OfflineRequestDataHelper getHelper(Context context) {

		if (instance == null) {

			synchronized (DataHelper.class) {

				if (instance == null)
					instance = new OfflineRequestDataHelper(context);
			}
		}

		return instance;
	}
	
	/**
	 * This closes the helper and drops the reference; the next getHelper builds a new
	 * helper.
	 */
	public static synchronized void closeDB() {

		synchronized (DataHelper.class) {
			if (instance != null) {
				instance.close();
				instance = null;
			}
		}
	}
	
	private OfflineRequestDataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Requests.class);
			TableUtils.createTable(connectionSource, DBUserInfo.class);
			TableUtils.createTable(connectionSource, ImagesEntity.class);
			
			Log.i(DataHelper.class.getName(), "创建数据库表成功！");

		} catch (Exception e) {
			Log.i(DataHelper.class.getName(), "创建数据库表失败！", e);
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			OnUpdateTable(connectionSource,Requests.class, newVersion, true);
			OnUpdateTable(connectionSource,DBUserInfo.class, newVersion, true);			
			OnUpdateTable(connectionSource,ImagesEntity.class, newVersion, true);			
			onCreate(database, connectionSource);
			
			Log.e(DataHelper.class.getName(), "更新数据库成功");

		} catch (SQLException e) {

			Log.e(DataHelper.class.getName(), "更新数据库失败", e);
			e.printStackTrace();
		}

	}
	/**
	 * Drops and recreates a table only when its annotation's dataVersion is at least the given
	 * version. With version 2, dataVersion 2 means the table is rebuilt and its rows are lost;
	 * dataVersion 1, or no annotation, keeps the table.
	 */
	public <T> void OnUpdateTable(ConnectionSource cs, Class<T> clazz,int i, boolean drop)
			throws SQLException {
		DataVersionOrm dt = clazz.getAnnotation(DataVersionOrm.class);
		if (dt != null && dt.dataVersion() >= i) {
				TableUtils.dropTable(cs, clazz, true);
				TableUtils.createTable(cs, clazz);
		}
	}

	@Override
	public void close() {
		super.close();
	}

	public Dao<ImagesEntity, Long> getImagesDao() {
		Dao<ImagesEntity, Long> imagesDao;
		try {
			imagesDao = getDao(ImagesEntity.class);
		} catch (SQLException e) {
			e.printStackTrace();
			imagesDao = null;
		}
		return imagesDao;
	}

	/**
	 * Returns null if the Dao can't be built; DataRequestService passes the result straight into
	 * IDataRequestImpl.
	 */
	public Dao<Requests, Long> getRequestDao() {
		Dao<Requests, Long> requestDao;
		try {
			requestDao = getDao(Requests.class);
		} catch (SQLException e) {
			e.printStackTrace();
			requestDao = null;
		}
		return requestDao;
	}
}
