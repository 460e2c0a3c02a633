/*
 * Builds and caches month grids for a calendar view. getCalendar fills a 42-cell CalendarInfo with
 * the year, month, day and lunar value of each cell, and keeps it in a shared map by year and
 * month. init and initObservable fill that cache ahead of time for the months around today. The
 * static helpers format dates as strings and compare a date with today. Callers reach the manager
 * through getInstance.
 */
package com.biz.sanquan.widget.workdate;

import android.util.Log;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.R;
import com.biz.sanquan.utils.Maps;
import com.biz.sanquan.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import rx.Observable;

/**
 * 封装的农历和阳历数据处理类
 */
public class CalendarManager {
    /**
     * Shared instance, created on the first getInstance call and returned by later calls.
     */
    private static CalendarManager calendarManager;
    public static CalendarManager getInstance(){
        if(calendarManager==null){
            synchronized (CalendarManager.class){
                calendarManager=new CalendarManager();
            }
        }
        return calendarManager;
    }
    /**
     * Both helpers are created on the first cache miss in getCalendar and reused after that.
     */
    private LunarCalendar lc=null;
    private SpecialCalendar sc=null;
    /**
     * Cache of built grids. getCalendar returns the stored object itself, so every caller asking
     * for the same month gets the same CalendarInfo.
     */
    public Map<String,CalendarInfo> map= Maps.newHashMap();
    public CalendarInfo getCalendar(int showYear, int showMonth){
        // The month is zero-padded, so 2024 and 3 give the key "2024-03".
        String key=""+showYear+"-"+(showMonth<10?"0"+showMonth:showMonth);
        if(map.containsKey(key)){
           return map.get(key);
        }else{
            if (lc == null) {
                lc = new LunarCalendar();

            }
            if (sc == null) {
                sc = new SpecialCalendar();
            }
            CalendarInfo info=new CalendarInfo();
            // The entry is stored before it is filled. The same object is then filled below, so
            // the cached entry is complete once this call returns.
            map.put(key,info);
            info.isLeapyear = sc.isLeapYear(showYear);              //是否为闰年
            info.daysOfMonth = sc.getDaysOfMonth(info.isLeapyear,showMonth); //某月的总天数
            info.dayOfWeek = sc.getWeekdayOfMonth(showYear, showMonth); //某月第一天为星期几
            info.lastDaysOfMonth = sc.getDaysOfMonth(info.isLeapyear,
                    (showMonth - 1)); //上个月的总天数
            Log.d("DAY", (info.isLeapyear+" ======  "+ info.daysOfMonth+"  ============  "+ info.dayOfWeek+"  =========   "+info.lastDaysOfMonth));
            int nextIndex = 1;
            // 42 cells make six weeks of seven days. Cells before dayOfWeek hold the previous
            // month's last days, then come the month's own days, and the rest hold the next
            // month's days numbered from 1.
            for (int k = 0; k < 42; k++) {

                int temp = 0;

                if (k < info.dayOfWeek) { // 前一个月
                    // Example: with dayOfWeek 3 and a 30-day previous month, temp is 28, so cells
                    // 0 to 2 hold 28, 29 and 30.
                    temp = info.lastDaysOfMonth - info.dayOfWeek + 1;
                    // January's leading cells belong to December of the previous year.
                    if (showMonth == 1) {
                        info.monthList[k] = 12;
                        info.yearList[k] = showYear - 1;
                    } else {
                        info.monthList[k] = showMonth - 1;
                        info.yearList[k] = showYear;
                    }
                    info. dayList[k] = temp + k;

                } else if (k < info.daysOfMonth + info.dayOfWeek) {// 本月
                    info.yearList[k] = showYear;
                    info.monthList[k] = showMonth;
                    // Example: with dayOfWeek 3, cell 3 is day 1, and a 31-day month ends at cell
                    // 33.
                    info.dayList[k] = k - info.dayOfWeek + 1;
                    info.showYear = showYear;
                    info.showMonth = showMonth;
                } else {// 下一个月
                    // December's trailing cells roll over into January of the next year.
                    if (showMonth == 12) {
                        info.yearList[k] = showYear + 1;
                        info.monthList[k] = 1;
                    } else {
                        info.yearList[k] = showYear;
                        info.monthList[k] = showMonth + 1;
                    }
                    info.dayList[k] = nextIndex++;
                }
                // The lunar value is asked for with each cell's own year, month and day, so
                // leading and trailing cells get their own months' values.
                info.nlList[k] = lc.getLunarDate(info.yearList[k],
                        info.monthList[k], info.dayList[k], true);
            }
            return info;
        }

    }


    /**
     * The month is not padded here, so 2024 and 3 pass "2024-3-01" to TimeUtil.mToMM.
     */
    public String getBeginDate(int year, int month) {
        return TimeUtil.mToMM(year+"-"+month+"-01");
    }

    /**
     * Parses the first of the month, moves to the last day Calendar allows for that month, and
     * formats it. For example, 2024 and 2 give "2024-02-29".
     */
    public String getEndDate(int year, int month){
        long time=TimeUtil.parse(year+"-"+month+"-01","yyy-M-dd");
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return TimeUtil.format(calendar.getTime().getTime(), "yyyy-MM-dd");
    }

    /**
     * Pads one-digit values with a zero: 7 gives "07" and 12 gives "12".
     */
    public static String getFormatDay(int day){
        if(day<10){
            return "0"+day;
        }
        return ""+day;
    }



    public static String formatDate(int year,int month,int day){
        return BaseApplication.getAppContext().getString(R.string.format_time_yyyy_mm_dd,getFormatDay(year),getFormatDay(month),getFormatDay(day));
    }

    /**
     * Returns true when the date is on or before today. Padding and joining year, month and day
     * makes numeric order match date order, so 2024, 3, 5 becomes 20240305. Any exception gives
     * false.
     */
    public static boolean isCheckNowDate(int year,int month,int day){
        try{
            String str=getFormatDay(year)+getFormatDay(month)+ getFormatDay(day);
            String nowDateStr=getFormatDay(TimeUtil.getCurrentYear())+getFormatDay(TimeUtil.getCurrentMonth())+ getFormatDay(TimeUtil.getCurrentDay());
            return Integer.valueOf(str)<=Integer.valueOf(nowDateStr);
        }catch (Exception e){
            return false;
        }
    }
    public void init(){
        // i from 0 to 5 covers the current month plus five months back and five forward. At i = 0
        // the current month is asked for twice, and the second call is a cache hit.
        for(int i=0;i<=5;i++){
            Calendar calendar=Calendar.getInstance();
            calendar.add(Calendar.MONTH,-i);
            // Calendar.MONTH is 0-based, getCalendar expects 1-12
            getCalendar(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
            Calendar calendar1=Calendar.getInstance();
            calendar1.add(Calendar.MONTH,i);
            getCalendar(calendar1.get(Calendar.YEAR),calendar1.get(Calendar.MONTH)+1);
        }
    }
    public static Observable<Boolean> initObservable(){
        // init runs only when subscribed to, on whatever thread the subscription uses. It then
        // emits a single true and completes.
        return Observable.create(s->{
            getInstance().init();
            s.onNext(true);
            s.onCompleted();
        });
    }
}
