/*
 * Asks the server for the current user's sign flags through tsWorkAttendanceController:getSignFlag
 * and decodes the reply as a map of String keys to Integer values.
 */
package com.biz.sanquan.model;

import com.biz.sanquan.Global;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import rx.Observable;

public class AttendanceModel {

    public static Observable<GsonResponseBean<Map<String, Integer>>> getWorkAttendance() {
        // The user name is read from Global when called, so a user must be set first or getUser()
        // yields null here; no Activity is passed to requestPI.
        return Request.<GsonResponseBean<Map<String, Integer>>>builder()
                .method("tsWorkAttendanceController:getSignFlag")
                //操作(打开)的模块
                .actionType(ActionType.attendance_management)
                .addBody("userName", Global.getUser().getUserName())
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Map<String, Integer>>>() {
                }.getType())
                .requestPI();
    }

}
