/*
 * Holds one person's task and sales summary as plain fields with getters and setters; no method
 * computes or checks a value. Amounts use BigDecimal, several counts use int, and most other
 * figures are kept as strings, so callers parse those before doing arithmetic. Unset int fields
 * read as 0 and unset object fields as null.
 */
package com.biz.sanquan.bean;

import java.math.BigDecimal;

public class PersonTaskInfo {

    private String id;//任务编号
    /**
     * Kept as a string; no date format is enforced here.
     */
    private String summaryDate;
    private String exhibitMontask;   //月度任务
    /**
     * BigDecimal keeps exact decimal digits, unlike double; null when not set, so callers check
     * before calling add or compareTo.
     */
    private BigDecimal exhibitSale;  //实际销售
    private String exhibitNum;       //生动化
    private String workPlan;         //工作总结和工作计划
    private String userName;         //登录名
    private String fullName;         //业务员
    /**
     * goalPlace and startPlace are both strings, so comparing progress needs parsing by the
     * caller.
     */
    private String goalPlace;        //目标进度
    private String startPlace;       //起始进度
    /**
     * monTask and monFinish are both BigDecimal; a ratio of them needs divide with an explicit
     * scale or rounding mode, since BigDecimal.divide throws on a non-terminating result such as 1
     * / 3.
     */
    private BigDecimal monTask;      //月度任务
    private BigDecimal monFinish;    //月度完成
    /**
     * terminalTask and terminalFinish are an int pair, both 0 until set; nothing here stops
     * terminalFinish from exceeding terminalTask.
     */
    private int terminalTask;        //月度终端任务
    private int terminalFinish;      //月度终端完成
    /**
     * milkTerm and milkTermTotal are stored and returned as given; no relation between them is
     * enforced.
     */
    private int milkTerm;
    private int milkTermTotal;
    private String stockDescript;    //堆头说明
    /**
     * extension is the current figure and extensionTotal the cumulative one, but no code here
     * keeps extensionTotal at or above extension.
     */
    private int extension;           //推广任务
    private int extensionTotal;      //累计推广任务
    private String todaySum;        //今日总结

    /**
     * Public as well as reachable through its getter and setter, so callers may read or write it
     * directly.
     */
    public String monthNum;          //列表里月销量

    public String dayNum;            //列表里天销量

    /**
     * monthNum and monthSumNum are separate strings; no code ties one to the other.
     */
    public String monthSumNum;       //列表里月销量

    /**
     * Returns hasInResident, which is declared further down; Java allows methods to use fields
     * declared later in the class body.
     */
    public String getHasInResident() {
        return hasInResident;
    }

    public void setHasInResident(String hasInResident) {
        this.hasInResident = hasInResident;
    }

    /**
     * Stored as a string rather than a boolean, so callers compare its text.
     */
    private String hasInResident;

    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getMonthSumNum() {
        return monthSumNum;
    }

    public void setMonthSumNum(String monthSumNum) {
        this.monthSumNum = monthSumNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSummaryDate() {
        return summaryDate;
    }

    public void setSummaryDate(String summaryDate) {
        this.summaryDate = summaryDate;
    }

    public String getGoalPlace() {
        return goalPlace;
    }

    public void setGoalPlace(String goalPlace) {
        this.goalPlace = goalPlace;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    /**
     * Returns the stored reference; BigDecimal is immutable, so a caller holding it cannot change
     * this object's value.
     */
    public BigDecimal getMonTask() {
        return monTask;
    }

    public void setMonTask(BigDecimal monTask) {
        this.monTask = monTask;
    }

    public BigDecimal getMonFinish() {
        return monFinish;
    }

    public void setMonFinish(BigDecimal monFinish) {
        this.monFinish = monFinish;
    }

    public int getTerminalTask() {
        return terminalTask;
    }

    public void setTerminalTask(int terminalTask) {
        this.terminalTask = terminalTask;
    }

    public int getTerminalFinish() {
        return terminalFinish;
    }

    public void setTerminalFinish(int terminalFinish) {
        this.terminalFinish = terminalFinish;
    }

    public int getMilkTerm() {
        return milkTerm;
    }

    public void setMilkTerm(int milkTerm) {
        this.milkTerm = milkTerm;
    }

    public int getMilkTermTotal() {
        return milkTermTotal;
    }

    public void setMilkTermTotal(int milkTermTotal) {
        this.milkTermTotal = milkTermTotal;
    }

    public String getStockDescript() {
        return stockDescript;
    }

    public void setStockDescript(String stockDescript) {
        this.stockDescript = stockDescript;
    }

    public int getExtension() {
        return extension;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }

    public int getExtensionTotal() {
        return extensionTotal;
    }

    public void setExtensionTotal(int extensionTotal) {
        this.extensionTotal = extensionTotal;
    }

    public String getExhibitMontask() {
        return exhibitMontask;
    }

    public void setExhibitMontask(String exhibitMontask) {
        this.exhibitMontask = exhibitMontask;
    }

    public String getExhibitNum() {
        return exhibitNum;
    }

    public void setExhibitNum(String exhibitNum) {
        this.exhibitNum = exhibitNum;
    }

    public BigDecimal getExhibitSale() {
        return exhibitSale;
    }

    public void setExhibitSale(BigDecimal exhibitSale) {
        this.exhibitSale = exhibitSale;
    }

    public String getTodaySum() {
        return todaySum;
    }

    public void setTodaySum(String todaySum) {
        this.todaySum = todaySum;
    }

    public String getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(String workPlan) {
        this.workPlan = workPlan;
    }
}
