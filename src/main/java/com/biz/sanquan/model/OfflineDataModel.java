/*
 * Loads a post's offline data from the server, then records locally that the current user loaded
 * data today. `load` first checks the response. On success it stores the post id in `Global`, then
 * writes a record with the user id, name and today's date through `UserDao`. `isLoadData` reads
 * that same record back and emits true when no record exists or its date is not today. So after a
 * successful `load`, it emits false for the rest of that day. Both paths read the current user
 * from `Global`, and both close the shared DB helper before opening a new `UserDao`.
 */
package com.biz.sanquan.model;

import android.content.Context;
import android.text.TextUtils;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.Global;
import com.biz.sanquan.bean.DBUserInfo;
import com.biz.sanquan.bean.OffLineData;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.db.DataHelper;
import com.biz.sanquan.db.UserDao;
import com.biz.sanquan.net.GCResultException;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.net.ResultCode;
import com.google.gson.reflect.TypeToken;

import java.sql.SQLException;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class OfflineDataModel {

    /**
     * The request adds the common parameters and the post id. Two `map` steps follow: the first
     * validates the response, the second persists the load marker and turns the result into a
     * Boolean.
     */
    public static Observable<Boolean> load(final Context context, final String id) {
        return Request.<GsonResponseBean<OffLineData>>builder()
                .method("loginPIController:getOffLineData")
                .addCommonParameter()
                .addBody("posId", id)
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.getOffLineData)
                .toJsonType(new TypeToken<GsonResponseBean<OffLineData>>() {}.getType())
                .requestPI()
                .map(bean -> {
                    // Only an effective response sets the current post id, so a failed call leaves
                    // the previous post id in `Global`.
                    if (bean.isEffective()) {
                        // 接口返回正常时将岗位id保存起来
                        Global.setCurrentPosId(id);
                        return bean;
                    }

                    // An exception thrown inside an RxJava 1 `map` reaches the subscriber as
                    // `onError`. The server message is used when it is present.
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        throw new GCResultException(bean.getMsg());
                    }

                    // When the message is empty, a generic system error code is thrown instead.
                    throw new GCResultException(ResultCode.SYS_ERROR);
                })
                .map(saveOfflineData(context));
    }

    /**
     * The offline payload is only checked for null here. What gets stored is the current user's
     * id, name and today's date, not the payload itself.
     */
    private static Func1<GsonResponseBean<OffLineData>, Boolean> saveOfflineData(Context context) {
        return new Func1<GsonResponseBean<OffLineData>, Boolean>() {

            @Override
            public Boolean call(GsonResponseBean<OffLineData> responseBean) {
                if (responseBean == null || responseBean.businessObject == null) {
                    return false;
                }

                try {
                    // The DB helper is closed before a new `UserDao` is built, which matches what
                    // `isLoadData` does before reading.
                    DataHelper.closeDB();
                    DBUserInfo dbUserInfo = new DBUserInfo();
                    dbUserInfo.setUserid(Global.getUser().getUserID());
                    dbUserInfo.setUsername(Global.getUser().getUserName());
                    // The date is stored as an eight-digit `yyyyMMdd` string, the same format
                    // `isLoadData` compares against.
                    dbUserInfo.setDate(LocalDate.now().toString("yyyyMMdd"));
                    UserDao userDao = new UserDao(BaseApplication.getAppContext());
                    userDao.addOrUpdate(dbUserInfo);
                    return true;
                } catch (SQLException e) {
                    e.printStackTrace();
                    // A database failure emits false rather than an error, so the `Observable`
                    // from `load` still completes normally.
                    return false;
                }
            }
        };
    }

    /**
     * Emits exactly one Boolean and then completes, synchronously on the subscribing thread.
     */
    public static Observable<Boolean> isLoadData() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                DataHelper.closeDB();
                UserDao userDao = new UserDao(BaseApplication.getAppContext());
                DBUserInfo temp = null;

                try {
                    // If the query throws, `temp` stays null, and that counts as "needs loading"
                    // below.
                    temp = userDao.queryById(Global.getUser().getUserID());
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Example: a record dated yesterday, or no record at all, gives true. A record
                // written by `load` earlier today gives false.
                if (temp == null || ! temp.getDate().equals(LocalDate.now().toString("yyyyMMdd"))) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

}
