/*
 * Shows an order report per salesman: each row gives a salesman, their leader and an accumulated
 * amount, and a total for the whole query sits above the list. The filters are a salesman and a
 * leader, picked from lists loaded from the server, and a date range that defaults to the first
 * day of this month through today. initData sends the chosen codes, the dates and mPage with 15
 * rows per page. Page 1 replaces the adapter's rows, and later pages append until an empty page
 * sets isLoadCompleted. Every filter click arrives through onViewClicked, wired up by the view
 * injector.
 */
package com.biz.sanquan.activity.doreport;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.OutReturnOrderInfo;
import com.biz.sanquan.bean.ReturnOrderInfo;
import com.biz.sanquan.bean.SenderInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 业务统计
 */
public class BusinessTotalActivity extends BaseTitleActivity {
    EditText etBusinessName;
    EditText etDirectorName;
    EditText editStart;
    EditText editEnd;
    TextView tvTotal;
    AppCompatImageView btnSearch;
    SuperRecyclerView list;
    TextView tvNameLeft;
    TextView tvNameCenter;
    TextView tvNameCenter2;
    TextView tvNameRight;
    private CommonAdapter<ReturnOrderInfo> adapter;
    /**
     * Set when a later page comes back empty so the load-more listener stops asking for pages; a
     * fresh page-1 response clears it.
     */
    private boolean isLoadCompleted;
    private int mPage = 1;
    /**
     * Pick dialogs, built once from the first non-empty list the server returns and shown again on
     * later clicks without refetching.
     */
    private AlertDialog dialogLeaderList;
    private AlertDialog dialogSalesManList;
    /**
     * Codes of the chosen leader and salesman, sent with every report query; empty until a choice
     * is made.
     */
    private String leaderCode = "";
    private String salesManCode = "";
    private String searchleader = "";
    private String searchsalesMan = "";

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.txt_total_business));
        setContentView(R.layout.activity_business_total);
        ButterKnife.inject(this);
        editStart.setHint(R.string.start_date);
        editEnd.setHint(R.string.end_date);
        editStart.setText(TimeUtil.getFirstdayofThisMonth());
        editEnd.setText(TimeUtil.getYMD());
        Utils.setUnEditable(editStart);
        Utils.setUnEditable(editEnd);
        Utils.setUnEditable(etBusinessName);
        Utils.setUnEditable(etDirectorName);
        tvNameLeft.setText("业务");
        tvNameCenter.setText("主任");
        tvNameRight.setText("累计订货金额");
        // The first query runs with empty leader and salesman codes and the default month-to-date
        // range.
        initData(leaderCode, salesManCode);
        list.addDefaultItemDecoration(1);
        // Each row shows the salesman, the leader and kaFee rounded to two decimals.
        adapter = new CommonAdapter<>(R.layout.item_total_order, (holder, info) -> {
            holder.setText(R.id.tv_name_left, info.getSalesMan())
                    .setText(R.id.tv_name_center, info.getLeader())
                    .setText(R.id.tv_name_right, Utils.getNumWithTwoDecimal(info.getKaFee()));
        });
        list.setAdapter(adapter);
        list.setRefreshListener(() -> {
            mPage = 1;
            initData(leaderCode, salesManCode);
        });
        // Once isLoadCompleted is set, reaching the end only hides the progress footer and
        // requests no further page.
        list.setupMoreListener((int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) -> {
            if (!isLoadCompleted) {
                mPage++;
                initData(leaderCode, salesManCode);
            } else
                list.hideMoreProgress();
        }, 15);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects again after the base onCreate returns, rebinding the fields and click listeners
        // to the current views.
        ButterKnife.inject(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_business_name:
                findSalesManList();
                break;
            case R.id.et_director_name:
                findLeaderList();
                break;
            case R.id.edit_start:
                showDateDialog("开始日期", editStart);
                break;
            case R.id.edit_end:
                showDateDialog("结束日期", editEnd);
                break;
            case R.id.btn_search:
                // A new search restarts at page 1 with the currently chosen codes and dates.
                mPage = 1;
                initData(leaderCode, salesManCode);
                break;
        }
    }

    private void initData(String leaderCode, String salesManCode) {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<OutReturnOrderInfo>>builder()
                .method("tsTkOrderReportController:findSalesManOrderList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("leaderCode", leaderCode)
                .addBody("salesManCode", salesManCode)
                .addBody("beginDate", TextUtils.isEmpty(editStart.getText().toString()) ? null : editStart.getText().toString())
                .addBody("endDate", TextUtils.isEmpty(editEnd.getText().toString()) ? null : editEnd.getText().toString())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<OutReturnOrderInfo>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // The total is refreshed on every effective response, whatever the page.
                        tvTotal.setText(Utils.getNumWithTwoDecimal(bean.businessObject.getTotalAmount()));
                        if (mPage > 1) {
                            // A later page with no rows marks the end of the data and hides the
                            // footer; otherwise its rows are appended.
                            if (Lists.isEmpty(bean.businessObject.getReturnOrder())) {
                                isLoadCompleted = true;
                                list.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                adapter.addData(bean.businessObject.getReturnOrder());
                            }
                        } else {
                            // Page 1 clears the end-of-data flag and replaces all rows, with a
                            // toast when none were found.
                            isLoadCompleted = false;
                            if (Lists.isEmpty(bean.businessObject.getReturnOrder()))
                                showToast(R.string.not_found_datas);
                            adapter.setNewData(bean.businessObject.getReturnOrder());
                        }
                    } else {
                        // A rejected request on page 2 or later steps mPage back so the next
                        // load-more asks for the same page; a failure on page 2 returns mPage to
                        // 1, and the next scroll requests 2 again.
                        if (mPage > 1) mPage--;
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    if (mPage > 1) mPage--;
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }


    //查询业务
    private void findSalesManList() {
        // Only the first click goes to the server, or a later click after an empty result left the
        // dialog unbuilt; after that the cached dialog is shown if it is not already visible.
        if (dialogSalesManList == null) {
            showProgressView(getString(R.string.loading_data));
            Request.<GsonResponseBean<List<SenderInfo>>>builder()
                    .method("tsTkOrderReportController:findSalesManList")
                    .addBody("userName", getUser_2().getUserName())
                    .addBody("posId", getUserInfoEntity().getPosId())
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {}.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(bean -> {
                        if (bean.isEffective())
                            showDialogSalesManList(bean.businessObject);
                        else
                            showToast(bean.getMsg());
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> dissmissProgressView());
        } else if (!dialogSalesManList.isShowing())
            dialogSalesManList.show();
    }

    private void showDialogSalesManList(List<SenderInfo> senderInfoList) {
        if (Lists.isEmpty(senderInfoList)) return;
        // items is parallel to senderInfoList, so the tapped index picks both the name shown and
        // the code stored in salesManCode.
        String[] items = new String[senderInfoList.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < senderInfoList.size(); i++) {
            items[i] = senderInfoList.get(i).getSalesMan();
        }
        builder.setItems(items, (dialog, which) -> {
            dialog.dismiss();
            salesManCode = senderInfoList.get(which).getSalesManCode();
            etBusinessName.setText(items[which]);
        });
        dialogSalesManList = builder.create();
        dialogSalesManList.show();
    }

    //搜索主任
    private void findLeaderList() {
        // Uses the same caching as findSalesManList, for the leader list.
        if (dialogLeaderList == null) {
            showProgressView(getString(R.string.loading_data));
            Request.<GsonResponseBean<List<SenderInfo>>>builder()
                    .method("tsTkOrderReportController:findLeaderList")
                    .addBody("userName", getUser_2().getUserName())
                    .addBody("posId", getUserInfoEntity().getPosId())
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {}.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(bean -> {
                        if (bean.isEffective())
                            showDialogLeaderList(bean.businessObject);
                        else
                            showToast(bean.getMsg());
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> dissmissProgressView());
        } else if (!dialogLeaderList.isShowing())
            dialogLeaderList.show();
    }

    private void showDialogLeaderList(List<SenderInfo> senderInfoList) {
        if (Lists.isEmpty(senderInfoList)) return;
        String[] items = new String[senderInfoList.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < senderInfoList.size(); i++) {
            items[i] = senderInfoList.get(i).getLeader();
        }
        // Stores the chosen leader's code for later queries and shows the name in the director
        // field.
        builder.setItems(items, (dialog, which) -> {
            dialog.dismiss();
            leaderCode = senderInfoList.get(which).getLeaderCode();
            etDirectorName.setText(items[which]);
        });
        dialogLeaderList = builder.create();
        dialogLeaderList.show();
    }

    protected void showDateDialog(final String title, final EditText textView) {
        final DateSearchDialog dateSearchDialog = new DateSearchDialog(BusinessTotalActivity.this, title);
        Window window = dateSearchDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog spans the full screen width and sits at the bottom center with the AnimBottom
        // window animation.
        layoutParams.width = AppUtils.getScreenWidth(BusinessTotalActivity.this);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dateSearchDialog.show();
        dateSearchDialog.setOnTimeSelectedListener((year, month, day) -> {
            // Builds an unpadded year-month-day string, parses it with TimeUtil.stringToDate and
            // formats it again as yyyy-MM-dd, so a month of 3 and a day of 5 come out as 03 and 05
            // in the field.
            String month2 = month + "";
            String day2 = day + "";
            String dateStr = year + "-" + month2 + "-" + day2;
            Date d = TimeUtil.stringToDate(dateStr);
            long dd = d.getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String date = df.format(dd);
            textView.setText(date);
            dateSearchDialog.cancel();
        });
    }

}
