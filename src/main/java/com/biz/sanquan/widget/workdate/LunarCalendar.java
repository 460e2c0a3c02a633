package com.biz.sanquan.widget.workdate;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar date of a Gregorian day, in words.
 */
public class LunarCalendar {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * E.g. "正月初一"; with onlyDay just the day ("初二"), except the month's first day, which
     * gives the month's name.
     */
    public String getLunarDate(int year, int month, int day, boolean onlyDay) {
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = chinese.get(ChineseCalendar.MONTH);
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        String monthText = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[lunarMonth];
        String dayText = lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : lunarDay == 30 ? "三十"
                : TENS[lunarDay / 10] + UNITS[lunarDay % 10];
        if (!onlyDay) return monthText + dayText;
        return lunarDay == 1 ? monthText : dayText;
    }
}
