/*
 * One past attendance record with public fields, plus two helpers that turn coded values into
 * Chinese display text. aiResult is a string code and attendanceStatus is an int code. Each helper
 * returns an empty string for any code it does not recognise.
 */
package com.biz.sanquan.bean;

/**
 * 历史考勤记录信息
 */
public class HistoryCheckWorkInfo {

    public String id;
    public String userName;
    public String submitTime;
    public String fullName;
    public String waDate;
    /**
     * An int, so a missing value reads as 0 and getAttendanceStatusText then shows 正常.
     */
    public int attendanceStatus;

    public String yearMonth;
    /**
     * Marked deprecated, and no method here reads it.
     */
    @Deprecated public String onAttendanceTime;
    public String signInOrOut;
    public String remark;
    public String aiResult;
    public String pictureId;
    public String orgCode;
    public String positionCode;
    public String workType;
    public String positionLevel;
    public String businessId;
    public String orgName;
    public String positionName;
    public String attendanceAddress;
    public String attendanceLatitude;
    public String attendanceLongitude;
    public String salOrgCode;
    public String salOrgName;

    public String getAiResult() {
        return aiResult;
    }

    public void setAiResult(String aiResult) {
        this.aiResult = aiResult;
    }

    /**
     * "0" gives 翻拍 and "1" gives 正常. Null or any other value gives an empty string, because the
     * literal is the receiver of equals.
     */
    public String getAiResultText() {
        String str = "";
        if ("0".equals(aiResult)) {
            str = "翻拍";
        } else if ("1".equals(aiResult)) {
            str = "正常";
        }
        return str;

    }

    /**
     * Codes 0 to 3 map to normal, late or early leave, absent and make-up attendance. For example,
     * 2 returns 缺勤, while 4 or -1 return an empty string.
     */
    public String getAttendanceStatusText() {
        String str = "";
        if (0 == attendanceStatus) {
            str = "正常";
        } else if (1 == attendanceStatus) {
            str = "迟到/早退";
        } else if (2 == attendanceStatus) {
            str = "缺勤";
        } else if (3 == attendanceStatus) {
            str = "补考勤";
        }
        return str;

    }
}
