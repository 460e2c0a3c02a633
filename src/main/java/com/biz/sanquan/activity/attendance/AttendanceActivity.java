/*
 * Screen for clocking in or out with one photo and the current location. initView reads the mode
 * from the intent extra "activity_key", sets the title and the photo image type, and wires the
 * submit and refresh buttons. On submit it checks that a located address and a photo exist, stamps
 * the shared getImg() object with dates and user, and queues each photo. It then posts a sign-in
 * or sign-out request with coordinates, remark and photo records. onLocationRefresh fills
 * attendance, and the back key deletes taken photos unless a post was started.
 */
package com.biz.sanquan.activity.attendance;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.AttendanceEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.PreferenceHelper;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 上班 下班 签到
 */
public class AttendanceActivity extends NewPhotoActivity {
    @InjectView(R.id.etDescription)
    EditText etDescription;

    @InjectView(R.id.address)
    TextView address;

    @InjectView(R.id.btnSubmit)
    Button btnSubmit;
    @InjectView(R.id.viewPhoto)
    LinearLayout viewPhoto;
    @InjectView(R.id.reflush)
    TextView reflush;

    /**
     * 签到日期sp保存文件名称
     */
    public static String fileStringName = "AttendanceActivityFileName";
    /**
     * 签到日期 key 值
     */
    public static String fileKey = "AttendanceActivityKey";

    /**
     * Latest location result from getAttendance(). Submit refuses while it is null or its address
     * is empty, and both post methods read coordinates and address from it.
     */
    private Attendance attendance;
    /**
     * Photo records sent as picVoList. The list is cleared and rebuilt on each submit, so a retry
     * does not resend earlier entries.
     */
    List<NewImageInfo> newImageInfos = new ArrayList<>();

    /**
     * Mode from the intent: ONWORK (0) or OFFWORK (1). With any other value, including the -1
     * default, no title is set and submit queues and posts nothing after its checks.
     */
    private int type = -1;
    /**
     * 标记用户是否提交
     */
    private boolean ifNotSubmit = true;
    /**
     * 标记上班
     */
    public static final int ONWORK = 0;
    /**
     * 标记下班
     */
    public static final int OFFWORK = 1;
    public static final int NOWORK = 0;
    public static final int OVERWORK = 1;

    /**
     * Chooses the toolbar title by mode. initView calls it after reading type, so the mode is
     * known here.
     */
    protected void setTitle() {
        switch (type) {
            case ONWORK:
                setToolbarTitle(getString(R.string.work_attendance));
                break;
            case OFFWORK:
                setToolbarTitle(getString(R.string.return_work));
                break;

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes every touch, with the remark field, to Utils.hideSoftInput before normal
        // dispatch.
        Utils.hideSoftInput(this, ev, etDescription);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        // The mode must be read first, because setTitle and the switch below depend on it.
        type = getIntent().getIntExtra("activity_key", -1);
        setTitle();
        setContentView(R.layout.activity_attendance);
        // Binds the annotated fields through the injector. The views must already exist, so this
        // comes after setContentView.
        ButterKnife.inject(this);

        switch (type) {
            case ONWORK:
                setPhotoCount(1);
                // Image type code "10" goes with clock-in photos and "20" with clock-out photos.
                // Both modes allow exactly one photo.
                getImg().type = "10";
                break;
            case OFFWORK:
                setPhotoCount(1);
                getImg().type = "20";
                break;

        }
        viewPhoto.addView(getPhotoView(viewPhoto, getPhotoCount()));

        //拍照上传
        addViewClick(btnSubmit, v -> {

            // Location must have succeeded. A missing attendance object or an empty address blocks
            // the submit with a toast.
            if (attendance == null || TextUtils.isEmpty(attendance.getAddress())) {
                ToastUtil.showToastAtCenter(AttendanceActivity.this, "定位失败不能提交");
                return;
            }

            // Only photos within the limit are used. A null or empty list clears the local image
            // state and asks for a photo.
            List<String> path = getLimitPhoto();

            if (path == null || path.size() < 1) {
                cleanImageLocal();
                showToast(R.string.please_photo);
                return;
            }

            Log.e("照片地址为:", getImageLocals() + "");

            // pstime is the day part (yyyy-MM-dd) of the system time helper's value, and
            // uploadtime is the full timestamp. businessid joins the user name and the day, e.g.
            // user name "u01" followed by the day string. Both posts send the same value as
            // businessId.
            getImg().pstime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),
                    "yyyy-MM-dd") + "";//当前拍照日期
            getImg().uploadtime = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),
                    "yyyy-MM-dd HH:mm:ss") + "";
            getImg().userId = getUser_2().getUserID();
            getImg().state = 0;
            getImg().businessid = getUser_2().getUserName() + getImg().pstime;

