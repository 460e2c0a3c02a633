/*
 * Static helpers for the login flow. Each one builds a request through the `Request` builder and
 * returns the `Observable` from `requestPI`. Every request names a server controller method, a
 * Gson target type given by a `TypeToken`, body fields, immediate priority and the login action
 * type. All four send the same device fields: phone model, app type `ANDROID`, app version code
 * and `phoneSend` 1. Only `login` also builds a device identifier, whose form depends on the
 * running Android level, and sends a password together with the face-login flag.
 */
package com.biz.sanquan.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.bean.UserAccount;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DeviceIdUtils;
import com.biz.sanquan.utils.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.reflect.TypeToken;

import rx.Observable;

public class LoginModel {

    // 登录请求
    public static Observable<GsonResponseBean<UserAccount>> login(String userName, String pwd, boolean fact, Context context) {
        // Starts out empty. Only the branch chosen below replaces it, so if the pre-M lookup
        // throws, the request carries this initial value as `imei`.
        String deviceId = "";

        // On Android 10 (Q) and later, the id is the Android ID and the value from `getUUIDBySp`,
        // joined with a comma.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = DeviceIdUtils.getAndroidID(BaseApplication.getAppContext()) + "," +
                    DeviceIdUtils.getUUIDBySp(BaseApplication.getAppContext());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6 (M) up to Android 9, the ids are read from the `TelephonyManager` of
            // the caller's `context`, not from the application context used in the other branches.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // `getDeviceId(int)` exists only from API 23, which is why the per-slot reads sit in
            // the M branch. The default id and the ids for slots 0 and 1 are joined with commas
            // into one string of three parts.
            deviceId = tm.getDeviceId() + "," + tm.getDeviceId(0) + "," + tm.getDeviceId(1);

        } else {

            // 获取deviceId
            try {
                // `getPackageInfo` is the only call here that declares `NameNotFoundException`. If
                // it throws, the next line is skipped.
                String version = BaseApplication.getAppContext().getPackageManager()
                        .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0).versionName;
                // Below Android 6, the id comes from `Utils.getDeviceId`.
                deviceId = Utils.getDeviceId(BaseApplication.getAppContext());
            } catch (PackageManager.NameNotFoundException e) {
                // The failure is only logged, and the login request is still built and returned.
                e.printStackTrace();
            }
        }

        // 手机型号
        String phoneFlag = DeviceUtils.getModel();

        // The body carries the user name, password, device id, model, app version code,
        // `phoneSend` 1 and `faceLogin`, taken from `fact`.
        return Request.<GsonResponseBean<UserAccount>>builder()
                .method("loginPIController:checkUser")
                .toJsonType(new TypeToken<GsonResponseBean<UserAccount>>() {
                }.getType())
                .addBody("userName", userName)
                .addBody("password", pwd)
                .addBody("imei", deviceId)
                .addBody("phoneFlag", phoneFlag)
                .addBody("appType", "ANDROID")
                .addBody("appVersion", AppUtils.getAppVersionCode())
                .addBody("phoneSend", 1)
                .addBody("faceLogin", fact)
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.login)
                .requestPI();
    }

    /**
     * 检查人脸注册
     */
    public static Observable<GsonResponseBean<String>> checkAiRegister(String userName) {

        // 手机型号
        String phoneFlag = DeviceUtils.getModel();

        // Checks for a face registration. It sends only the user name and the device fields, with
        // no password, and the result is parsed as a string payload.
        return Request.<GsonResponseBean<String>>builder()
                .method("loginPIController:getFaceBase")
                .toJsonType(new TypeToken<GsonResponseBean<String>>() {
                }.getType())
                .addBody("userName", userName)
                .addBody("phoneFlag", phoneFlag)
                .addBody("appType", "ANDROID")
                .addBody("appVersion", AppUtils.getAppVersionCode())
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.login)
                .requestPI();
    }


    /**
     * 校对密码
     */
    public static Observable<GsonResponseBean<Object>> checkPassword(String name, String pawword) {

        // 手机型号
        String phoneFlag = DeviceUtils.getModel();

        // Uses the same body as `login`, minus the device id and the face flag. The payload is
        // left untyped as `Object`.
        return Request.<GsonResponseBean<Object>>builder()
                .method("loginPIController:checkPassword")
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .addBody("userName", name)
                .addBody("password", pawword)
                .addBody("phoneFlag", phoneFlag)
                .addBody("appType", "ANDROID")
                .addBody("appVersion", AppUtils.getAppVersionCode())
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.login)
                .requestPI();
    }

    /**
     * 保存人脸
     */
    public static Observable<GsonResponseBean<Object>> saveFaceBase(String name, String face) {

        // 手机型号
        String phoneFlag = DeviceUtils.getModel();

        // The `face` string is passed through unchanged, next to the user name and the shared
        // device fields.
        return Request.<GsonResponseBean<Object>>builder()
                .method("loginPIController:saveFaceBase")
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .addBody("userName", name)
                .addBody("face", face)
                .addBody("phoneFlag", phoneFlag)
                .addBody("appType", "ANDROID")
                .addBody("appVersion", AppUtils.getAppVersionCode())
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.login)
                .requestPI();
    }
}
