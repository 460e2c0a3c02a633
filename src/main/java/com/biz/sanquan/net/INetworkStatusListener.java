/*
 * Callback receiving a network state, NET_VALID or NET_INVALID.
 */
package com.biz.sanquan.net;

public interface INetworkStatusListener {

    /**有网*/
    public static final int NET_VALID = 0;
    /**无网*/
    public static final int NET_INVALID = 1;

    void onStateChange(int state);
}
