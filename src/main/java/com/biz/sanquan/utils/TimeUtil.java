package com.biz.sanquan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The time in ms, written with a SimpleDateFormat pattern such as "yyyy-MM-dd".
     */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * The text's time in ms by the pattern; 0 when it does not parse.
     */
    public static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A "yyyy-M-d" day; the start of time when it does not parse.
     */
    public static Date stringToDate(String text) {
        return new Date(parse(text, "yyyy-M-d"));
    }

    /**
     * A "yyyy-M-d H:mm:ss" time; the start of time when it does not parse.
     */
    public static Date stringToDateAddHour(String text) {
        return new Date(parse(text, "yyyy-M-d H:mm:ss"));
    }

    /**
     * "yyyy-M-dd" with the month padded: "2024-3-01" gives "2024-03-01".
     */
    public static String mToMM(String text) {
        return format(parse(text, "yyyy-M-dd"), "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd" of that day; month is 1-12.
     */
    public static String getSimpleDay(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getYMD() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getYMDHMS() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /** The first day of this month, "yyyy-MM-dd". */
    public static String getFirstdayofThisMonth() {
        return getSimpleDay(getCurrentYear(), getCurrentMonth(), 1);
    }

    /** Tomorrow, "yyyy-MM-dd". */
    public static String getMoreOneDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1-12. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** 0-23. */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
