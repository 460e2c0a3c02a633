package com.biz.sanquan;

/**
 * Told by Global.onLocationUpdated() that a new location fix has arrived.
 */
public interface ILocationUpdateListener {
    void onLocationUpdated();
}
