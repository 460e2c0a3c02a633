/*
 * Fluent builder that collects a head method name and a body, sends them through RxNet.newRequest
 * and parses the reply. Callers chain method, addBody and the optional type setters, then call
 * requestPI. The reply string is decoded by GsonUtil into toJsonType. If the result is one of the
 * two response bean types, its ts value resets the app clock through SysTimeUtil.
 */
package com.biz.sanquan.net;

import android.app.Activity;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.Global;
import com.biz.sanquan.bean.Head;
import com.biz.sanquan.bean.requestbean.GsonHeadObjResponseBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.Maps;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.SysTimeUtil;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Observable;

public class Request<T> {

    public static final String FLAG_ID = "flagId";

    public static final String NAME_USER_ID = "userId";

    public static final String NAME_POS_ID = "posId";

    public static final String UACCOUNT = "uaccount";

    public static final String IMGEDATE = "imgedate";

    private Head head = new Head();

    /**
     * Key-value body. It is ignored when bodyObj is set, so any common parameters added here are
     * then not sent.
     */
    private Map<String, Object> mapBody = Maps.newHashMap();

    /**
     * Stays null unless priorityType is called. RxNet checks only for offline and normal, so null
     * takes the path that waits for the executor callback.
     */
    private PriorityType priority;
    private ActionType actionType = ActionType.Default;
    private Type toJsonType;


    private Object bodyObj;

    public static <T> Request<T> builder() {
        return new Request();
    }

    public Request<T> method(String urlRequest) {
        head.setMethod(urlRequest);
        return this;
    }

    /**
     * put already replaces an existing value, so the last value given for a key wins.
     */
    public Request<T> addBody(String key, Object body) {
        if (mapBody.containsKey(key)) {
            mapBody.remove(key);
        }
        mapBody.put(key, body);
        return this;
    }

    public Request<T> addBody(Object bodyObj) {
        this.bodyObj = bodyObj;
        return this;
    }

    /**
     * 添加通用参数,请求的key
     */
    public Request<T> addCommonParameter() {
        if (Global.getUser() == null) return this;

        // A userId or posId the caller supplied is kept, but lowercase userid is always
        // overwritten with the current user's id.
        if (!mapBody.containsKey(NAME_USER_ID))
            mapBody.put(NAME_USER_ID, Global.getUser().getUserID());
        mapBody.put("userid",Global.getUser().getUserID());
        if (!mapBody.containsKey(NAME_POS_ID))
            mapBody.put(NAME_POS_ID, Global.getCurrentPosId());
        return this;
    }

    public Request<T> actionType(ActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    public Request<T> priorityType(PriorityType priority) {
        this.priority = priority;
        return this;
    }

    public Request<T> toJsonType(Type cls) {
        this.toJsonType = cls;
        return this;
    }

    /**
     * Both requestPI forms call this just before sending. subFlag is online only for immediate
     * priority and offline otherwise. posId is filled only when a user exists and no posId was
     * given.
     */
    private void addCommonPram() {

        mapBody.put("subFlag", PriorityType.immediate == priority ? "online" : "offline");
        if (Global.getUser() != null) {
            if (!mapBody.containsKey(NAME_POS_ID)) {
                mapBody.put(NAME_POS_ID, Global.getCurrentPosId());
            }
        }
    }

    public Observable<T> requestPI() {
        addCommonPram();
        return RxNet.newRequest(head, bodyObj != null ? bodyObj : mapBody, actionType, priority)
                .map(k -> GsonUtil.<T>fromJson(k.getResultStr(), toJsonType))
                .map(bodyObject -> {
                    // Only these two bean types carry a server timestamp; every other result
                    // passes through unchanged.
                    if (bodyObject instanceof GsonResponseBean) {
                        GsonResponseBean res = ((GsonResponseBean) bodyObject);
                        SysTimeUtil.initTime(BaseApplication.getAppContext(), res.getTs());
                    } else if (bodyObject instanceof GsonHeadObjResponseBean) {
                        GsonHeadObjResponseBean res = ((GsonHeadObjResponseBean) bodyObject);
                        SysTimeUtil.initTime(BaseApplication.getAppContext(), res.getTs());
                    }
                    return bodyObject;
                });
    }

    public Observable<T> requestPI(Activity activity) {
        addCommonPram();
        // Same pipeline, but wrapped by RxUtil.bindNewThreadSendMainThread with the activity. The
        // clock-sync map is applied to the wrapped stream rather than inside it.
        return RxUtil.bindNewThreadSendMainThread(activity, RxNet.newRequest(head, bodyObj != null ? bodyObj : mapBody, actionType, priority)
                .map(k -> GsonUtil.<T>fromJson(k.getResultStr(), toJsonType))
        ).map(bodyObject -> {
            if (bodyObject instanceof GsonResponseBean) {
                GsonResponseBean res = ((GsonResponseBean) bodyObject);
                // 时间同步
                SysTimeUtil.initTime(BaseApplication.getAppContext(), res.getTs());
            } else if (bodyObject instanceof GsonHeadObjResponseBean) {
                GsonHeadObjResponseBean res = ((GsonHeadObjResponseBean) bodyObject);
                // 时间同步
                SysTimeUtil.initTime(BaseApplication.getAppContext(), res.getTs());
            }
            return bodyObject;
        });
    }
}
