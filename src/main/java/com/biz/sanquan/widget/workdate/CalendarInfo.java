/*
 * Holds one 42-cell month grid as parallel year, month, day and lunar-text arrays, plus the shown
 * year and month and today's date. Position queries compare a cell with today or with the shown
 * month. setWorkList keys visit records by their visit-date string. isWork, getStatus and
 * getItemClickEvent rebuild that key from a cell's fields with CalendarManager.formatDate to look
 * the record up.
 */
package com.biz.sanquan.widget.workdate;

import android.text.TextUtils;

import com.biz.sanquan.bean.VisitInfo;
import com.biz.sanquan.event.WorkItemClickEvent;
import com.biz.sanquan.utils.Maps;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarInfo {

	private Map<String,Boolean> map;
	private Map<String,Integer> mapStatus;

	public static final int SIZE = 42;

	/**是否为闰年**/
	public boolean isLeapyear = false;
	/**某月的 天数**/
	public int daysOfMonth = 0;
	/**某月 第一天为星期几**/
	public int dayOfWeek = 0;
	/**上个月的 总天数**/
	public int lastDaysOfMonth = 0;

	public Integer[] dayList = new Integer[SIZE];
	public Integer[] monthList = new Integer[SIZE];
	public Integer[] yearList = new Integer[SIZE];

	public String[] nlList = new String[SIZE];
	public int showMonth;
	public int showYear;
	public boolean isToday=false;
	public int sysYear, sysMonth, sysDay;

	/**
	 * Today is fixed at construction, so a grid kept past midnight still marks the earlier day.
	 */
	public CalendarInfo(){
		Calendar calendar = Calendar.getInstance();
		sysYear = calendar.get(Calendar.YEAR); // 获取当前年份
		sysMonth = calendar.get(Calendar.MONTH) + 1;// 获取当前月份
		sysDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
	}

	//是否为今天之后的日子
	public boolean isBlueLine(int position) {
		Integer year = yearList[position];
		Integer month = monthList[position];
		Integer day = dayList[position];
		// Packs dates into yyyymmdd integers so one comparison orders them. For example, month 3
		// and day 5 add 305 to year × 10000; this is correct because month and day are below 100.
		return year * 10000 + month * 100 + day > sysYear * 10000 + sysMonth * 100 + sysDay;
	}
	/****是不是当前月的日子**/
	public boolean isNowMonth( int position) {
		Integer year = yearList[position];
		Integer month = monthList[position];
		// The Integer fields are unboxed, so the comparison is numeric rather than by reference.
		return year == showYear && month == showMonth;
	}
	/****是不是当前的日子**/
	public boolean isNowDay( int position) {
		Integer year = yearList[position];
		Integer month = monthList[position];
		Integer day = dayList[position];
		return year == sysYear && month == sysMonth && day == sysDay;
	}

	public int getDay(int position) {
		return dayList[position];
	}
	public String getNongLi(int position) {
		return nlList[position];
	}

	/**
	 * A null or empty list clears only the presence map. A later record with the same date
	 * overwrites an earlier one. mapStatus is never cleared here, but lookups go through map
	 * first, so old statuses are ignored.
	 */
	public void setWorkList(List<VisitInfo> workList) {
		if (workList == null || workList.size() == 0) {
			getMap().clear();
			return;
		}

		getMap().clear();
		for (VisitInfo work : workList) {
			if (!TextUtils.isEmpty(work.getVisitDate())) {
				getMap().put(work.getVisitDate(), true);
				getMapStatus().put(work.getVisitDate(), work.getIsOver());
			}
		}
	}

	public boolean isWork( int position) {
		// Reads the field directly so that a query never creates the map.
		if (map == null || map.size() == 0) {
			return false;
		}
		Integer year = yearList[position];
		Integer month = monthList[position];
		Integer day = dayList[position];
		String key = CalendarManager.formatDate(year, month, day);
		if (!getMap().containsKey(key)) {
			return false;
		}
		Boolean work = getMap().get(key);
		return work != null ? work : false;
	}

	public int getStatus( int position) {
		if (map == null || map.size() == 0) {
			return -1;
		}
		Integer year = yearList[position];
		Integer month = monthList[position];
		Integer day = dayList[position];
		String key = CalendarManager.formatDate(year, month, day);
		if (!getMap().containsKey(key)) {
			return -1;
		}
		return getMapStatus().get(key);
	}

	public Map<String, Boolean> getMap() {
		if (map == null) {
			map = Maps.newHashMap();
		}
		return map;
	}

	public Map<String, Integer> getMapStatus() {
		if (mapStatus == null) {
			mapStatus = Maps.newHashMap();
		}
		return mapStatus;
	}

	/**
	 * The status is -1 when the cell has no visit record.
	 */
	public WorkItemClickEvent getItemClickEvent(int position) {
		Integer year = yearList[position];
		Integer month = monthList[position];
		Integer day = dayList[position];
		int status = getStatus(position);
		return new WorkItemClickEvent(year, month, day, status);
	}
}
