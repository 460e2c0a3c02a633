package com.biz.sanquan.cmd;

/**
 * What a command is for; its name is shown as the title of a queued request.
 */
public enum ActionType {
    Default, attendance_management, getOffLineData, getText, login, myCustomers, newcustomers, visit_in, visit_out
}
