/*
 * Formats the current time through TimeUtil in one fixed pattern.
 */
package com.biz.sanquan.utils;

public class CalendarUtils {

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDayHS() {
        return TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }
}
