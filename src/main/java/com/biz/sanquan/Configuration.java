package com.biz.sanquan;

/**
 * App settings by key, read from the system properties; a key that is not set gives the default.
 */
public class Configuration {

    public static int getInt(String key, int defaultValue) {
        return Integer.getInteger(key, defaultValue);
    }
}
