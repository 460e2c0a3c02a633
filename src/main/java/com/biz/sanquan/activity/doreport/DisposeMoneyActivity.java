/*
 * Shows the return-order rows and their total amount for one order, in one of two modes picked by
 * an intent extra. initView reads the mode, the order and the date range from the intent, sets the
 * title and hides the column that does not apply, then sends one request to a server method chosen
 * by the mode. The response writes a two-decimal total into tvTotal and hands the rows to the
 * adapter. The same mode check runs again in the item binder, so the row columns match the header.
 */
package com.biz.sanquan.activity.doreport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.OutReturnOrderInfo;
import com.biz.sanquan.bean.ReturnOrderInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

/**
 * 处理金额
 */
public class DisposeMoneyActivity extends BaseTitleActivity {
    TextView tvTotal;
    SuperRecyclerView list;
    TextView tvReturnTime;
    TextView tvReturnReason;
    private int reportType;
    CommonAdapter<ReturnOrderInfo> adapter;
    private ReturnOrderInfo orderInfo;
    private String startTime = "";
    private String endTime = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dispose_money);
        ButterKnife.inject(this);

        // Mode 1 is the handled list and mode 2 the unhandled one. Any other value, including the
        // default 0, sets no title, hides nothing and sends no request.
        reportType = getIntent().getIntExtra("activity_key", 0);
        orderInfo = getIntent().getParcelableExtra("ORDER_INFO");
        startTime = getIntent().getStringExtra("START_TIME");
        endTime = getIntent().getStringExtra("END_TIME");

        if (reportType == 1) {
            setToolbarTitle("已处理金额");
            tvReturnTime.setVisibility(View.GONE);
            findIsDealedList("tsTkOrderReportController:findDealedReturnList");
        } else if (reportType == 2) {
            setToolbarTitle("未处理金额");
            tvReturnReason.setVisibility(View.GONE);
            findIsDealedList("tsTkOrderReportController:findUndealedReturnList");
        }
        // Both progress indicators start hidden. No page number is sent, so every row arrives in
        // one response.
        list.setRefreshing(false);
        list.setLoadingMore(false);
        list.addDefaultItemDecoration(1);
        adapter = new CommonAdapter<>(
                R.layout.layout_item_dispose,
                (holder, info) -> {
                    // Only one column is hidden per mode and none is shown again. Because the mode
                    // is fixed for the activity's life, recycled rows always need the same
                    // visibility.
                    if (reportType == 1) {
                        holder.getView(R.id.tv_return_time).setVisibility(View.GONE);
                    } else if (reportType == 2) {
                        holder.getView(R.id.tv_return_reason).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tv_product_name, info.getMaktx())
                            .setText(R.id.tv_return_num, info.getReturnNum())
                            .setText(R.id.tv_return_money, info.getReturnFee())
                            .setText(R.id.tv_return_reason, info.getReason())
                            .setText(R.id.tv_return_time, info.getKaDate());
                });
        list.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Posts the two codes from orderInfo, the current user name and position id, and the intent's
     * date range to the given server method. A progress view stays up until the call ends: the
     * error handler dismisses it directly, and the completion handler does so after a response.
     */
    private void findIsDealedList(String method) {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<OutReturnOrderInfo>>builder()
                .method(method)
                .addBody("kunwe", orderInfo.getKunwe())
                .addBody("kunag", orderInfo.getKunag())
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("beginDate", startTime)
                .addBody("endDate", endTime)
                .toJsonType(new TypeToken<GsonResponseBean<OutReturnOrderInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        tvTotal.setText(Utils.getNumWithTwoDecimal(bean.businessObject.getTotalAmount()));
                        // An empty row list only adds a not-found notice. The adapter is still
                        // handed that result through setNewData.
                        if (Lists.isEmpty(bean.businessObject.getReturnOrder())) {
                            showToast(R.string.not_found_datas);
                        }
                        adapter.setNewData(bean.businessObject.getReturnOrder());
                    } else {
                        // A non-effective response shows the server message and leaves both the
                        // total and the list unchanged.
                        showToast(bean.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> dissmissProgressView());
    }
}
