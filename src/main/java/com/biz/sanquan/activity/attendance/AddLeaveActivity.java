/*
 * Leave-request screen: the user picks a leave type loaded from the server, picks a start hour and
 * an end hour from bottom dialogs, and enters a reason; submitting sends these as a saveLeave
 * request. The type picker fills two parallel lists, and the index of the chosen row is kept in
 * type. initDialog1 stores the chosen start both as separate year/month/day/hour fields and as a
 * server-format string. The end check compares against those stored fields, so the start has to be
 * chosen first. A successful save posts a LeavelApplyListEvent and closes the screen.
 */
package com.biz.sanquan.activity.attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.LeavelApplyListEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.date.DateWithHourSearchDialog;
import com.biz.sanquan.widget.date.OnHourSelectedListener;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AddLeaveActivity extends BaseTitleActivity {
    TextView tvLeaveType;
    EditText etLeaveReason;
    Button btnSubmit;
    TextView startTime;
    TextView endTime;

    /**
     * Index of the chosen row in typesList/typesValue. It stays 0 until a row is tapped.
     */
    int type = 0;//请假类型
    /**
     * Display names in server order. They line up by index with typesValue.
     */
    List<String> typesList = new ArrayList<>();
    /**
     * Codes sent as leaveType, at the same index as their names in typesList.
     */
    List<String> typesValue = new ArrayList<>();
    TimePickerView pvTime;
    /**
     * Epoch milliseconds picked in initDialog. A value of 0 means that end has not been picked
     * yet.
     */
    long start = 0;
    long end = 0;

    /**
     * Both strings use the "yyyy-MM-dd HH:mm:ss" form and are sent as beginDate and endDate.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Raw picker values of the accepted start. The end branch of initDialog1 rebuilds the start
     * time from them.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.leave_app));
        setContentView(R.layout.activity_add_leave);
        // Injection comes after setContentView so that the bound views already exist.
        ButterKnife.inject(this);
        tvLeaveType.setOnClickListener(v -> {
            showLeaveTypeDialog();
        });
        //请假
        addViewClick(startTime, v1 -> {
            // Changing the start blanks the shown end, so the submit check forces a new end to be
            // validated against the new start.
            endTime.setText("");
            initDialog1(getString(R.string.start_date));

        });
        addViewClick(endTime, v1 -> {
            initDialog1(getString(R.string.end_date));
        });
        //提交
        addViewClick(btnSubmit, v1 -> {
            // Checks run in order: type, start, end, reason. The first empty one shows its prompt
            // and stops, and submitData runs only when all four are filled.
            if (tvLeaveType.getText().toString() == null || "".equals(tvLeaveType.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.leave_type));
                return;
            }
            if (startTime.getText().toString() == null || "".equals(startTime.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.start_time_text));
                return;
            }

            if (endTime.getText().toString() == null || "".equals(endTime.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.end_time_text));
                return;
            }
            if (etLeaveReason.getText().toString() == null || "".equals(etLeaveReason.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.reason_leave));
                return;
            }

            submitData();
        });


    }

    private void submitData() {
        // The progress view is dismissed in both the error callback and the completion callback.
        showProgressView(getString(R.string.add_loading));
        Request
                .<GsonResponseBean<Object>>builder()
                .method("tsTravelLeaveController:saveLeave")
                .addBody("beginDate", startTimeStr)
                .addBody("endDate", endTimeStr)
                .addBody("leaveType", typesValue.get(type))
                .addBody("leaveReson", etLeaveReason.getText().toString())
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity()).subscribe(bean -> {
            if (bean.isEffective()) {
                ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                // The event goes out before finish so that subscribers can refresh their list.
                EventBus.getDefault().post(new LeavelApplyListEvent());
                finish();
            } else {
                showToast(bean.getMsg());
            }
        }, e -> {
            dissmissProgressView();
            showToast(e);
        }, () -> dissmissProgressView());
    }

    private void showLeaveTypeDialog() {
        // Every tap on the type field starts a new findLeaveTypeList request before any dialog
        // appears.
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<List<Map<String, String>>>>builder()
                .method("tsTravelLeaveController:findLeaveTypeList")
                .actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<Map<String, String>>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // ss collects the names in the same order as they are added to the lists.
                        // That way, a tapped position in the dialog indexes both ss and
                        // typesValue.
                        List<Map<String, String>> list = bean.businessObject;
                        final String[] ss = new String[list.size()];
                        int index = 0;
                        for (Map<String, String> map : list) {
                            typesList.add(map.get("leaveTypeName"));
                            typesValue.add(map.get("leaveTypeValue"));
                            ss[index] = map.get("leaveTypeName");
                            index++;
                        }

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                        alertBuilder.setItems(ss, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvLeaveType.setText(ss[which]);
                                // type only changes when a row is tapped. Dismissing the dialog
                                // keeps the earlier choice.
                                type = which;
                            }
                        });
                        alertBuilder.create().show();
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

    private void initDialog(final String title) {
        // Picker variant based on TimePickerView, which compares raw milliseconds held in start
        // and end.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (title.equals(getString(R.string.start_date))) {
                    start = date.getTime();
                    // The end > 0 guard accepts any start while no end has been picked yet.
                    if (start > end && end > 0) {
                        showToast(R.string.date_error_lessthan);
                    } else {
                        // The format stops at the hour, so minutes and seconds are appended as
                        // ":00:00".
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                        String startDate = sdf.format(date.getTime());
                        startTime.setText(startDate + ":00:00");
                        pvTime.dismiss();
                    }
                } else if (title.equals(getString(R.string.end_date))) {
                    end = date.getTime();
                    if (start > end) {
                        showToast(R.string.date_error_lessthan);

                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                        String startDate = sdf.format(date.getTime());
                        endTime.setText(startDate + ":00:00");
                        pvTime.dismiss();
                    }
                }
            }
        })
                .setLabel("年", "月", "日", "时", null, null)
                .build();
        // The picker opens preset to the current moment.
        pvTime.setDate(Calendar.getInstance());// 弹出时选中当前时间
        pvTime.show();
    }

    private void initDialog1(final String title) {
        final DateWithHourSearchDialog dialog = new DateWithHourSearchDialog(this, title);
        Window window = dialog.getWindow();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams attr = window.getAttributes();
        // Widens the dialog to the full screen width and anchors it to the bottom with the
        // AnimBottom animation.
        int width = AppUtils.getScreenWidth(this);
        attr.width = width;
        window.setAttributes(attr);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setOnTimeSelectedListener(new OnHourSelectedListener() {

            @Override
            public void onSelected(int year, int month, int day, int hour) {
                if (title.equals(getString(R.string.start_date))) {
                    String startt = (hour < 10) ? "0" + hour : "" + hour;
                    // "Now" is built only down to the current hour. A start inside the current
                    // hour therefore still passes the check below.
                    String nowStartTime = TimeUtil.getCurrentYear() + "-" + TimeUtil.getCurrentMonth() + "-" + TimeUtil.getCurrentDay() + " " + TimeUtil.getCurrentHour() + ":00:00";
                    String wantStartTime = year + "-" + month + "-" + day + " " + hour + ":00:00";
                    long reqT = TimeUtil.stringToDateAddHour(wantStartTime).getTime();
                    long oldT = TimeUtil.stringToDateAddHour(nowStartTime).getTime();
                    // The start may not be earlier than the current hour. An earlier pick keeps
                    // the dialog open and shows date_error_lessthan.
                    if (reqT >= oldT) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Reformatting the parsed date zero-pads the parts. For example, hour 9
                        // becomes "09" in startTimeStr.
                        String selectedTime = sdf.format(TimeUtil.stringToDateAddHour(year + "-" + month + "-" + day + " " + hour + ":00:00").getTime());
                        startYear = year;
                        startMonth = month;
                        startDay = day;
                        startHour = hour;
                        startTimeStr = selectedTime;
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
                        String selectedTime2 = sdf2.format(TimeUtil.stringToDateAddHour(year + "-" + month + "-" + day + " " + hour + ":00:00").getTime());
                        // "yyyy/MM/dd/HH" takes 4+1+2+1+2+1+2 = 13 characters, so substring(0, 13)
                        // keeps year through hour and drops "/mm/ss".
                        startTime.setText(selectedTime2.substring(0, 13));
                        dialog.cancel();
                    } else {
                        showToast(R.string.date_error_lessthan);
                    }

                } else if (title.equals(getString(R.string.end_date))) {
                    // The start is rebuilt from the stored fields. If no start was accepted yet,
                    // those fields are still 0.
                    String endTime1 = startYear + "-" + startMonth + "-" + startDay + " " + startHour + ":00:00";
                    String end2 = year + "-" + month + "-" + day + " " + hour + ":00:00";
                    long start = TimeUtil.stringToDateAddHour(endTime1).getTime();
                    long end = TimeUtil.stringToDateAddHour(end2).getTime();
                    // An end equal to the start hour is accepted. Only a strictly earlier end
                    // shows date_error_log.
                    if (start <= end) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String selectedTime = sdf.format(TimeUtil.stringToDateAddHour(year + "-" + month + "-" + day + " " + hour + ":00:00").getTime());
                        endTimeStr = selectedTime;

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
                        String selectedTime2 = sdf2.format(TimeUtil.stringToDateAddHour(year + "-" + month + "-" + day + " " + hour + ":00:00").getTime());
                        endTime.setText(selectedTime2.substring(0, 13));
                        dialog.cancel();
                    } else {
                        showToast(R.string.date_error_log);
                    }
                }
            }
        });

    }
}
