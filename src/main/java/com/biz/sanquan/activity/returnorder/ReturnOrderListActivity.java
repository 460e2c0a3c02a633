/*
 * Shows a paged list of return orders from the server, filtered by a chosen kunwe entry, a date
 * range, an order status and an approval flag. initView binds the views, wires the listeners and
 * first requests the status list. That reply picks a default status and only then starts the first
 * load through initData, so the list stays empty until statuses arrive. initData sends the current
 * filters with mPage, replaces the rows for page 1 and appends them for later pages, and sets
 * isLoadCompleted to stop paging. Tapping a row opens the detail screen with request code 100, and
 * a successful result reloads page 1.
 */
package com.biz.sanquan.activity.returnorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.NewReturnOrder;
import com.biz.sanquan.bean.ReturnOrder;
import com.biz.sanquan.bean.ReturnOrderStatus;
import com.biz.sanquan.bean.SenderInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.viewholder.TextViewHolder;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 退货单列表
 */
public class ReturnOrderListActivity extends BaseTitleActivity {
    // views bound by ReturnOrderListActivity$$ViewInjector
    EditText etSearch;
    EditText etStart;
    EditText etEnd;
    EditText etStatus;
    AppCompatImageView ivSearch;
    SuperRecyclerView list;
    TextView tvNm;
    TextView tvIsApprove;

    /**
     * Holds the rows of every page loaded so far; page 1 replaces its list and later pages append
     * to it.
     */
    MyAdapter adapter;

    /**
     * One-based page number sent with each request; load-more increments it before asking, and a
     * failed later page decrements it again.
     */
    private int mPage = 1;
    /**
     * Becomes true once a page after the first comes back empty; the load-more listener then only
     * hides its progress instead of requesting.
     */
    private boolean isLoadCompleted;

