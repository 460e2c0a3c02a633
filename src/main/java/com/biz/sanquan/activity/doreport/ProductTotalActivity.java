/*
 * Lists ordered quantity and amount per product for the current user and position, over a date
 * range with an optional product-name filter, fifteen rows per page. initView fills the header
 * labels and default dates (first day of this month to today), sends the first request and sets up
 * the adapter, refresh and load-more listeners. initData is the single request path: refresh and
 * search reset mPage to 1 and replace the rows, load-more raises mPage and appends, and
 * isLoadCompleted stops paging once a later page comes back empty. The date fields are filled only
 * through a bottom-anchored date dialog.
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
 * 商品累计订货
 */
public class ProductTotalActivity extends BaseTitleActivity {

    EditText etProductName;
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
     * Set when a later page returns no rows, after which load-more only hides its spinner. A later
     * page with rows, or any first-page response, resets it to false.
     */
    private boolean isLoadCompleted;
    /**
     * One-based page number sent as page. It must stay in step with the rows the adapter holds, so
     * a failed page load steps it back.
     */
    private int mPage = 1;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.txt_total_product));
        setContentView(R.layout.activity_product_total);
        ButterKnife.inject(this);
        tvNameLeft.setText("产品名称");
        tvNameCenter.setText("累积订货数量");
        tvNameRight.setText("累计订货金额");

        editStart.setHint(R.string.start_date);
        editEnd.setHint(R.string.end_date);
        editStart.setText(TimeUtil.getFirstdayofThisMonth());
        editEnd.setText(TimeUtil.getYMD());
        // The date fields take no keyboard input; their text changes only through showDateDialog.
        Utils.setUnEditable(editStart);
        Utils.setUnEditable(editEnd);
        initData();

        list.addDefaultItemDecoration(1);
        adapter = new CommonAdapter<>(
                R.layout.item_total_order,
                (holder, info) -> {
                    holder.setText(R.id.tv_name_left, info.getMaktx())
                            .setText(R.id.tv_name_center, info.getOrderQuantity())
                            .setText(R.id.tv_name_right, Utils.getNumWithTwoDecimal(info.getKaFee()));
                });
        list.setAdapter(adapter);

        // Pull-to-refresh restarts from page 1. The first-page branch of the response then
        // replaces all rows and clears isLoadCompleted.
        list.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });
        // The 15 passed here is the same number sent as rows in the request. Once a page has come
        // back empty, later triggers only hide the spinner instead of asking for another page.
        list.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            if (!isLoadCompleted) {
                mPage++;
                initData();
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
     * Search resets to page 1 so new filter text or dates replace the list rather than append to
     * it. Each date field opens a picker that writes only into the field that was tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                mPage = 1;
                initData();
                break;
            case R.id.edit_end:
                showDateDialog("结束日期", editEnd);
                break;
            case R.id.edit_start:
                showDateDialog("开始日期", editStart);
                break;
        }
    }

    /**
     * Reads the three filter fields at call time and sends each empty one as null rather than as
     * an empty string, together with mPage and a fixed page size of 15.
     */
    private void initData() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<OutReturnOrderInfo>>builder()
                .method("tsTkOrderReportController:findProductOrderList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("maktx", TextUtils.isEmpty(etProductName.getText().toString()) ? null : etProductName.getText().toString())
                .addBody("beginDate", TextUtils.isEmpty(editStart.getText().toString()) ? null : editStart.getText().toString())
                .addBody("endDate", TextUtils.isEmpty(editEnd.getText().toString()) ? null : editEnd.getText().toString())
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<OutReturnOrderInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // Every effective response, first page or later, overwrites tvTotal with that
                    // response's total at two decimals.
                    if (bean.isEffective()) {
                        tvTotal.setText(Utils.getNumWithTwoDecimal(bean.businessObject.getTotalAmount()));
                        // Later pages append their rows. An empty later page marks the end and
                        // hides the load-more spinner instead of adding anything.
                        if (mPage > 1) {
                            if (Lists.isEmpty(bean.businessObject.getReturnOrder())) {
                                isLoadCompleted = true;
                                list.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                adapter.addData(bean.businessObject.getReturnOrder());
                            }
                        } else {
                            // A first page always reopens paging and replaces the list, even when
                            // empty. In that case a not-found notice is shown as well.
                            isLoadCompleted = false;
                            if (Lists.isEmpty(bean.businessObject.getReturnOrder())) {
                                showToast(R.string.not_found_datas);
                            }
                            adapter.setNewData(bean.businessObject.getReturnOrder());
                        }
                    } else {
                        // A non-effective response shows the server message and changes neither
                        // the total nor the list.
                        showToast(bean.getMsg());
                    }
                }, throwable -> {
                    // Undoes the load-more increment so the same page is asked for again next
                    // time; for example, a failed page 3 leaves mPage at 2. Page 1 is never
                    // stepped below 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }

    /**
     * Built once from the first non-empty leader list and then reused; later findProductList calls
     * only show it again if it is hidden.
     */
    private AlertDialog dialogProductList;

    /**
     * Requests the leader list only while no dialog exists. Once a dialog has been built, calls
     * re-show the cached one without a new request, and a call while it is showing does nothing.
     */
    private void findProductList() {
        if (dialogProductList == null) {
            showProgressView(getString(R.string.loading_data));
            Request.<GsonResponseBean<List<SenderInfo>>>builder()
                    .method("tsTkOrderReportController:findLeaderList")
                    .addBody("userName", getUser_2().getUserName())
                    .addBody("posId", getUserInfoEntity().getPosId())
                    .toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
                    }.getType())
                    .priorityType(PriorityType.immediate)
                    .requestPI(getActivity())
                    .subscribe(bean -> {
                        if (bean.isEffective()) {
                            showDialogLeaderList(bean.businessObject);
                        } else {
                            showToast(bean.getMsg());
                        }
                    }, throwable -> {
                        dissmissProgressView();
                        showToast(throwable);
                    }, () -> dissmissProgressView());
        } else if (!dialogProductList.isShowing()) {
            dialogProductList.show();
        }
    }

    private void showDialogLeaderList(List<SenderInfo> list) {
        // When Lists.isEmpty reports the list empty, no dialog is built and dialogProductList
        // stays null, so the next findProductList call requests again.
        if (Lists.isEmpty(list)) {
            return;
        }
        // One label per entry, taken from getLeader in list order, so dialog index i matches list
        // position i.
        String[] listStr = new String[list.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        for (int i = 0; i < list.size(); i++) {
            listStr[i] = list.get(i).getLeader();
        }
        // Choosing an entry only closes the dialog; the selected index is not used.
        builder.setItems(listStr, (dialog, which) -> {
            dialog.dismiss();
        });
        dialogProductList = builder.create();
        dialogProductList.show();
    }

    /**
     * Opens a date dialog as wide as the screen, as measured by AppUtils, anchored to the bottom
     * edge and using the AnimBottom window animation.
     */
    protected void showDateDialog(String title, EditText respectiveField) {
        final DateSearchDialog sd = new DateSearchDialog(this, title);
        Window dialogWindow = sd.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = AppUtils.getScreenWidth(this);
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        sd.show();
        // Joins the picked year, month and day with dashes, parses them through TimeUtil, and
        // writes the result into the given field as a four-digit year with two-digit month and
        // day. The dialog is then cancelled.
        sd.setOnTimeSelectedListener((year, month, day) -> {
            Date d = TimeUtil.stringToDate(year + "-" + month + "-" + day);
            respectiveField.setText(new SimpleDateFormat("yyyy-MM-dd").format(d.getTime()));
            sd.cancel();
        });
    }
}
