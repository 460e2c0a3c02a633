/*
 * Static request builders for user-related server calls: contacts, password change, visit reports,
 * department member lists, work execution counts and the post's menu permissions. Each returns the
 * `Observable` from `requestPI`, with the reply parsed by a Gson `TypeToken`, at immediate
 * priority. `getContactsList` reads the department from the user in `Global`. `getWorkCount`
 * stamps today's date, and `getTpMenues` reads the installed version name from `PackageManager`.
 * Some calls add the common parameters and `phoneSend` 1, others send only their own fields.
 */
package com.biz.sanquan.model;

import android.content.pm.PackageManager;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.Global;
import com.biz.sanquan.bean.ContactBean;
import com.biz.sanquan.bean.MainMenuCountInfo;
import com.biz.sanquan.bean.UserMenu;
import com.biz.sanquan.bean.UserRecordInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.TimeUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class UserModel {

    // 联系人
    public static Observable<GsonResponseBean<List<ContactBean>>> getContactsList(String name) {
        // Needs the user and its user-info entity already loaded in `Global`. If either is null,
        // dereferencing it throws before any request is built.
        String departId = Global.getUser().getUserInfoEntity().getDepartId();
        return Request.<GsonResponseBean<List<ContactBean>>>builder()
                .method("customermesagecontroller:checkcostmer")
                .priorityType(PriorityType.immediate)
                .addBody("realname", name)
                .addBody("departId", departId)
                .toJsonType(new TypeToken<GsonResponseBean<List<ContactBean>>>() {
                }.getType())
                .requestPI();
    }

    // 修改密码
    public static Observable<GsonResponseBean<Object>> updatePwd(String posId, String oldPwd, String newPwd) {
        // The post id is sent under the key `id`. The old and new passwords go as given, with no
        // common parameters.
        return Request.<GsonResponseBean<Object>>builder()
                .method("loginPIController:changeTmPassword")
                .priorityType(PriorityType.immediate)
                .addBody("id", posId)
                .addBody("password", oldPwd)
                .addBody("newpassword", newPwd)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI();
    }

    // 获取用户战报
    public static Observable<GsonResponseBean<UserRecordInfo>> getUserRecord(String posId, String userId, String date) {
        // The date is sent as `visitDate` exactly as the caller formatted it. Nothing here
        // converts or checks it.
        return Request.<GsonResponseBean<UserRecordInfo>>builder()
                .method("otherVisitNoteController:visitReport")
                .priorityType(PriorityType.immediate)
                .addBody("userId", userId)
                .addBody("posId", posId)
                .addBody("visitDate", date)
                .toJsonType(new TypeToken<GsonResponseBean<UserRecordInfo>>() {
                }.getType())
                .requestPI();
    }

    // 获取人员信息
    public static Observable<GsonResponseBean<List<UserRecordInfo>>> getDeptUserList(String deptId, String userId) {
        // The server expects the short keys `depId` and `uid` here, unlike the `departId` and
        // `userId` used by other calls in this class.
        return Request.<GsonResponseBean<List<UserRecordInfo>>>builder()
                .method("otherVisitNoteController:getUsers")
                .priorityType(PriorityType.immediate)
                .addBody("depId", deptId)
                .addBody("uid", userId)
                .toJsonType(new TypeToken<GsonResponseBean<List<UserRecordInfo>>>() {
                }.getType())
                .requestPI();
    }

    // 获取部门人员列表信息
    public static Observable<GsonResponseBean<List<ContactBean>>> getWorkDeptUserList(String posId) {
        // Combines the post id with the common parameters and `phoneSend` 1.
        return Request.<GsonResponseBean<List<ContactBean>>>builder()
                .method("tsWorkPlanSummaryController:getAllSubordinateUserListByPosIdPhone")
                .priorityType(PriorityType.immediate)
                .addBody("posId", posId)
                .addBody("phoneSend", 1)
                .addCommonParameter()
                .toJsonType(new TypeToken<GsonResponseBean<List<ContactBean>>>() {
                }.getType())
                .requestPI();
    }

    // 获取执行情况
    public static Observable<GsonResponseBean<MainMenuCountInfo>> getWorkCount(String posId, String userId, String deptId) {
        //nowDate	当前日期
        //posId	岗位id
        //userId	用户id


        return Request.<GsonResponseBean<MainMenuCountInfo>>builder()
                .method("otherVisitNoteController:getAllWorkExecute")
                .priorityType(PriorityType.immediate)
                .addBody("posId", posId)
                .addBody("nowDate", TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd"))
                .addBody("userId", userId)
                .addBody("phoneSend", 1)
                .addCommonParameter()
                .addBody("departId", deptId)
                .toJsonType(new TypeToken<GsonResponseBean<MainMenuCountInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Fetches the menu permissions for a post. It sends the version name string as `appVersion`,
     * whereas `LoginModel` sends the numeric version code.
     */
    public static Observable<GsonResponseBean<List<UserMenu>>> getTpMenues(String posId) {

        // Stays null if the package lookup fails, and is then sent as a null `appVersion`.
        String version = null;

        try {
            version = BaseApplication.getAppContext().getPackageManager()
                    .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and the menu request still goes out.
            e.printStackTrace();
        }

        // Tagged with the login action type, like the requests in `LoginModel`.
        return Request.<GsonResponseBean<List<UserMenu>>>builder()
                .method("loginPIController:findAuthByPosId")
                .toJsonType(new TypeToken<GsonResponseBean<List<UserMenu>>>() {
                }.getType())
                .addBody("posId", posId)
                .addBody("appType", "ANDROID")
                .addBody("appVersion", version)
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.login)
                .requestPI();
    }

}
