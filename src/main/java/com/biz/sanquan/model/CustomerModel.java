/*
 * Fetches terminal type options from tmTerminalForSciController:findterminalTtype and decodes them
 * as a list of StoreTypeBean.
 */
package com.biz.sanquan.model;

import com.biz.sanquan.bean.StoreTypeBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class CustomerModel {


    public static Observable<GsonResponseBean<List<StoreTypeBean>>> getStores(){
        // No Activity is passed to requestPI, and actionType is set to newcustomers, as
        // AttendanceModel does with attendance_management.
        return Request.<GsonResponseBean<List<StoreTypeBean>>>builder()
                .method("tmTerminalForSciController:findterminalTtype")
                .actionType(ActionType.newcustomers)
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<StoreTypeBean>>>() {
                }.getType())
                .requestPI();

    }

}
