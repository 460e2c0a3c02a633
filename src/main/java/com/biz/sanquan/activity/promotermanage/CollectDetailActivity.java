/*
 * Fills in or reviews a promoter collection form for one terminal and directory, then submits it.
 * The base class holds the form state: sendPersonalTaskInfoMap, photoLabel, the image helpers and
 * newImageInfos. This class supplies the loading and saving. initData loads a saved collection by
 * its id, and initEditData loads the blank input configuration for directoryCode. Both hand the
 * items to loadDatas. save validates the entered labels and photos, queues each photo, and posts
 * everything to the server. The activity finishes when the server accepts it.
 */
package com.biz.sanquan.activity.promotermanage;

import android.text.TextUtils;
import android.util.Log;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.BaseConfigSubmitActivity;
import com.biz.sanquan.bean.DirectoryInfo3;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.SendPersonalTaskInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CollectDetailActivity extends BaseConfigSubmitActivity {

    public static final String KEY_CODE = "KEY_CODE";
    public static final String KEY_ID = "KEY_ID";

    private String directoryCode;
    private String id;//历史采集ID
    private String terminalCode;
    private String terminalName;

    /**
     * The intent extras are copied into fields before super.initView() runs, so anything the base
     * setup triggers already sees directoryCode, id and the terminal.
     */
    @Override protected void initView() {
        directoryCode = getIntent().getStringExtra(KEY_CODE);
        terminalName = getIntent().getStringExtra("terminalName");
        terminalCode = getIntent().getStringExtra("terminalCode");
        id = getIntent().getStringExtra(KEY_ID);
        super.initView();
    }

    @Override protected void save() {
        saveData();
    }

    /**
     * Loads a previously saved collection by id and strips out empty picture items before the form
     * is built.
     */
    @Override protected void initData() {
        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder()
                .method("tsPromoterCollectionApiController:getCollectionDetail")
                .addBody("id", id)
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>(){}.getType())
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.Default)
                .requestPI(getActivity())
                .map(r -> {
                    if(r.isEffective() && r.businessObject!=null && !r.businessObject.isEmpty()){
                        List<DirectoryInfo3> list = new ArrayList<>();
                        for(DirectoryInfo3 info : r.businessObject){
                            if("T11".equals(info.inputType)){
                                if(Lists.isEmpty(info.picVoList)){
                                    continue;
                                }
                            }
                            list.add(info);
                        }
                        r.businessObject = list;
                    }
                    return r;
                })
                .subscribe(action1 -> {
                    if (action1.isEffective()) {
                        if (action1.businessObject != null) {
                            loadDatas(action1.businessObject);
                        } else {
                            ToastUtil.showToast(getActivity(), "该门店暂无数据");
                        }
                    } else {
                        showToast(action1.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }

    /**
     * Loads the blank field configuration for the directory. Unlike initData, the items are not
     * filtered.
     */
    @Override protected void initEditData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder()
                .method("tsPromoterCollectionApiController:getPromoterInputConfig")
                .addBody("directoryCode", directoryCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>(){}.getType())
                .priorityType(PriorityType.immediate)
                .actionType(ActionType.Default)
                .requestPI(getActivity())
                .subscribe(action1 -> {
                    if (action1.isEffective()) {
                        if (action1.businessObject != null) {
                            loadDatas(action1.businessObject);
                        } else {
                            ToastUtil.showToast(getActivity(), "该门店暂无数据");
                        }
                    } else {
                        showToast(action1.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }

    /**
     * Runs when the user saves the form.
     */
    private void saveData() {
        ifNotSubmit = false;
        // The list is rebuilt from the map on every save, so repeated attempts do not send
        // duplicate labels.
        sendPersonalTaskInfoList.clear();
        Set<String> labelKeys = sendPersonalTaskInfoMap.keySet();
        int labelValueNullSize = 0;
        for (String key : labelKeys) {
            SendPersonalTaskInfo sendPersonalTaskInfo = sendPersonalTaskInfoMap.get(key);
            // An entry counts as unfilled when its value is empty or one of the placeholders
            // "photo" or "default".
            if (TextUtils.isEmpty(sendPersonalTaskInfo.lableValue)
                    || TextUtils.equals(sendPersonalTaskInfo.lableValue, "photo")
                    || TextUtils.equals(sendPersonalTaskInfo.lableValue, "default")) {
                //可以视为空
                labelValueNullSize++;
            }
            sendPersonalTaskInfoList.add(sendPersonalTaskInfo);
        }
        // The save is rejected when every entry is unfilled, including when the map is empty (0 >=
        // 0). The one exception is exactly one unfilled entry while photoLabel is "photo" or
        // "default": one entry holding "photo" under a photo label passes here and goes on to the
        // photo check.
        if (labelValueNullSize >= labelKeys.size()) {
            if (!(labelValueNullSize == 1
                    && (TextUtils.equals(photoLabel, "photo") || TextUtils.equals(photoLabel, "default")))) {
                ToastUtil.showToastAtCenter(this, "请填写选项");
                return;
            }
        }
        List<String> timeLists = getLimitPhoto();
        //是否为系统照片
        if (TextUtils.equals(photoLabel, "photo") || TextUtils.equals(photoLabel, "default")) {
            if (timeLists == null || timeLists.size() < 1) {
                cleanImageLocal();
                showToast(R.string.please_photo);
                return;
            }
        }

        Log.e("照片地址为:", "" + getImageLocals());
        // These fields are set once on the shared image object, so all photos in this save share a
        // date, upload time, user, type and businessid. The businessid is the user name followed
        // by the current milliseconds.
        getImg().pstime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
        getImg().uploadtime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
        getImg().userId = getUser_2().getUserID();
        getImg().state = 0;
        getImg().type = "100";
        getImg().businessid =
                getUser_2().getUserName() + System.currentTimeMillis();

        // Cleared first so that picVoList holds only the photos of this attempt.
        newImageInfos.clear();
        for (String loca : timeLists) {
            if (loca != null) {
                // Each non-null path reuses the shared image object with a fresh id and path. Its
                // values are copied into a new NewImageInfo for the request, and the object is
                // then queued.
                getImg().id = System.currentTimeMillis();
                getImg().path = loca;
                NewImageInfo image = new NewImageInfo();
                image.businessId = getImg().businessid;
                image.imgedate = getImg().pstime;
                image.imgPath = getImg().path;
                image.imgType = getImg().type;
                image.psTime = getImg().uploadtime;
                image.uaccount = getImg().userId;
                newImageInfos.add(image);
                // If any photo cannot be queued, the save stops before the server request is made.
                if (!addQueue(getImg())) {
                    showToast(R.string.add_image_error);
                    return;
                }
            }
        }

        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder()
                .method("tsPromoterCollectionApiController:savePromoterCollectionInfo")
                .addBody("createCode", getUser_2().getUserName())
                .addBody("createName", getUserInfoEntity().getRealName())
                .addBody("terminalName", terminalName)
                .addBody("terminalCode", terminalCode)
                .addBody("positionId", getUserInfoEntity().getPosId())
                .addBody("directoryCode", directoryCode)
                .addBody("lableList", sendPersonalTaskInfoList)
                .addBody("picVoList", newImageInfos)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>(){}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(action1 -> {
                    // On success the screen closes. A rejected save only shows the server message,
                    // so the user can edit and retry.
                    if (action1.isEffective()) {
                        finish();
                    } else {
                        showToast(action1.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }

}
