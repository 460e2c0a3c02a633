/*
 * Lets the user record an ad-hoc work item: pick a work type from a server list, type the content,
 * take at least one photo and submit it with the current location. initView wires the controls.
 * The work type dialog fills typeNames and typeCodes in parallel and stores the chosen code in
 * workCode, and onLocationRefresh keeps attendance and the address label current. On submit the
 * photos are queued under one shared businessid and described in newImageInfos, then submit sends
 * the record with that same businessid. Pressing back before any submit passes each photo path to
 * deteleBeforeImage.
 */
package com.biz.sanquan.activity.workexecute;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.TemporaryWorkInfo;
import com.biz.sanquan.bean.WorkTypeInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.TemporaryWorkEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddTemporaryWorkActivity extends NewPhotoActivity {

    EditText editWorkContent;

    TextView address;

    Button btnSubmit;

    TextView workType;

    LinearLayout viewPhoto;

    TextView reflush;

    /**
     * Descriptions of the photos queued by the last submit press; rebuilt on every press and sent
     * as picVoList.
     */
    private List<NewImageInfo> newImageInfos = new ArrayList<>();

    /**
     * Stays true until submit runs; onKeyDown reads it to decide whether back should pass the
     * photos to deteleBeforeImage.
     */
    private boolean ifNotSubmit = true;

    /**
     * Filled in the same order by the work type dialog, so index i of typeNames and index i of
     * typeCodes describe the same entry.
     */
    List<String> typeNames = new ArrayList<>();
    List<String> typeCodes = new ArrayList<>();
    /**
     * Code of the chosen work type, sent to the server as workType; the label shows the name
     * instead.
     */
    String workCode;

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.visit_temporary_work));
        setContentView(R.layout.activity_add_temporary_work);
        ButterKnife.inject(this);
        // Refresh restarts location; the address label changes only when onLocationRefresh later
        // receives an address.
        reflush.setOnClickListener(view -> {
            startLocation(true);
            showToast("正在定位");
        });

        workType.setOnClickListener(view -> {
            showworkTypeDialog();
        });

        // Checks run in the order type, content, location, photos; the first failure shows a
        // message and nothing is sent.
        addViewClick(btnSubmit, view -> {
            if (TextUtils.isEmpty(workType.getText())) {
                showToast(getString(R.string.text_input_work_type));
                return;
            }
            if (TextUtils.isEmpty(editWorkContent.getText())) {
                showToast(getString(R.string.text_input_work_content));
                return;
            }
            // A location counts as missing when attendance is null, its address is empty, or its
            // longitude or latitude is exactly 0.
            if (attendance == null
                    || TextUtils.isEmpty(attendance.getAddress())
                    || attendance.getLongitude() == 0
                    || attendance.getLatitude() == 0) {

                ToastUtil.showToastAtCenter(this, "定位失败不能提交");
                return;
            }

            // With no photo the local image list is cleared and the user is asked to take one.
            List<String> limitPhotos = getLimitPhoto();
            if (limitPhotos == null || limitPhotos.size() < 1) {
                cleanImageLocal();
                showToast(R.string.please_photo);
            } else {
                Log.e("照片地址为:", "" + getImageLocals());
                // These values are shared by all photos of one press. businessid is the user name
                // plus the current millis, so user u1 at 1700000000000 gives u11700000000000;
                // submit sends the same businessid so the record and its photos carry one key.
                getImg().pstime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd") + "";//当前日期
                getImg().uploadtime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss") + "";
                getImg().userId = getUser_2().getUserID();
                getImg().state = 0;
                getImg().type = "70";
                getImg().businessid = getUser_2().getUserName() + System.currentTimeMillis();
                // Cleared so a second press after a failed request does not send the earlier
                // descriptions again.
                newImageInfos.clear();
                for (String photo : limitPhotos) {
                    if (photo == null) continue;
                    // The one getImg() object is reused for every photo; only id and path change
                    // before it is handed to addQueue.
                    getImg().id = System.currentTimeMillis();
                    getImg().path = photo;
                    NewImageInfo imageInfo = new NewImageInfo();
                    imageInfo.businessId = getImg().businessid;
                    imageInfo.imgedate = getImg().pstime;
                    imageInfo.imgPath = getImg().path;
                    imageInfo.imgType = getImg().type;
                    imageInfo.psTime = getImg().uploadtime;
                    imageInfo.uaccount = getImg().userId;
                    newImageInfos.add(imageInfo);
                    // If any photo cannot be queued the loop stops and submit is not called;
                    // photos queued before it remain queued.
                    if (!addQueue(getImg())) {
                        showToast(R.string.add_image_error);
                        return;
                    }
                }

                submit();
            }
        });
        // Adds the photo-taking view sized by getPhotoCount to the photo area.
        viewPhoto.addView(getPhotoView(viewPhoto, getPhotoCount()));
    }

    @Override
    protected String getMakeString() {
        // Appends the current address, or the location error text when there is none, and then the
        // employee name, each on its own line after the base text.
        return super.getMakeString()
                + "\n" + (attendance == null || TextUtils.isEmpty(attendance.getAddress()) ? getString(R.string.location_error)
                : attendance.getAddress())
                + "\n" + getUser_2().getEmployName();
    }

    @Override
    protected void onLocationRefresh() {
        // Stores the latest fix in attendance, which the submit checks and getMakeString read; the
        // label keeps its old text when there is no address.
        attendance = getAttendance();
        if (attendance != null && attendance.getAddress() != null) {
            address.setText(attendance.getAddress());
        }
    }

    private void submit() {
        // Cleared first, so once submit has been called, even if the request fails or is never
        // sent, back no longer passes the photos to deteleBeforeImage.
        ifNotSubmit = false;
        if (attendance == null) {
            showToast(getString(R.string.location_error));
            return;
        }
        // workTime comes from System.currentTimeMillis, while the photo dates above come from
        // SysTimeUtil.
        String workTime = TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        String posId = getUser_2().getUserInfoEntity().getPosId();
        showProgressView(getString(R.string.loading_data));
        // Sends the work record with workCode as its type and newImageInfos as picVoList; the
        // progress view is hidden by the error and completion callbacks.
        Request.<GsonResponseBean<List<TemporaryWorkInfo>>>builder().method("tsScenePhotoController:saveScenePhotoFromPhone").actionType(ActionType.myCustomers)
                .addBody("posId", posId)
                .addBody("workTime", workTime)
                .addBody("workAddress", attendance.getAddress())
                .addBody("workType", workCode)
                .addBody("workContent", editWorkContent.getText().toString())
                .addBody("businessId", getImg().businessid)
                .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                .toJsonType(new TypeToken<GsonResponseBean<List<TemporaryWorkInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(bean -> {
                    // On success a TemporaryWorkEvent is posted for subscribers and the screen
                    // closes; otherwise the server message is shown and the user can press submit
                    // again.
                    if (bean.isEffective()) {
                        showToast(getString(R.string.submit_success));
                        EventBus.getDefault().post(new TemporaryWorkEvent());
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, (e) -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) before any submit passes each photo path to
        // deteleBeforeImage; in both branches the base class then handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)&& ifNotSubmit) {
            List<String> limitPhotos = getLimitPhoto();
            for (int i = 0; i < limitPhotos.size(); i++) {
                deteleBeforeImage(limitPhotos.get(i));
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fetches the work types from the server on every tap and shows them in a list dialog; a null
     * or empty list shows no dialog.
     */
    private void showworkTypeDialog() {
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<List<WorkTypeInfo>>>builder().method("tsScenePhotoController:findWorkTypeFromPhone")
                .actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkTypeInfo>>>() {
                }.getType()).requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        List<WorkTypeInfo> list = bean.businessObject;
                        //获取下拉数据
                        if (list != null && list.size() > 0) {
                            String[] data = new String[list.size()];
                            int position = 0;
                            // Cleared first so repeated loads don't append, keeping both lists
                            // aligned with data.
                            typeNames.clear();
                            typeCodes.clear();
                            for (WorkTypeInfo info : list) {
                                typeNames.add(info.getDictValue());
                                typeCodes.add(info.getDictCode());
                                data[position] = info.getDictValue();
                                position++;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setItems(data, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the tapped row, a valid index into both lists
                                    // because they were filled in the same order as data.
                                    workType.setText(typeNames.get(which));
                                    workCode = typeCodes.get(which);
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, (e) -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

}
