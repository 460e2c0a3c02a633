/*
 * Implements IDataRequest over an OrmLite Dao. Each write returns true on success, or false after
 * printing the SQLException. Each query orders by the "sort" column ascending and filters on
 * "status". The service runs rows with "0" and marks rows it gave up on with "2".
 */
package com.biz.sanquan.offlinrequeue;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class IDataRequestImpl implements IDataRequest {
	private Dao<Requests, Long> requestsLongDao = null;

	public IDataRequestImpl(Dao<Requests, Long> requestsLongDao) {
		super();
		this.requestsLongDao = requestsLongDao;
	}

	@Override
	public boolean save(Requests requests) {
		try {
			requestsLongDao.create(requests);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(Requests requests) {
		try {
			requestsLongDao.update(requests);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}	

	@Override
	public boolean delete(Requests requests) {
		try {
			requestsLongDao.delete(requests);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public Requests find() {
		try {
			QueryBuilder<Requests, Long> queryBuilder = null;
			queryBuilder =  requestsLongDao.queryBuilder()
					.orderBy("sort", true);
			Where<Requests, Long> where = queryBuilder.where();
			where.eq("status", "0");

			return queryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			
		}
		return null;
	}

	@Override
	public List<Requests> findUnexecute() {
		try {
			QueryBuilder<Requests, Long> queryBuilder = null;
			queryBuilder = requestsLongDao.queryBuilder()
					.orderBy("sort", true);
			Where<Requests, Long> where = queryBuilder.where();
			where.eq("status", "0");
			return queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			
		}
		return null;
	}

	@Override
	public List<Requests> findError() {
		try {
			QueryBuilder<Requests, Long> queryBuilder = null;
			queryBuilder = requestsLongDao.queryBuilder()
					.orderBy("sort", true);
			Where<Requests, Long> where = queryBuilder.where();
			where.eq("status", "2");
			return queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			
		}
		return null;
	}

}
