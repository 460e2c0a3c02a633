/*
 * Shows a paged, filterable list of orders and opens a detail screen for a tapped row. initView
 * binds the views, sets the delivery date from TimeUtil.getMoreOneDay and builds the adapter and
 * list listeners. initData posts the filter fields and mPage to the order-list method; the
 * response fills the totals and status label, replaces the rows on page 1 and appends them on
 * later pages. Search, pull-to-refresh and a RESULT_OK return from the detail screen reset mPage
 * to 1, load-more advances it, and a failed request rolls it back. The status and create-type
 * pickers are fetched once, kept as dialogs, and store the chosen code for the next query.
 */
package com.biz.sanquan.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.biz.sanquan.bean.OrderGoodsInfo;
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
import java.util.List;

public class OrderGoodsActivity extends BaseTitleActivity {
    EditText etSold;
    EditText editStart;
    EditText etDelivery;
    TextView tvCheckStatus;
    TextView tvType;
    TextView tvTotal;
    TextView tvDetailNum;
    AppCompatImageView btnSearch;
    SuperRecyclerView list;
    private CommonAdapter<OrderGoodsInfo.ReturnOrderBean> adapter;
    /**
     * Create-type code sent as createType on every list query; it is set only by picking an entry
     * in the create-type dialog.
     */
    private String searchType = "";
    private AlertDialog dialogOrderStatus;
    /**
     * Status code sent as orderStatus; both the status picker and each successful list response
     * overwrite it.
     */
    private String searchStatue = "";
    /**
     * One-based page number sent with each list request; initData reads it, so it must be set
     * before initData is called.
     */
    private int mPage = 1;
    private AlertDialog dialogCreateType;
    /**
     * Set when a page after the first comes back empty, so further scrolling to the end sends no
     * more requests until a page-1 load clears it.
     */
    private boolean isLoadCompleted;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.order_goods));
        setContentView(R.layout.activity_order_goods);
        ButterKnife.inject(this);
        // The date field cannot be typed into; it only changes through the date dialog opened from
        // onViewClicked.
        Utils.setUnEditable(editStart);
        editStart.setText(TimeUtil.getMoreOneDay());
        initData();
        list.addDefaultItemDecoration(1);
        adapter = new CommonAdapter<>(R.layout.item_order_goods, (helper, item) -> {
            helper.setText(R.id.tv_kaNumber, item.getKaNumber())
                    .setText(R.id.tv_kunagName, item.getKunagName())
                    .setText(R.id.tv_kunweName, item.getKunweName())
                    .setText(R.id.tv_kaFee, item.getKaFee())
                    .setText(R.id.tv_kaDate, item.getKaDate())
                    .setText(R.id.tv_deliveryDate, item.getDeliveryDate())
                    .setText(R.id.tv_createTypeStr, item.getCreateTypeStr());
            // Only "0" and "1" write a status label; any other isEdit value writes the status text
            // without a label.
            if ("0".equals(item.getIsEdit())) {
                helper.setText(R.id.tv_orderStatusStr, item.getOrderStatusStr()+"(不可修改)");
            } else if ("1".equals(item.getIsEdit())) {
                helper.setText(R.id.tv_orderStatusStr, item.getOrderStatusStr()+"(可修改)");
            } else {
                helper.setText(R.id.tv_orderStatusStr, item.getOrderStatusStr());
            }
        });
        list.setAdapter(adapter);
        // Pull-to-refresh goes back to page 1, which replaces the adapter's rows instead of
        // appending.
        list.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        // Once isLoadCompleted is set, reaching the end only hides the spinner; 15 matches the
        // rows value initData requests per page.
        list.setupMoreListener((i, i1, i2) -> {
            if (!isLoadCompleted) {
                mPage += 1;
                initData();
            } else {
                list.hideMoreProgress();
            }
        }, 15);
        // Request code 2 is the value onActivityResult checks before reloading the list from page
        // 1.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderGoodsInfo.ReturnOrderBean info = (OrderGoodsInfo.ReturnOrderBean) adapter1.getData().get(position);
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("KEY_DATA_INFO", info);
            startActivityForResult(intent, 2);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                mPage = 1;
                initData();
                break;
            case R.id.edit_start:
                showDateDialog("出库日期", editStart);
                break;
            case R.id.tv_check_status:
                findOrderStatus();
                break;
            case R.id.tv_type:
                findCreateType();
                break;
        }

    }

    /**
     * Each call reads the current text of the sold-to, delivery and date fields, so typed filters
     * take effect only on the next search, refresh or page load.
     */
    private void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.
                <GsonResponseBean<OrderGoodsInfo>>builder()
                .method("tsPiOrderAdjustController:findTkAdjustOrderList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("kunagName", etSold.getText().toString())
                .addBody("kunweName", etDelivery.getText().toString())
                .addBody("deliveryDate", TextUtils.isEmpty(editStart.getText().toString()) ? null : editStart.getText().toString())
                .addBody("createType", searchType)
                .addBody("orderStatus", searchStatue)
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<OrderGoodsInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity()).subscribe(
                response -> {
                    if (response.isEffective()) {
                        tvTotal.setText(response.businessObject.getTotalAmount());
                        tvDetailNum.setText(response.businessObject.getTotalQuantity());
                        // The server's status code and label replace the current filter, so the
                        // next query uses the status reported here even if another was picked
                        // before.
                        searchStatue = response.businessObject.getDictCode();
                        tvCheckStatus.setText(response.businessObject.getDictValue());
                        // Example: a load-more moves mPage to 3; an empty reply sets
                        // isLoadCompleted and leaves mPage at 3, while a non-empty reply appends
                        // its rows.
                        if (mPage > 1) {
                            if (Lists.isEmpty(response.businessObject.getReturnOrder())) {
                                isLoadCompleted = true;
                                list.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                adapter.addData(response.businessObject.getReturnOrder());
                            }
                        } else {
                            // A first-page load re-enables paging and always replaces the rows, so
                            // an empty result clears the old list as well as showing the toast.
                            isLoadCompleted = false;
                            if (Lists.isEmpty(response.businessObject.getReturnOrder())) {
                                showToast(R.string.not_found_datas);
                            }
                            adapter.setNewData(response.businessObject.getReturnOrder());
                        }
                    } else {
                        showToast(response.getMsg());
                        // Rolls back the increment made by load-more, e.g. mPage 3 fails and
                        // returns to 2 so the next scroll asks for page 3 again; a failure on page
                        // 1 leaves mPage at 1.
                        if (mPage > 1) {
                            mPage -= 1;
                            list.hideMoreProgress();
                        }
                    }
                },
                throwable -> {
                    // The error path closes the progress view itself; the third callback closes it
                    // only when the request completes normally.
                    dissmissProgressView();
                    showToast(throwable);
                    if (mPage > 1) {
                        mPage -= 1;
                        list.hideMoreProgress();
                    }

                },
                this::dissmissProgressView
        );
    }

    /**
     * The first tap fetches the create-type list, with createType set to the ka_order_create_type
     * key, and builds the dialog; later taps reshow the cached dialog. If the list comes back
     * empty, no dialog is built and the next tap fetches again.
     */
    private void findCreateType() {
        if (dialogCreateType == null) {
            showProgressView(getString(R.string.loading_data));
            Request.
                    <GsonResponseBean<List<SenderInfo>>>builder()
                    .method("tsPiOrderAdjustController:findOrderStatus")
                    .addBody("userName", getUser_2().getUserName())
                    .addBody("posId", getUserInfoEntity().getPosId())
                    .addBody("createType", "ka_order_create_type")
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity()).subscribe(
                    response -> {
                        if (response.isEffective()) {
                            showDialogCreateType(response.businessObject);
                        } else {
                            showToast(response.getMsg());
                        }
                    },
                    throwable -> {
                        dissmissProgressView();
                        showToast(throwable);
                    },
                    this::dissmissProgressView
            );
        } else if (!dialogCreateType.isShowing()) {
            dialogCreateType.show();
        }
    }

    /**
     * Returns without any message when the list is empty, which leaves dialogCreateType null.
     */
    private void showDialogCreateType(List<SenderInfo> orderStatus) {
        if (Lists.isEmpty(orderStatus)) {
            return;
        }
        String[] data = new String[orderStatus.size()];
        AlertDialog.Builder dialogLogStatus = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < orderStatus.size(); i++) {
            data[i] = orderStatus.get(i).getDictValue();
        }
        // which indexes both data and orderStatus, since data was filled in the same order as the
        // list.
        dialogLogStatus.setItems(data, (dialog, which) -> {
            dialog.dismiss();
            searchType = orderStatus.get(which).getDictCode();
            tvType.setText(data[which]);
        });
        dialogCreateType = dialogLogStatus.create();
        dialogCreateType.show();
    }

    /**
     * Uses the same server method as findCreateType but with an empty createType, and caches its
     * own dialog in the same way.
     */
    private void findOrderStatus() {
        if (dialogOrderStatus == null) {
            showProgressView(getString(R.string.loading_data));
            Request.
                    <GsonResponseBean<List<SenderInfo>>>builder()
                    .method("tsPiOrderAdjustController:findOrderStatus")
                    .addBody("userName", getUser_2().getUserName())
                    .addBody("posId", getUserInfoEntity().getPosId())
                    .addBody("createType", "")
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity()).subscribe(
                    response -> {
                        if (response.isEffective()) {
                            showOrderStatus(response.businessObject);
                        } else {
                            showToast(response.getMsg());
                        }
                    },
                    throwable -> {
                        dissmissProgressView();
                        showToast(throwable);
                    },
                    this::dissmissProgressView
            );
        } else if (!dialogOrderStatus.isShowing()) {
            dialogOrderStatus.show();
        }

    }

    /**
     * An empty list shows a toast and builds no dialog, so dialogOrderStatus stays null and the
     * next tap requests the list again.
     */
    private void showOrderStatus(List<SenderInfo> orderStatus) {
        if (Lists.isEmpty(orderStatus)) {
            showToast(R.string.not_found_status);
            return;
        }
        String[] data = new String[orderStatus.size()];
        AlertDialog.Builder dialogLogStatus = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < orderStatus.size(); i++) {
            data[i] = orderStatus.get(i).getDictValue();
        }
        dialogLogStatus.setItems(data, (dialog, which) -> {
            dialog.dismiss();
            searchStatue = orderStatus.get(which).getDictCode();
            tvCheckStatus.setText(data[which]);
        });
        dialogOrderStatus = dialogLogStatus.create();
        dialogOrderStatus.show();
    }

    /**
     * The dialog is stretched to the full screen width and anchored at the bottom, with the bottom
     * slide animation style.
     */
    protected void showDateDialog(String title, EditText editText) {
        DateSearchDialog dialog = new DateSearchDialog(this, title);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(this);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        dialog.show();
        dialog.setOnTimeSelectedListener((year, month, day) -> {
            // The picked parts are joined as year-month-day text, parsed, then formatted with a
            // yyyy-MM-dd pattern, so a single-digit month such as 3 is written as 03 in the field.
            long selected = TimeUtil.stringToDate(year + "-" + month + "-" + day).getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = format.format(selected);
            editText.setText(date);
            dialog.cancel();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when the detail screen opened from a row click returns RESULT_OK, so
        // the list shows any changes made there.
        if (resultCode == RESULT_OK && requestCode == 2) {
            mPage = 1;
            initData();
        }
    }
}
