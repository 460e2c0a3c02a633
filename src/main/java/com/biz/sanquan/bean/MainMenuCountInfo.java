/*
 * Holds a set of integer counters, each exposed through a plain getter and setter pair with no
 * validation and no derived values. Every counter starts at 0 when an instance is created, so a
 * counter that is never set reads as zero rather than as missing. Nothing here links one count to
 * another; any totals or badge numbers are worked out by callers.
 */
package com.biz.sanquan.bean;

public class MainMenuCountInfo {
    /**
     * Stored as a primitive int, so a value that was never supplied cannot be told apart from a
     * real count of zero.
     */
    private int executeNoImageCount;//待执行任务未拍照

    private int terminalNoImgCount;//费控申请-未拍照任务


    private int salesManReturOrderCount;//营业员销退单数量

    private int mobileApprovalCount;//我的审批未处理数量

    private int novisitCount;//签到-未拜访任务

    /**
     * Kept apart from onWorkCount, offWorkCount and holidayCount; nothing here keeps it equal to
     * their sum or to any other field.
     */
    private int attendanceCount;//考勤数量

    private int onWorkCount;//早签

    private int offWorkCount;//晚签

    private int holidayCount;//请假记录

    private int noreadnoticeCount;//未读公告数量

    /**
     * The accessors getTerminalApprovelCout and setTerminalApprovelCout use this exact spelling,
     * so any code that maps JSON keys or columns by name must use it too.
     */
    private int terminalApprovelCout;//终端费用待审批

    private int noApproveLeave;//请假-待审批数

    public int getExecuteNoImageCount() {
        return executeNoImageCount;
    }

    /**
     * Accepts any int, including negative values; no range check is applied by any setter in this
     * class.
     */
    public void setExecuteNoImageCount(int executeNoImageCount) {
        this.executeNoImageCount = executeNoImageCount;
    }

    public int getTerminalNoImgCount() {
        return terminalNoImgCount;
    }

    public void setTerminalNoImgCount(int terminalNoImgCount) {
        this.terminalNoImgCount = terminalNoImgCount;
    }

    public int getSalesManReturOrderCount() {
        return salesManReturOrderCount;
    }

    public void setSalesManReturOrderCount(int salesManReturOrderCount) {
        this.salesManReturOrderCount = salesManReturOrderCount;
    }

    public int getMobileApprovalCount() {
        return mobileApprovalCount;
    }

    public void setMobileApprovalCount(int mobileApprovalCount) {
        this.mobileApprovalCount = mobileApprovalCount;
    }

    public int getNovisitCount() {
        return novisitCount;
    }

    public void setNovisitCount(int novisitCount) {
        this.novisitCount = novisitCount;
    }

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public void setAttendanceCount(int attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public int getOnWorkCount() {
        return onWorkCount;
    }

    public void setOnWorkCount(int onWorkCount) {
        this.onWorkCount = onWorkCount;
    }

    public int getOffWorkCount() {
        return offWorkCount;
    }

    public void setOffWorkCount(int offWorkCount) {
        this.offWorkCount = offWorkCount;
    }

    public int getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(int holidayCount) {
        this.holidayCount = holidayCount;
    }

    public int getNoreadnoticeCount() {
        return noreadnoticeCount;
    }

    public void setNoreadnoticeCount(int noreadnoticeCount) {
        this.noreadnoticeCount = noreadnoticeCount;
    }

    public int getTerminalApprovelCout() {
        return terminalApprovelCout;
    }

    public void setTerminalApprovelCout(int terminalApprovelCout) {
        this.terminalApprovelCout = terminalApprovelCout;
    }

    public int getNoApproveLeave() {
        return noApproveLeave;
    }

    public void setNoApproveLeave(int noApproveLeave) {
        this.noApproveLeave = noApproveLeave;
    }
}
