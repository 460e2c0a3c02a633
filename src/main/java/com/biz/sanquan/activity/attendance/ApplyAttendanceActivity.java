/*
 * Screen for filing a makeup attendance record, or for viewing one read-only when an
 * ApplyAttendanceBean arrives in the intent. initView binds the views, offers one photo slot and a
 * date from the previous three days, and wires the date picker, relocation and submit buttons.
 * Submit checks location, date, remark, type and photo, queues each photo with metadata set on the
 * shared getImg() object, then onWorkAttendancePost sends the record. The ifNotSubmit flag links
 * submitting to the back key: until a post starts, leaving with back deletes the photos taken.
 */
package com.biz.sanquan.activity.attendance;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.ApplyAttendanceBean;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.NumberPickerDialog;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ApplyAttendanceActivity extends NewPhotoActivity {
    EditText etDescription;
    TextView address;
    TextView tvDate;
    Spinner spType;
    Button btnSubmit;
    LinearLayout viewPhoto;
    TextView reflush;
    private List<String> dateValues;
    /**
     * Set by the submit handler from the spinner position just before posting; it is null after a
     * submit that stopped because no type was chosen.
     */
    private String signInOrOut;

    /**
     * Photo descriptors rebuilt on every submit tap and sent as picVoList.
     */
    List<NewImageInfo> newImageInfos = new ArrayList<>();
    /**
     * Cleared once a post starts, so onKeyDown stops deleting the photos from then on.
     */
    private boolean ifNotSubmit = true;
    private ApplyAttendanceBean mApplyAttendanceBean;
    private boolean edit = true;

    /**
     * Offsets of -1, -2 and -3 days, so the picker lists the three days before today, newest
     * first; today itself is not offered.
     */
    private List<String> getDateValues() {
        List<String> dateValues = new ArrayList<>();
        dateValues.add(getDate(-1));
        dateValues.add(getDate(-2));
        dateValues.add(getDate(-3));
        return dateValues;
    }

    /**
     * Shifts the current time by value days and formats it as a day string. Calendar.add carries
     * across month and year ends, so -1 on the first of a month gives the last day of the month
     * before.
     */
    private String getDate(int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, value);
        return TimeUtil.format(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_apply_attendance);
        ButterKnife.inject(this);
        setToolbarTitle("补考勤申请");

        // One photo slot only; the photo view built on the next line is sized from this count.
        setPhotoCount(1);

        viewPhoto.addView(getPhotoView(viewPhoto, getPhotoCount()));

        dateValues = getDateValues();
        // Defaults to yesterday, the first entry.
        tvDate.setText(dateValues.get(0));

        // The picker shows the same three dates at full screen width along the bottom. The chosen
        // text goes back into tvDate, which the submit check and the waDate body field read.
        addViewClick(tvDate, view -> {
            NumberPickerDialog dialog = new NumberPickerDialog(this, "日期", dateValues);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int width = AppUtils.getScreenWidth(this);
            params.width = width;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.AnimBottom);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);//设置对话框位置
            dialog.show();
            dialog.setSelectListener(text -> {
                tvDate.setText(text);
            });
        });

        // Asks for a new location; the result arrives in onLocationRefresh, which fills address
        // and the attendance field that submit checks.
        addViewClick(reflush, view -> {
            startLocation(true);
            showToast("正在定位");
        });

        addViewClick(btnSubmit, view -> {
            // Checks run in this order and stop at the first failure with a centred toast, so a
            // missing location is reported before any empty field.
            if (attendance == null || TextUtils.isEmpty(attendance.getAddress()))
            {
                ToastUtil.showToastAtCenter(this, "定位失败不能提交");
                return;
            }
            if (TextUtils.isEmpty(tvDate.getText()))
            {
                ToastUtil.showToastAtCenter(this, "请选择日期");
                return;
            }
            if (TextUtils.isEmpty(etDescription.getText()))
            {
                ToastUtil.showToastAtCenter(this, "请填写备注");
                return;
            }
            // Position 0 is the unselected entry. Position 1 maps to the sign-in text and every
            // other position to the sign-out text. The same positions later pick image type 10 or
            // 20 and the success message.
            if (spType.getSelectedItemPosition() == 0)
            {
                ToastUtil.showToastAtCenter(this, "请选择考勤类型");
                signInOrOut = null;
                return;
            } else if (spType.getSelectedItemPosition() == 1)
            {
                signInOrOut = "上班签到";
            } else
            {
                signInOrOut = "下班签退";
            }

            // With no photo, nothing is queued, the local image record is cleared and the user is
            // asked to take one.
            List<String> images = getLimitPhoto();
            if (images == null || images.size() < 1) {
                cleanImageLocal();
                showToast(R.string.please_photo);
                return;
            }
            ////// 保存照片到缓存///////////
            Log.e("照片地址为:", getImageLocals() + "");
            // These fields are set once on the shared getImg() object and reused for every photo.
            // businessid joins the user name with the day string, the same value
            // onWorkAttendancePost sends as businessId.
            getImg().pstime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
            getImg().uploadtime = "" + TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
            getImg().userId = getUser_2().getUserID();
            getImg().state = 0;
            getImg().businessid = getUser_2().getUserName() + getImg().pstime;
            if (spType.getSelectedItemPosition() == 1)
            {
                getImg().type = "10";
            } else
            {
                getImg().type = "20";
            }
            // Cleared so each tap rebuilds the list rather than appending to entries from an
            // earlier tap.
            newImageInfos.clear();
            for (String local : images) {
                if (local == null)
                    return;

                // Each photo gets a millisecond-time id and its path on the same getImg() object,
                // is copied into a NewImageInfo, and is then queued. A failed addQueue ends the
                // handler before any post.
                getImg().id = System.currentTimeMillis();
                getImg().path = local;
                NewImageInfo info = new NewImageInfo();
                info.businessId = getImg().businessid;
                info.imgedate = getImg().pstime;
                info.imgPath = getImg().path;
                info.imgType = getImg().type;
                info.psTime = getImg().uploadtime;
                info.uaccount = getImg().userId;
                newImageInfos.add(info);
                if (!addQueue(getImg())) {
                    showToast(R.string.add_image_error);
                    return;
                }
            }


            // Reached only when every photo was queued.
            onWorkAttendancePost();
        });


        // The extra, keyed by the bean's simple class name, switches the screen between new entry
        // (no bean) and read-only view (bean present).
        mApplyAttendanceBean = getIntent().getParcelableExtra(ApplyAttendanceBean.class.getSimpleName());
        if (mApplyAttendanceBean == null) {//新建
            edit = true;
        } else {//点击
            // Read-only: the inputs, relocation and photo editing are disabled and submit is
            // hidden. The bean's remark, date and type then fill the fields; type text matching
            // neither value falls back to position 0.
            edit = false;
            etDescription.setEnabled(false);
            tvDate.setEnabled(false);
            spType.setEnabled(false);
            reflush.setEnabled(false);
            btnSubmit.setVisibility(View.GONE);
            getImageAdapter().setEdit(false);

            etDescription.setText(Utils.getText(mApplyAttendanceBean.remark));
            tvDate.setText(Utils.getText(mApplyAttendanceBean.waDate));
            if ("上班签到".equals(mApplyAttendanceBean.signInOrOut)) {
                spType.setSelection(1);
            } else if ("下班签退".equals(mApplyAttendanceBean.signInOrOut)) {
                spType.setSelection(2);
            } else {
                spType.setSelection(0);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes each touch, together with etDescription, to Utils.hideSoftInput before normal
        // dispatch, so tapping elsewhere can close the keyboard.
        Utils.hideSoftInput(this, event, etDescription);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLocationRefresh() {
        // Takes the latest fix from getAttendance and shows its address; the submit check and the
        // post body read the same attendance field.
        attendance = getAttendance();
        address.setText(attendance.getAddress());
    }

    @Override
    protected String getMakeString() {
        // Text for the photo stamp: the base text, then a line with the address. That line holds
        // the location error string when the address is empty, and is blank when there is no fix.
        // A last line holds the user's real name.
        return super.getMakeString() + "\n" +
                (attendance == null ? "" : TextUtils.isEmpty(attendance.getAddress()) ? getString(R.string.location_error) : attendance.getAddress()) +
                "\n" + getUserInfoEntity().getRealName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on the first back press and only before a post does every photo from getLimitPhoto
        // get deleted; in every case the normal back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && ifNotSubmit) {
            List<String> images = getLimitPhoto();
            for (int i = 0; i < images.size(); i++) {
                deteleBeforeImage(images.get(i));
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onWorkAttendancePost() {
        ifNotSubmit = false;//提交之后直接退出不删除数据库照片
        String posId = getUserInfoEntity().getPosId();
        showProgressView(getString(R.string.add_loading));
        // Posts the record with coordinates and address from attendance, the chosen date, the type
        // and remark, and the photo descriptors. businessId is rebuilt from the user name and
        // getImg().pstime, so it matches the businessid on the queued photos.
        Request.<GsonResponseBean<Object>>builder()
                .method("tsWorkAttendanceController:mendWorkAttendance")
                .actionType(ActionType.attendance_management)
                .addBody("businessId", getUser_2().getUserName() + getImg().pstime)
                .addBody("userName", user.getUserName())
                .addBody("posId", posId)
                .addBody("longitude", attendance.getLongitude() + "")
                .addBody("latitude", attendance.getLatitude() + "")
                .addBody("attendanceAddress", attendance.getAddress())
                .addBody("waDate", tvDate.getText().toString())
                .addBody("signInOrOut", signInOrOut)
                .addBody("remark", etDescription.getText().toString())
                .addBody("picVoList", newImageInfos == null ? null : newImageInfos)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(response -> {
                    // On success the message is chosen from the spinner position, and confirming
                    // it finishes the screen; a rejected request shows the server message and the
                    // screen stays open. The progress view closes in the completion or error
                    // callback.
                    if (response.isEffective()) {
                        showMsgDialog(spType.getSelectedItemPosition() == 1 ? "上班签到补考勤成功！" : "下班签退补考勤成功！", true);
                    } else {
                        showMsgDialog(response.getMsg(), false);
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    /**
     * The button always closes the dialog. Only when finish is true does it set RESULT_OK, which
     * makes the list screen reload page one, and close this activity.
     */
    private void showMsgDialog(String message, boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ApplyAttendanceActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            if (finish) {
                setResult(RESULT_OK);
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
