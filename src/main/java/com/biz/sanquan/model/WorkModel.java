/*
 * Builds the request that fetches the visit calendar entries for a date range and a post. The
 * reply is returned as an `Observable` of a list of `VisitInfo`.
 */
package com.biz.sanquan.model;

import com.biz.sanquan.bean.VisitInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class WorkModel {

    /**
     * The body carries `beginDate`, `endDate` and `posId` as given. `userId` and `deptId` are not
     * added to the request body.
     */
    public static Observable<GsonResponseBean<List<VisitInfo>>> getWork(String beginDate, String endDate, String userId, String deptId, String posId) {
        return Request.<GsonResponseBean<List<VisitInfo>>>builder()
                .method("tsVisitDetailController:findvisitCalendarFromPhone")
                .toJsonType(new TypeToken<GsonResponseBean<List<VisitInfo>>>() {
                }.getType())
                .addBody("beginDate", beginDate)
                .addBody("endDate", endDate)
                .addBody("posId", posId)
                .priorityType(PriorityType.immediate)
                .requestPI();
    }
}
