/*
 * Paged list of the user's past attendance records, optionally limited to a start and end date.
 * initView builds the list and wires pull-to-refresh, load-more and the search button; each of
 * these resets or advances mPage and calls initData. initData requests 15 rows for the user's
 * position and the chosen dates. Page 1 replaces the adapter list, later pages append to it, and a
 * failed later page steps mPage back. The date pickers fill startTimeStr and endTimeStr, and the
 * adapter shows each record with a thumbnail that opens in a larger dialog.
 */
package com.biz.sanquan.activity.attendance;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.HistoryCheckWorkInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.ImageUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.date.OnDateSelectedListener;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.List;

public class AttendanceHistoryActivity extends BaseTitleActivity {

    private AppCompatImageView btnSearch;
    SuperRecyclerView mRecyclerView;
    private HistoryAdapter mAdapter;
    private TextView mTime1;
    private TextView mTime2;
    /**
     * Dates sent as beginDate and endDate in yyyy-MM-dd form. They stay null until a date is
     * picked, and choosing a new start resets the end to null.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Parts of the chosen start date, kept so an end date can be compared with it.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private List<HistoryCheckWorkInfo> mInfo;
    /**
     * 1-based page number sent with each request.
     */
    private int mPage = 1;
    /**
     * Set when a later page comes back empty. Load-more then only hides its spinner, until page 1
     * is loaded again or a later page returns data.
     */
    private boolean isLoadCompleted;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.text_attendance_history);
        setContentView(R.layout.activity_list_time_search);
        ButterKnife.inject(this);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.list);
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new HistoryAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mTime1 = (TextView) findViewById(R.id.time1);
        mTime2 = (TextView) findViewById(R.id.time2);
        mTime1.setText(getString(R.string.start_date));
        mTime2.setText(getString(R.string.end_date));
        btnSearch = (AppCompatImageView) findViewById(R.id.btn_search);
        // The first load runs at once, with no dates chosen.
        initData();
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        // Load-more is set up with 15, the same as the rows per page. It advances the page unless
        // the end has been reached.
        mRecyclerView.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> {
            if (!isLoadCompleted) {
                mPage++;
                initData();
            } else {
                mRecyclerView.hideMoreProgress();
            }
        }, 15);
        initClickListener();
    }

    private void initClickListener() {
        mTime1.setOnClickListener(v -> {
            // Picking a new start clears the end date, so no end from before the new start can
            // remain.
            endTimeStr = null;
            mTime2.setText("");
            initDialog1(getString(R.string.start_date));
        });
        mTime2.setOnClickListener(v -> {
            initDialog1(getString(R.string.end_date));
        });
        // Search restarts from page 1 with the current dates.
        btnSearch.setOnClickListener(v -> {
            mPage = 1;
            initData();
        });
    }

    private void initData() {
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<List<HistoryCheckWorkInfo>>>builder()
                .method("tsWorkAttendanceController:findTsWorkHistoryList")
                .addBody("beginDate", startTimeStr)
                .addBody("endDate", endTimeStr)
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("rows", 15)
                .addBody("page", mPage)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<HistoryCheckWorkInfo>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe((bean) -> {
                    if (bean.isEffective()) {
                        // Page 1 always replaces the list, even with an empty result, so old rows
                        // are removed. Later pages append, and an empty later page marks the end.
                        if (mPage > 1) {
                            if (Lists.isEmpty(bean.businessObject)) {
                                isLoadCompleted = true;
                                mRecyclerView.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                mAdapter.addList(bean.businessObject);
                            }
                        } else {
                            isLoadCompleted = false;
                            if (Lists.isEmpty(bean.businessObject)) {
                                showToast("暂无数据");
                            }
                            mAdapter.setList(bean.businessObject);
                        }

                    } else {
                        // A rejected or failed later page undoes the increment, so the next
                        // load-more asks for the same page again.
                        if (mPage > 1) {
                            mPage--;
                            mRecyclerView.hideMoreProgress();
                        }
                        showToast(bean.getMsg());
                    }
                }, error -> {
                    if (mPage > 1) {
                        mPage--;
                        mRecyclerView.hideMoreProgress();
                    }
                    dissmissProgressView();
                    showToast(error);
                }, () -> {
                    dissmissProgressView();
                });

    }

    /**
     * Opens the date picker at full screen width along the bottom edge. The title string decides
     * whether the pick sets the start or the end date.
     */
    private void initDialog1(final String title) {
        final DateSearchDialog dialog = new DateSearchDialog(AttendanceHistoryActivity.this, title);
        //得到dialog的窗口
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = AppUtils.getScreenWidth(AttendanceHistoryActivity.this); //宽度设置为屏幕
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(R.style.AnimBottom); //设置窗口弹出动画
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setOnTimeSelectedListener(new OnDateSelectedListener() {

            @Override
            public void onSelected(int Year, int Month, int Day) {
                // Year, month and day are joined as "Y-M-D", parsed by TimeUtil.stringToDate and
                // reformatted with yyyy-MM-dd, which pads month and day to two digits.
                if (title.equals(getString(R.string.start_date))) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String str = format.format(TimeUtil.stringToDate(Year + "-"
                            + Month + "-"
                            + Day).getTime());
                    startYear = Year;
                    startMonth = Month;
                    startDay = Day;
                    startTimeStr = str;
                    mTime1.setText(str + "");

                    dialog.cancel();
                } else if (title.equals(getString(R.string.end_date))) {
                    // An end date is accepted only if it is on or after the stored start parts.
                    // Otherwise a toast is shown and the dialog stays open.
                    if (TimeUtil.stringToDate(startYear + "-"
                            + startMonth + "-"
                            + startDay).getTime() <= TimeUtil.stringToDate(Year + "-"
                            + Month + "-"
                            + Day).getTime()) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String str = format.format(TimeUtil.stringToDate(Year + "-"
                                + Month + "-"
                                + Day).getTime());
                        endTimeStr = str;
                        mTime2.setText(str + "");

                        dialog.cancel();
                    } else {
                        showToast(R.string.date_error_log);
                        return;
                    }
                }

            }
        });
    }

    /**
     * Binds each history record into an item layout with an image. Missing time, date, type or
     * address fields show as empty lines. Status and recognition result always show with their
     * labels.
     */
    private class HistoryAdapter extends BaseRecyclerViewAdapter<HistoryCheckWorkInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line4_with_image, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            if (getItem(position).submitTime != null) {
                holder.setTextView(R.id.text1, "签到时间：" + getItem(position).submitTime);
            } else {
                holder.setTextView(R.id.text1, "");
            }
            if (getItem(position).waDate != null) {
                holder.setTextView(R.id.text2, "考勤日期：" + getItem(position).waDate);
            } else {
                holder.setTextView(R.id.text2, "");
            }
            holder.setTextView(R.id.text3, "签到状态：" + getItem(position).getAttendanceStatusText());
            holder.setTextView(R.id.tv_aiResult,"识别结果：" + getItem(position).getAiResultText());
            if (getItem(position).signInOrOut != null) {
                holder.setTextView(R.id.text4, "签到类型：" + getItem(position).signInOrOut);
            } else {
                holder.setTextView(R.id.text4, "");
            }
            if (getItem(position).attendanceAddress != null) {
                holder.setTextView(R.id.text5, "签到地址：" + getItem(position).attendanceAddress);
            } else {
                holder.setTextView(R.id.text5, "");
            }
            // pictureId is used as the image address for both the thumbnail and the enlarged view.
            ImageUtils.getInstance().loadHttp((ImageView) holder.getView(R.id.image), getItem(position).pictureId);
            holder.findViewById(R.id.image).setOnClickListener((v) -> {
                // The item view serves only as the parent for inflating the dialog layout; the
                // dialog view is not attached to it.
                showDialog((ViewGroup) holder.itemView, getItem(position).pictureId);
            });
        }

        /**
         * Shows the picture alone in an AlertDialog styled with dialogTheme.
         */
        private void showDialog(ViewGroup container, String pc) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.popup_dialog_layout, container, false);
            AppCompatImageView view = (AppCompatImageView) dialogView.findViewById(R.id.icon);
            ImageUtils.getInstance().loadHttp(view, pc);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogTheme);
            final AlertDialog dialog = builder.create();
            dialog.setView(dialogView);
            dialog.show();
        }


    }
}