            switch (type) {
                case ONWORK: {
                    // The same getImg() object is updated for each path and passed to addQueue.
                    // Each NewImageInfo copies that object's current field values into the request
                    // body list.
                    newImageInfos.clear();
                    for (String str : path) {
                        if (str == null) {
                            // A null path abandons the submit before anything is posted or the
                            // date saved. Earlier paths may already be queued.
                            return;
                        }
                        getImg().id = System.currentTimeMillis();
                        getImg().path = str;
                        NewImageInfo newImageInfo = new NewImageInfo();
                        newImageInfo.businessId = getImg().businessid;
                        newImageInfo.imgedate = getImg().pstime;
                        newImageInfo.imgPath = getImg().path;
                        newImageInfo.imgType = getImg().type;
                        newImageInfo.psTime = getImg().uploadtime;
                        newImageInfo.uaccount = getImg().userId;
                        newImageInfos.add(newImageInfo);
                        // If queuing fails, the loop stops and no post is made.
                        if (!addQueue(getImg())) {
                            showToast(R.string.add_image_error);
                            return;
                        }
                    }

                    // The sign-in is posted only after every photo was queued. Today's date is
                    // then stored under fileStringName/fileKey, without waiting for the server
                    // reply.
                    onWorkAttendancePost("");

                    PreferenceHelper.write(getActivity(), fileStringName, fileKey,
                            TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),
                                    "yyyy-MM-dd") + "");
                    break;
                }
                case OFFWORK: {

                    if (attendance == null) {
                        return;
                    }
                    newImageInfos.clear();
                    for (String str : path) {
                        getImg().id = System.currentTimeMillis();
                        getImg().path = str;
                        NewImageInfo newImageInfo = new NewImageInfo();
                        newImageInfo.businessId = getImg().businessid;
                        newImageInfo.imgedate = getImg().pstime;
                        newImageInfo.imgPath = getImg().path;
                        newImageInfo.imgType = getImg().type;
                        newImageInfo.psTime = getImg().uploadtime;
                        newImageInfo.uaccount = getImg().userId;
                        newImageInfos.add(newImageInfo);
                        if (!addQueue(getImg())) {
                            showToast(R.string.add_image_error);
                            return;
                        }
                    }

                    // Clock-out posts the same way but stores no date.
                    offWorkAttendancePost("");

                    break;
                }
            }


        });

        //刷新
        addViewClick(reflush, v -> {
            // Starts a new location request; its result comes back through onLocationRefresh.
            startLocation(true);
            showToast("正在定位");
        });
    }

    @Override
    protected void onLocationRefresh() {
        // Replaces the stored location and shows its address. Submit and getMakeString both read
        // this value.
        attendance = getAttendance();
        address.setText(attendance.getAddress());
    }

    private void onWorkAttendancePost(String msg) {
        // Cleared before the request is sent. After any attempt, the back key no longer deletes
        // the photos, even if the post fails.
        ifNotSubmit = false;//表示已经提交或者退出申请
        String posId = getUserInfoEntity().getPosId();

        showProgressView(getString(R.string.add_loading));
        // Posts to the sign-in method with immediate priority; businessId is built the same way as
        // getImg().businessid. On an effective reply it shows success, broadcasts AttendanceEvent,
        // sets RESULT_OK and finishes; otherwise it shows the server message. The error and
        // completion callbacks dismiss the progress view.
        Request.<GsonResponseBean<Object>>builder()
                .method("tsWorkAttendanceController:signInWorkAttendance")
                .actionType(ActionType.attendance_management)
                .addBody("businessId", getUser_2().getUserName() + getImg().pstime)
                .addBody("userName", user.getUserName())
                .addBody("posId", posId)
                .addBody("onAttendanceLongitude", attendance.getLongitude() + "")
                .addBody("onAttendanceLatitude", attendance.getLatitude() + "")
                .addBody("onAttendanceAddress", attendance.getAddress())
                .addBody("onRemark", etDescription.getText().toString())
                .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe((bean) -> {
                    if (bean.isEffective()) {
                        ToastUtil.showToast(getActivity(),
                                getString(R.string.submit_success));
                        EventBus.getDefault().post(new AttendanceEvent());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back press (repeat count 0) is checked. While nothing has been posted, each
        // limited photo is deleted before the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (ifNotSubmit) {
                //如果没有提交申请,删除照片
                List<String> path = getLimitPhoto();
                for (int i = 0; i < path.size(); i++) {
                    deteleBeforeImage(path.get(i));
                }

            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void offWorkAttendancePost(String msg) {
        ifNotSubmit = false;//表示已经提交或者退出申请
        String posId = getUserInfoEntity().getPosId();
        showProgressView(getString(R.string.add_loading));
        // Same as the sign-in post, but it calls the sign-out method and uses the off* names in
        // the body.
        Request.<GsonResponseBean<Object>>builder()
                .method("tsWorkAttendanceController:signOutWorkAttendance")
                .actionType(ActionType.attendance_management)
                .addBody("businessId", getUser_2().getUserName() + getImg().pstime)
                .addBody("userName", user.getUserName())
                .addBody("posId", posId)
                .addBody("offAttendanceLongitude", attendance.getLongitude() + "")
                .addBody("offAttendanceLatitude", attendance.getLatitude() + "")
                .addBody("offAttendanceAddress", attendance.getAddress())
                .addBody("offRemark", etDescription.getText().toString())
                .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe((bean) -> {
                    if (bean.isEffective()) {
                        ToastUtil.showToast(getActivity(),
                                getString(R.string.submit_success));
                        EventBus.getDefault().post(new AttendanceEvent());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });

    }

    @Override
    protected String getMakeString() {
        // Appends to the base class's string, each on its own line: the address, then the user's
        // real name. The address line is location_error when the address is empty, and blank when
        // there is no location yet.
        return super.getMakeString() + "\n" + (attendance == null ? "" :
                TextUtils.isEmpty(attendance.getAddress()) ? getString(R.string.location_error) : attendance.getAddress())
                + "\n" + getUserInfoEntity().getRealName();
    }


}
