/*
 * Business-trip request screen: the user picks a start day and an end day, enters departure point,
 * destination and purpose, and chooses whether a stay is needed. The located address is shown and
 * submitted with these as a saveTravel request. Dates come from a bottom DateSearchDialog. The
 * start is kept both as separate year/month/day fields and as a string, and the end check compares
 * against those fields, so the start is chosen first. Address text comes from attendance, which is
 * refreshed from getAttendance at start-up, on the refresh button, and in onLocationRefresh.
 * Success posts a TravelApplyListEvent and finishes.
 */
package com.biz.sanquan.activity.attendance;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.TravelApplyListEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.date.OnDateSelectedListener;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

public class AddTravelActivity extends BaseLocationActivity {
    TextView mTextline1left;
    TextView mTextline1right;
    TextView mTextline2left;
    EditText mTextline3left;
    EditText mTextline3Top;
    RadioGroup mRadioGroup;
    EditText mTextline4left;
    Button btnSubmit;
    Button mBtnRefresh;
    /**
     * Starts true, so a stay is requested unless another radio button is checked.
     */
    private boolean isAccommodation = true;
    /**
     * Unpadded "year-month-day" strings. For example, month 3 and day 5 give "-3-5".
     */
    private String startTime;
    private String endTime;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.text_business_app));
        setContentView(R.layout.activity_add_travel);
        ButterKnife.inject(this);
        attendance = getAttendance();
        // The address line is only filled when the location holds a non-empty address.
        if (!TextUtils.isEmpty(attendance.getAddress())) {
            mTextline2left.setText(attendance.getAddress());
        }
        // Only rb1 means a stay. Any other checked id clears the flag.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb1) {
                isAccommodation = true;
            } else {
                isAccommodation = false;
            }
        });
        //开始时间
        addViewClick(mTextline1left, view -> {
            // A new start blanks the end, which forces the end to be picked again against it.
            mTextline1right.setText("");
            initDialog(getString(R.string.start_date));
        });
        //结束时间
        addViewClick(mTextline1right, view -> {
            initDialog(getString(R.string.end_date));
        });
        addViewClick(mBtnRefresh, view -> {
            // Requests a fresh location. The address read just below comes from the attendance
            // available at that moment.
            startLocation(true);
            showToast("正在定位");
            attendance = getAttendance();
            if (!TextUtils.isEmpty(attendance.getAddress())) {
                mTextline2left.setText(attendance.getAddress());
            }

        });
        addViewClick(btnSubmit, view -> {
            // Fields are checked in on-screen order. The first empty one shows its prompt and
            // stops, so a request is only made when all five are filled.
            if (mTextline1left.getText().toString() == null || "".equals(mTextline1left.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.start_time_text));
                return;
            }
            if (mTextline1right.getText().toString() == null || "".equals(mTextline1right.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.end_time_text));
                return;
            }
            if (mTextline3left.getText().toString() == null || "".equals(mTextline3left.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.place_business));
                return;
            }
            if (mTextline3Top.getText().toString() == null || "".equals(mTextline3Top.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.place_business_start));
                return;
            }
            if (mTextline4left.getText().toString() == null || "".equals(mTextline4left.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.travel_reason));
                return;
            }
            SubmitData();
        });
    }

    private void SubmitData() {
        showProgressView(getString(R.string.add_loading));
        Request
                .<GsonResponseBean<Object>>builder()
                .method("tsTravelLeaveController:saveTravel")
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("travelHasStay", isAccommodation?1:0)
                .addBody("travelLocationAddress", mTextline2left.getText().toString())
                .addBody("travelDestination", mTextline3left.getText().toString())
                .addBody("travelIntent", mTextline4left.getText().toString())
                .addBody("beginDate", startTime + " 00:00:00")
                .addBody("endDate", endTime + " 23:59:59")
                .addBody("travelStart", mTextline3Top.getText().toString()).actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity()).subscribe(bean -> {
            if (bean.isEffective()) {
                ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                // The event is posted before finish so that subscribers can reload the travel
                // list.
                EventBus.getDefault().post(new TravelApplyListEvent());
                finish();
            } else {
                showToast(bean.getMsg());
            }
        }, e -> {
            dissmissProgressView();
            showToast(e);
        }, () -> dissmissProgressView());
    }

    /**
     * Raw picker values of the accepted start. The end branch uses them to rebuild the start date.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    private void initDialog(final String title) {
        final DateSearchDialog dialog = new DateSearchDialog(this, title);
        Window window = dialog.getWindow();
        //获取对话框当前的参数值
        WindowManager.LayoutParams  attr= window.getAttributes();
        // Stretches the dialog to screen width and anchors it to the bottom with the AnimBottom
        // animation.
        int width= AppUtils.getScreenWidth(this);
        attr.width=width;
        window.setAttributes(attr);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setOnTimeSelectedListener(new OnDateSelectedListener() {

            @Override
            public void onSelected(int year, int month, int day) {
                if (title.equals(getString(R.string.start_date))) {
                    // "Today" is built without an hour, so any start on the current day or later
                    // passes.
                    String nowStartTime = TimeUtil.getCurrentYear() + "-" + TimeUtil.getCurrentMonth() + "-" + TimeUtil.getCurrentDay();
                    String wantStartTime = year + "-" + month + "-" + day;
                    long reqT = TimeUtil.stringToDate(wantStartTime).getTime();
                    long oldT = TimeUtil.stringToDate(nowStartTime).getTime();
                    // A start before today keeps the dialog open and shows date_error_lessthan.
                    if (reqT >= oldT) {
                        startYear = year;
                        startMonth = month;
                        startDay = day;
                        startTime = startYear + "-" + startMonth + "-" + startDay;
                        mTextline1left.setText(year + "/" + month + "/" + day);
                        dialog.cancel();
                    } else {
                        showToast(R.string.date_error_lessthan);
                    }

                } else if (title.equals(getString(R.string.end_date))) {
                    // If no start was accepted yet, these fields are still 0.
                    String endTime1 = startYear + "-" + startMonth + "-" + startDay;
                    String end2 = year + "-" + month + "-" + day;
                    long start = TimeUtil.stringToDate(endTime1).getTime();
                    long end = TimeUtil.stringToDate(end2).getTime();
                    // The end may fall on the same day as the start. Only an earlier end shows
                    // date_error_log.
                    if (start <= end) {
                        endTime = year + "-" + month + "-" + day;
                        mTextline1right.setText(year + "/" + month + "/" + day);
                        dialog.cancel();
                    } else {
                        showToast(R.string.date_error_log);
                    }
                }
            }
        });

    }

    @Override
    protected void onLocationRefresh() {
        // With no attendance yet, it is fetched first. Both branches then show the address held in
        // attendance.
        if (attendance==null){
            attendance= getAttendance();
            mTextline2left.setText(attendance.getAddress());
        }else {
            mTextline2left.setText(attendance.getAddress());
        }


    }
}