    /**
     * Stays null until a kunwe entry is picked from the dialog; while null, a null kunwe is sent.
     */
    private SenderInfo senderInfo;
    /**
     * Status used as the orderStatus filter, first set to the default chosen in
     * requestOrderStatus.
     */
    private ReturnOrderStatus orderStatus;
    /**
     * Built once after the first successful fetch and reused on later taps.
     */
    private AlertDialog dialogSenderList;
    private AlertDialog dialogStatusList;
    private List<ReturnOrderStatus> orderStatusList;
    /**
     * Sent as hasApproveLeader; "0" matches the "否" choice offered in showDialogApproveist.
     */
    private String isApprove = "0";
    private AlertDialog dialogSApproveList;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.text_return_order));
        // The content view must be set before ButterKnife.inject, because inject looks up the
        // bound ids in it.
        setContentView(R.layout.activity_return_order_list);
        ButterKnife.inject(this);

        etSearch.setHint(R.string.input_receiver_name);
        etStart.setHint(R.string.return_date);
        etEnd.setHint(R.string.return_date);
        etStatus.setHint(R.string.select_status);

        // The four fields are filled only through dialogs, which their click listeners open, not
        // through typing.
        Utils.setUnEditable(etSearch);
        Utils.setUnEditable(etStart);
        Utils.setUnEditable(etEnd);
        Utils.setUnEditable(etStatus);

        adapter = new MyAdapter();
        list.addDefaultItemDecoration(1);
        list.setAdapter(adapter);

        etStart.setOnClickListener(view -> showDateDialog("退单开始日期", etStart));

        etEnd.setOnClickListener(view -> showDateDialog("退单结束日期", etEnd));

        etSearch.setOnClickListener(view -> requestSenderList());

        etStatus.setOnClickListener(view -> showDialogStatusList(orderStatusList));

        // Searching resets to page 1 so the new results replace the old rows instead of being
        // appended.
        ivSearch.setOnClickListener(view -> {
            mPage = 1;
            initData();
        });

        list.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });

        list.setupMoreListener((itemsBefore, itemsAfter, maxLastVisiblePosition) -> {
            if (!isLoadCompleted) {// 如果不是最后一页
                mPage++;
                initData();
            } else {
                list.hideMoreProgress();
            }

        }, 15);  //自动加载的回调

        tvIsApprove.setOnClickListener(view -> showDialogApproveist());

        // No direct initData call here: the first list load starts only after this status request
        // succeeds and a status is chosen.
        requestOrderStatus();
    }

    /**
     * 选择日期
     *
     * @param title
     * @param text
     */
    protected void showDateDialog(String title, EditText text) {
        DateSearchDialog sexDialog = new DateSearchDialog(this, title);
        //dialog生成后设置宽度
        Window dialogWindow = sexDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        sexDialog.show();
        // The listener is attached after show. The picked parts are joined as "year-month-day",
        // parsed, and written back with the yyyy-MM-dd pattern, which pads month and day to two
        // digits.
        sexDialog.setOnTimeSelectedListener((year, month, day) -> {
            long time = TimeUtil.stringToDate(year + "-" + month + "-" + day).getTime();
            text.setText(new SimpleDateFormat("yyyy-MM-dd").format(time));
            sexDialog.cancel();
        });
    }

    /**
     * Builds a request from the current filter state. Empty date fields are sent as null, and rows
     * is fixed at 15 per page.
     */
    private void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<NewReturnOrder>>builder().method("tsTkReturnOrderController:findTsTkReturnOrderList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("orderStatus", orderStatus == null ? null : orderStatus.getOrderStatus())
                .addBody("kunwe", senderInfo == null ? null : senderInfo.getKunwe())
                .addBody("beginDate", TextUtils.isEmpty(etStart.getText().toString()) ? null :
                        etStart.getText().toString())
                .addBody("endDate", TextUtils.isEmpty(etEnd.getText().toString()) ? null :
                        etEnd.getText().toString())
                .addBody("hasApproveLeader", isApprove)
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<NewReturnOrder>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // The total count is updated on every successful page, including load-more
                        // pages.
                        tvNm.setText(bean.businessObject.getTotalNum());
                        // On a later page, an empty result marks the end of the data, while a
                        // non-empty one is appended and keeps paging open.
                        if (mPage > 1) {
                            if (Lists.isEmpty(bean.businessObject.getReturnOrder())) {
                                isLoadCompleted = true;
                                list.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                adapter.addList(bean.businessObject.getReturnOrder());
                            }
                        } else {
                            // On page 1 the list is replaced even when the result is empty, so old
                            // rows are cleared, and the end flag is reset for the new query.
                            isLoadCompleted = false;
                            if (Lists.isEmpty(bean.businessObject.getReturnOrder())) {
                                showToast(R.string.not_found_datas);
                            }
                            adapter.setList(bean.businessObject.getReturnOrder());
                        }
                    } else {
                        // Rolls back the increment made by load-more. For example, if page 3
                        // fails, mPage returns to 2, and the next scroll asks for 3 again.
                        if (mPage > 1) {
                            mPage--;
                            list.hideMoreProgress();
                        }
                        showToast(bean.getMsg());
                    }
                }, error -> {
                    // The progress view is dismissed both here and in the completion callback,
                    // since only one of the two runs for an error.
                    dissmissProgressView();
                    if (mPage > 1) {
                        mPage--;
                        list.hideMoreProgress();
                    }
                    showToast(error);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * The first tap fetches the kunwe list and builds the dialog. If that fetch fails or returns
     * an empty list, no dialog is cached and the next tap fetches again.
     */
    private void requestSenderList() {
        if (dialogSenderList == null) {
            showProgressView(getString(R.string.loading_data));
            Request.<GsonResponseBean<List<SenderInfo>>>builder().method("tsTkReturnOrderController:findTsKunweList")
                    .addBody("userName", getUser_2().getUserName())
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(bean -> {
                        if (bean.isEffective()) {
                            showDialogSenderList(bean.businessObject);
                        } else {
                            showToast(bean.getMsg());
                        }
                    }, error -> {
                        dissmissProgressView();
                        showToast(error);
                    }, () -> {
                        dissmissProgressView();
                    });
        } else {
            if (!dialogSenderList.isShowing()) {
                dialogSenderList.show();
            }
        }
    }

    /**
     * Fetches the statuses available for the user's posId, stores them for the status dialog and
     * the adapter, and triggers the first page load.
     */
    private void requestOrderStatus() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ReturnOrderStatus>>>builder().method("tsTkReturnOrderController:findTsTkOrderStatusList")
                .addBody("posId", getUserInfoEntity().getPosId())
                .toJsonType(new TypeToken<GsonResponseBean<List<ReturnOrderStatus>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        orderStatusList = bean.businessObject;
                        if (Lists.isNotEmpty(orderStatusList)) {
                            // The first status with defaultSearch equal to 1 wins; if none has it,
                            // the first entry is used.
                            for (ReturnOrderStatus status : orderStatusList) {
                                if (status.getDefaultSearch() == 1) {
                                    this.orderStatus = status;
                                    break;
                                }
                            }
                            if (orderStatus == null) {
                                orderStatus = orderStatusList.get(0);
                            }
                            etStatus.setText(orderStatus.getOrderStatusDesc());
                            initData();
                        } else {
                            showToast(R.string.not_found_status);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, error -> {
                    dissmissProgressView();
                    showToast(error);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * An empty list returns without building or caching a dialog.
     */
    private void showDialogSenderList(List<SenderInfo> list) {
        if (Lists.isEmpty(list)) {
            return;
        }
        String[] itemArray = new String[list.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < list.size(); i++) {
            itemArray[i] = list.get(i).getKunweName();
        }
        // which indexes both the name array and the source list, since they were filled in the
        // same order.
        builder.setItems(itemArray, (dialog, which) -> {
            dialog.dismiss();
            senderInfo = list.get(which);
            etSearch.setText(itemArray[which]);
        });
        dialogSenderList = builder.create();
        dialogSenderList.show();
    }

    /**
     * The dialog is built from the list given on the first call and reused afterwards; an empty
     * list only shows a toast.
     */
    private void showDialogStatusList(List<ReturnOrderStatus> list) {
        if (Lists.isEmpty(list)) {
            showToast(R.string.not_found_status);
            return;
        }
        if (dialogStatusList == null) {
            String[] itemArray = new String[list.size()];
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            for (int i = 0; i < list.size(); i++) {
                itemArray[i] = list.get(i).getOrderStatusDesc();
            }
            builder.setItems(itemArray, (dialog, which) -> {
                dialog.dismiss();
                orderStatus = list.get(which);
                etStatus.setText(itemArray[which]);
            });
            dialogStatusList = builder.create();
            dialogStatusList.show();
        } else {
            if (!dialogStatusList.isShowing()) {
                dialogStatusList.show();
            }
        }
    }

    /**
     * Offers two fixed choices: "否" with code "0" and "是" with code "1". The dialog is rebuilt on
     * every call.
     */
    private void showDialogApproveist() {
        List<SenderInfo> list = new ArrayList<>();
        SenderInfo senderInfo = new SenderInfo();
        senderInfo.setIsApprove("否");
        senderInfo.setApproveCode("0");
        SenderInfo senderInfo1 = new SenderInfo();
        senderInfo1.setIsApprove("是");
        senderInfo1.setApproveCode("1");
        list.add(senderInfo);
        list.add(senderInfo1);
        if (Lists.isEmpty(list)) {
            return;
        }
        String[] itemArray = new String[list.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < list.size(); i++) {
            itemArray[i] = list.get(i).getIsApprove();
        }
        builder.setItems(itemArray, (dialog, which) -> {
            dialog.dismiss();
            // Picking a choice only updates the stored code and its label; the list reloads on the
            // next search.
            isApprove = list.get(which).getApproveCode();
            tvIsApprove.setText(itemArray[which]);
        });
        dialogSApproveList = builder.create();
        dialogSApproveList.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code passed to ReturnOrderDetailActivity.start from the
        // adapter's row click.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            initData();
        }
    }

    /**
     * Binds ReturnOrder rows into TextViewHolder items and resolves each row's status code against
     * orderStatusList.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<ReturnOrder> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_return_order, parent, false);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final TextViewHolder viewHolder = (TextViewHolder) holder;
            final ReturnOrder mData = mList.get(position);
            Utils.setText(viewHolder.tv1, mData.getKaNumber());
            Utils.setText(viewHolder.tv2, mData.getKunweName());
            Utils.setText(viewHolder.tv3, mData.getKaFee());
            Utils.setText(viewHolder.tv4, mData.getKaDate());
            Utils.setText(viewHolder.tv6, mData.getApproveLeader());

            // The status text stays empty when orderStatusList is empty or no entry's code equals
            // the row's code.
            String statusDesc = "";
            // The tag is cleared first because holders are reused, so a recycled row must not keep
            // the editable value of an earlier row.
            viewHolder.itemView.setTag(null);
            if (Lists.isNotEmpty(orderStatusList)) {
                ReturnOrderStatus orderStatus = null;
                for (ReturnOrderStatus status : orderStatusList) {
                    if (TextUtils.equals(status.getOrderStatus(), mData.getOrderStatus())) {
                        orderStatus = status;
                        break;
                    }
                }
                if (orderStatus != null) {
                    statusDesc = orderStatus.getOrderStatusDesc();
                    viewHolder.itemView.setTag(orderStatus.getEditable());
                }
            }
            Utils.setText(viewHolder.tv5, statusDesc);

            viewHolder.itemView.setOnClickListener(view -> {
                Object object = view.getTag();
                // The tag holds the matched status's editable value. With no match it is null, and
                // 0 is passed to the detail screen.
                int editable = object != null ? (int) object : 0;
                ReturnOrderDetailActivity.start(ReturnOrderListActivity.this, mData, editable, 100);
            });
        }
    }
}
