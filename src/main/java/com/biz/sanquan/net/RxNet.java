/*
 * Wraps the command executor in RxJava Observables that each emit one NetObject per request. Each
 * newRequest builds a Command holding the serialized request, then acts by priority. An offline
 * request is saved to the local request table and DataRequestService is started. A normal request
 * is fired without waiting and a stub success is emitted. Any other priority waits for the
 * executor callback. A final map turns a status other than Completed into a GCResultException
 * carrying NET_ERROR. unsubscribeInUiThread runs an unsubscribe action on the Android main thread.
 */
package com.biz.sanquan.net;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.Global;
import com.biz.sanquan.bean.Head;
import com.biz.sanquan.bean.RequestBean;
import com.biz.sanquan.bean.requestbean.GsonHeadObjResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.BaseCommandPayload;
import com.biz.sanquan.cmd.Command;
import com.biz.sanquan.cmd.CommandExecutorServiceFactory;
import com.biz.sanquan.cmd.CommandStatus;
import com.biz.sanquan.cmd.CommandType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.offlinrequeue.DataRequestService;
import com.biz.sanquan.offlinrequeue.RequestDao;
import com.biz.sanquan.offlinrequeue.Requests;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.JsonParams;
import com.biz.sanquan.utils.Maps;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RxNet {

    /**
     * Variant taking a prebuilt RequestBean. It has no offline branch, so offline, immediate and
     * null priorities all wait for the executor callback.
     */
    public static Observable<NetObject> newRequest(RequestBean RequestBean, ActionType actionType, PriorityType priorityType) {
        return Observable.<NetObject>create(subscriber -> {
            // request
            String json = JsonParams.getJsonData(RequestBean);
            Command command = new Command();
            command.setCmdType(CommandType.request);
            command.setPriority(priorityType);
            BaseCommandPayload payload = new BaseCommandPayload();
            payload.setAction(actionType);
            payload.setExtra(json);
            command.setPayload(payload);
            // normal 优先级不等待返回值
            if (priorityType == PriorityType.normal) {
                // Normal commands get a fresh uid, a timestamp and a null callback, and the
                // subscriber completes at once with the stub result, code 100.
                command.uid = UUID.randomUUID().toString();
                command.ts = System.currentTimeMillis();
                CommandExecutorServiceFactory.getCommandExecutorService().execute(command, null);
                //返回模拟数据
                subscriber.onNext(NetObject.builder(CommandStatus.Completed, 100, getNormalJson(), payload));
                subscriber.onCompleted();
            } else {
                CommandExecutorServiceFactory.getCommandExecutorService()
                        .execute(command,
                                (cs, code, extra, commandPayload) -> {
                                    // Emission happens on whichever thread the executor calls the
                                    // callback from.
                                    subscriber.onNext(NetObject.builder(cs, code, extra,commandPayload));
                                    subscriber.onCompleted();
                                });
            }
        }).map(k -> {
            // A status other than Completed throws GCResultException(NET_ERROR), which RxJava
            // delivers to the subscriber's onError.
            if (k.status != CommandStatus.Completed) {
                throw new GCResultException(ResultCode.NET_ERROR);
            }
            return k;
        });
    }

    /**
     * 请求Api
     */
    @SuppressWarnings("rawtypes")
    public static Observable<NetObject> newRequest(Head head, Object data, ActionType actionType, PriorityType priorityType) {
        return Observable.<NetObject>create(subscriber -> {

            // Envelope sent to the server: the head under head, and the body map or object under
            // businessObject.
            Map map = Maps.newHashMap();
            map.put("head", head);
            map.put("businessObject", data);

            Command command = new Command();
            command.setCmdType(CommandType.request);
            command.setPriority(priorityType);

            BaseCommandPayload payload = new BaseCommandPayload();
            payload.setAction(actionType);
            payload.setExtra(GsonUtil.toJson(map));

            String Json = "";
            String title = "";

            // The following steps only build a pretty-printed log line. Any text before the first
            // brace becomes a title line, and the rest is reparsed and indented. Parse failures
            // are swallowed, so logging cannot stop the request. For example, text starting with a
            // brace has it at index 0, so the title stays empty.
            Json = GsonUtil.toJson(map).toString();
            if (GsonUtil.toJson(map).toString().indexOf("{") > 0) {
                title = GsonUtil.toJson(map).toString().substring(0, GsonUtil.toJson(map).toString().indexOf("{"));
                Json = GsonUtil.toJson(map).toString().substring(GsonUtil.toJson(map).toString().indexOf("{"));
            }

            if (GsonUtil.toJson(map).toString().indexOf("{") > -1) {
                try {

                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    JsonParser jp = new JsonParser();
                    JsonElement je = jp.parse(Json);
                    String str = gson.toJson(je);
                    if (!TextUtils.isEmpty(title)) {
                        str = title + "\n" + str;
                    }
                    Log.e("zane", "RXNet Json:" + str);
                } catch (Exception e) {
                }
            }
            command.setPayload(payload);

            // Offline requests never reach the executor. data.toString() is stored with status 0
            // and sort 1, together with the current host URL, the head method, the action name and
            // the user id.
            if (priorityType == PriorityType.offline) {
                // 离线请求保存到本地数据库
                String url = HostUrlUtils.getHostUrl();
                RequestDao requestDao = new RequestDao(BaseApplication.getAppContext());
                Requests requests = new Requests();
                requests.setJsonData(data.toString());
                requests.setStatus("0");
                requests.setSort("1");
                requests.setTitle(actionType.name());
                requests.setUserid(Global.getUser().getUserID());
                requests.setUrl(url);
                requests.setMethod(head.getMethod());
                // If the insert fails, the subscriber still gets a Completed result with code 103
                // and the stub body, so the status check below raises no error; only a toast is
                // shown.
                try {
                    requestDao.add(requests);
                } catch (SQLException e) {
                    ToastUtil.showToastAtCenter(BaseApplication.getAppContext(),"请求失败");
                    subscriber.onNext(NetObject.builder(CommandStatus.Completed, 103, getNormalJson(), payload));
                    subscriber.onCompleted();
                    e.printStackTrace();
                    return;
                }
                // The service is started after a successful offline insert.
                Intent intent = new Intent(BaseApplication.getAppContext(), DataRequestService.class);
                BaseApplication.getAppContext().startService(intent);
                //返回模拟数据
                subscriber.onNext(NetObject.builder(CommandStatus.Completed, 100, getNormalJson(), payload));
                subscriber.onCompleted();
            } else {
                // Same normal and waiting branches as the RequestBean variant. Any priority other
                // than offline or normal, including null, waits for the callback.
                if (priorityType == PriorityType.normal) {
                    command.uid = UUID.randomUUID().toString();
                    command.ts = System.currentTimeMillis();
                    CommandExecutorServiceFactory.getCommandExecutorService().execute(command, null);
                    //返回模拟数据
                    subscriber.onNext(NetObject.builder(CommandStatus.Completed, 100, getNormalJson(), payload));
                    subscriber.onCompleted();
                } else {
                    CommandExecutorServiceFactory.getCommandExecutorService()
                            .execute(command,
                                    (cs, code, extra, commandPayload) -> {
                                        subscriber.onNext(NetObject.builder(cs, code, extra ,commandPayload));
                                        subscriber.onCompleted();
                                    });
                }
            }

        }).map(k -> {
            if (k.status != CommandStatus.Completed) {
                throw new GCResultException(ResultCode.NET_ERROR);
            }
            return k;
        });
    }

    /**
     * Stub reply used by the fire-and-forget and offline paths: an empty response bean whose head
     * code is 100, serialized by GsonUtil so callers parse it like a real reply.
     */
    private static String getNormalJson() {
        GsonHeadObjResponseBean res = new GsonHeadObjResponseBean();
        res.head = new Head();
        res.head.code = 100;
        return GsonUtil.toJson(res);
    }



    /**
     * 在主线程退出订阅
     *
     */
    public static Subscription unsubscribeInUiThread(Action0 unsubscribe) {
        // The returned Subscription runs the given action when unsubscribed. It runs directly if
        // already on the main looper; otherwise it is posted once to a main-thread worker.
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    unsubscribe.call();
                } else {
                    final Scheduler.Worker inner = AndroidSchedulers.mainThread().createWorker();
                    inner.schedule(new Action0() {
                        @Override
                        public void call() {
                            unsubscribe.call();
                            // Each off-main call creates a new worker, so it is unsubscribed right
                            // after the action runs to release it.
                            inner.unsubscribe();
                        }
                    });
                }
            }
        });
    }
}
