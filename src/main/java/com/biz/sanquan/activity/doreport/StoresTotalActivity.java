/*
 * Shows a paged list of order totals per row, filtered by two chosen parties and a date range,
 * with an overall amount above it. initView sets up the headers, default dates and the list, and
 * findReturnOrderList posts the filters with the current page, then replaces or appends rows
 * depending on mPage. The two party lists are fetched once and cached as dialogs. Picking an entry
 * only stores its code in searchKunag or searchKunwe, and the query runs again through the search
 * button, pull-to-refresh or paging. Dates are picked in a DateSearchDialog shown at the bottom of
 * the screen.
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
 * 向终端订货统计
 */
public class StoresTotalActivity extends BaseTitleActivity {

    // Views are bound by StoresTotalActivity$$ViewInjector
    EditText etSold;
    EditText etDelivery;
    EditText editStart;
    EditText editEnd;
    TextView tvTotal;
    AppCompatImageView btnSearch;
    SuperRecyclerView list;
    TextView tvNameLeft;
    TextView tvNameCenter;
    TextView tvNameCenter2;
    TextView tvNameRight;

    /**
     * 1-based page sent to the server; refresh and search reset it to 1, load-more increments it,
     * and a failed load-more rolls it back.
     */
    private int mPage = 1;
    /**
     * Set only when a page after the first comes back empty; while it is true, load-more hides its
     * spinner instead of requesting. Any non-empty later page or any first-page response clears
     * it.
     */
    private boolean isLoadCompleted;
    /**
     * Once built, these dialogs are shown again on later taps without another request, so each
     * list is fetched once per activity, unless the server returned an empty list, in which case
     * no dialog is built and the next tap fetches again.
     */
    private AlertDialog dialogKunagList;
    private AlertDialog dialogKunweList;
    /**
     * Codes of the chosen entries, sent as the kunag and kunwe filters; both stay empty strings
     * until an entry is picked in the matching dialog.
     */
    private String searchKunag = "";
    private String searchKunwe = "";
    private CommonAdapter<ReturnOrderInfo> adapter;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.txt_total_stores));
        setContentView(R.layout.activity_stores_total);
        ButterKnife.inject(this);

        // Only the center, center2 and right columns show; the left column is hidden here and in
        // every row bound below.
        tvNameCenter2.setVisibility(View.VISIBLE);
        tvNameLeft.setText("售达方");
        tvNameLeft.setVisibility(View.GONE);
        tvNameCenter.setText("送达方");
        tvNameCenter2.setText("累计订货金额");
        tvNameRight.setText("累计订单条数");
        editStart.setHint(R.string.start_date);
        editEnd.setHint(R.string.end_date);
        // The default range runs from the first day of the current month to today; all four fields
        // are made uneditable, so their text changes only through the date and selection dialogs.
        editStart.setText(TimeUtil.getFirstdayofThisMonth());
        editEnd.setText(TimeUtil.getYMD());
        Utils.setUnEditable(editStart);
        Utils.setUnEditable(editEnd);
        Utils.setUnEditable(etSold);
        Utils.setUnEditable(etDelivery);

        findReturnOrderList(searchKunag, searchKunwe);

        list.addDefaultItemDecoration(1);
        adapter = new CommonAdapter<>(R.layout.item_total_order, (holder, info) -> {

            holder.getView(R.id.tv_name_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_name_center2).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name_left, info.getKunagName())
                    .setText(R.id.tv_name_center, info.getKunweName())
                    .setText(R.id.tv_name_center2, Utils.getNumWithTwoDecimal(info.getKaFee()))
                    .setText(R.id.tv_name_right, info.getOrderQuantity());
        });
        list.setAdapter(adapter);
        // Pull-to-refresh goes back to page 1, and that response replaces the adapter contents.
        list.setRefreshListener(() -> {
            mPage = 1;
            // 查询接口查询第一页
            findReturnOrderList(searchKunag, searchKunwe);
        });
        // Load-more asks for the next page unless a later page has already come back empty; each
        // request asks for 15 rows, the same number passed here.
        list.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            if (!isLoadCompleted) {
                mPage++;
                findReturnOrderList(searchKunag, searchKunwe);
            } else {
                list.hideMoreProgress();
            }
        }, 15);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Receives the clicks forwarded by the view injector: the two party fields open their
     * selection lists, each date field opens the picker for itself, and search restarts at page 1
     * with the current filters. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_sold:
                findKunagList();
                break;
            case R.id.et_delivery:
                findKunweList();
                break;
            case R.id.edit_start:
                showDateDialog("开始日期", editStart);
                break;
            case R.id.edit_end:
                showDateDialog("结束日期", editEnd);
                break;
            case R.id.btn_search:
                mPage = 1;
                findReturnOrderList(searchKunag, searchKunwe);
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same name, and every caller passes those fields.
     * Blank date fields are sent as null rather than as empty strings.
     */
    private void findReturnOrderList(String searchKunag, String searchKunwe) {
        showProgressView(getString(R.string.loading_data));
        Request
                .<GsonResponseBean<OutReturnOrderInfo>>builder().method("tsTkOrderReportController:findTerminalOrderList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("kunag", searchKunag)
                .addBody("kunwe", searchKunwe)
                .addBody("beginDate", TextUtils.isEmpty(editStart.getText().toString()) ? null : editStart.getText().toString())
                .addBody("endDate", TextUtils.isEmpty(editEnd.getText().toString()) ? null : editEnd.getText().toString())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<OutReturnOrderInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(res -> {
                    if (res.isEffective()) {
                        // The total is replaced by each effective response, whatever page was
                        // asked for, while the rows below accumulate.
                        tvTotal.setText(Utils.getNumWithTwoDecimal(res.businessObject.getTotalAmount()));
                        // Later pages are appended, and an empty one marks the end. For example,
                        // with 15 rows on pages 1 and 2 and none on page 3, isLoadCompleted
                        // becomes true and further scrolling sends nothing until a refresh or
                        // search gets a page-1 response.
                        if (mPage > 1) {
                            if (Lists.isEmpty(res.businessObject.getReturnOrder())) {
                                isLoadCompleted = true;
                                list.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                adapter.addData(res.businessObject.getReturnOrder());
                            }
                        } else {
                            // Page 1 always replaces the data, even with an empty list, so rows
                            // from the earlier filters do not remain; a toast says nothing was
                            // found.
                            isLoadCompleted = false;
                            // 下拉刷新
                            if (Lists.isEmpty(res.businessObject.getReturnOrder())) {
                                showToast(R.string.not_found_datas);
                            }
                            adapter.setNewData(res.businessObject.getReturnOrder());
                        }
                    } else {
                        // On a non-effective response only the message is shown and the list is
                        // left unchanged; the completion callback dismisses the progress view.
                        showToast(res.getMsg());
                    }
                }, e -> {
                    // On failure the load-more increment is undone. For example, a failed page 3
                    // leaves mPage at 2, so the next load-more asks for page 3 again.
                    if (mPage > 1) {
                        mPage--;
                        list.hideMoreProgress();
                    }
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    private void findKunagList() {
        // With no cached dialog, fetches the list for this user and position; the response builds
        // and shows the dialog.
        if (dialogKunagList == null) {
            showProgressView(getString(R.string.loading_data));
            Request
                    .<GsonResponseBean<List<SenderInfo>>>builder().method("tsTkOrderReportController:findKunagList")
                    .addBody("userName", getUser_2().getUserName())
                    .addBody("posId", getUserInfoEntity().getPosId())
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(res -> {
                        if (res.isEffective()) {
                            showDialogKunagList(res.businessObject);
                        } else {
                            showToast(res.getMsg());
                        }
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> dissmissProgressView());
        } else {
            // The cached dialog is reused as is, so its entries never reflect later server changes
            // while the activity lives.
            if (!dialogKunagList.isShowing()) {
                dialogKunagList.show();
            }
        }
    }

    private void showDialogKunagList(List<SenderInfo> data) {
        // An empty list leaves dialogKunagList null and shows nothing beyond the dismissed
        // progress view.
        if (Lists.isEmpty(data)) return;
        final String[] itemString = new String[data.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // itemString follows the order of data, so the index `which` picked in the dialog
        // addresses both.
        for (int i = 0; i < data.size(); i++) {
            itemString[i] = data.get(i).getKunagName();
        }
        builder.setItems(itemString, (dialog, which) -> {
            dialog.dismiss();
            // The code goes into the filter and the display name into the field; the query is not
            // run again until search, refresh or load-more.
            searchKunag = data.get(which).getKunag();
            etSold.setText(itemString[which]);
        });
        dialogKunagList = builder.create();
        dialogKunagList.show();
    }

    /**
     * Mirrors findKunagList for the other list, feeding dialogKunweList and searchKunwe.
     */
    private void findKunweList() {
        if (dialogKunweList == null) {
            showProgressView(getString(R.string.loading_data));
            Request
                    .<GsonResponseBean<List<SenderInfo>>>builder().method("tsTkOrderReportController:findKunweList")
                    .addBody("userName", getUser_2().getUserName())
                    .addBody("posId", getUserInfoEntity().getPosId())
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(res -> {
                        if (res.isEffective()) {
                            showDialogKunweList(res.businessObject);
                        } else {
                            showToast(res.getMsg());
                        }
                    }, e -> {
                        dissmissProgressView();
                        showToast(e);
                    }, () -> dissmissProgressView());
        } else {
            if (!dialogKunweList.isShowing()) {
                dialogKunweList.show();
            }
        }
    }

    private void showDialogKunweList(List<SenderInfo> data) {
        // An empty list leaves dialogKunweList null, so the next tap requests the list again.
        if (Lists.isEmpty(data)) return;
        final String[] itemString = new String[data.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < data.size(); i++) {
            itemString[i] = data.get(i).getKunweName();
        }
        builder.setItems(itemString, (dialog, which) -> {
            dialog.dismiss();
            // The code becomes the kunwe filter and the name is shown in etDelivery; no search
            // starts here.
            searchKunwe = data.get(which).getKunwe();
            etDelivery.setText(itemString[which]);
        });
        dialogKunweList = builder.create();
        dialogKunweList.show();
    }

    protected void showDateDialog(String dialogTitle, EditText selectEdit) {
        DateSearchDialog dateSearchDialog = new DateSearchDialog(this, dialogTitle);
        Window dialogWindow = dateSearchDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is stretched to the screen width and anchored at the bottom with the
        // AnimBottom animation.
        lp.width = AppUtils.getScreenWidth(this);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dateSearchDialog.show();
        dateSearchDialog.setOnTimeSelectedListener((year1, month, day) -> {
            // The joined parts may lack leading zeros; parsing through TimeUtil.stringToDate and
            // formatting with yyyy-MM-dd pads them, so a month of 3 and a day of 5 are written as
            // 03 and 05.
            String simpleDate = year1 + "-" + month + "-" + day;
            Date date = TimeUtil.stringToDate(simpleDate);
            long time = date.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            selectEdit.setText(sdf.format(time));
            // The dialog is cancelled only after a date is written, so closing it any other way
            // leaves the field as it was.
            dateSearchDialog.cancel();
        });
    }
}
