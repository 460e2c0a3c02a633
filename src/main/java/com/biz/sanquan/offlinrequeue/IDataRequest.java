/*
 * Defines the storage operations on offline Requests rows: single-row writes, and lookups by
 * status ordered by sort.
 */
package com.biz.sanquan.offlinrequeue;

import java.util.List;

public interface IDataRequest {
	public boolean save(Requests requests);
	
	public boolean update(Requests requests);
	
	public boolean delete(Requests requests);
	
	public Requests find();
	
	public List<Requests> findUnexecute();
	
	public List<Requests> findError();
	
	
}
