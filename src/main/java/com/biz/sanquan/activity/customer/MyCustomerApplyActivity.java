/*
 * Lists the store applications submitted under the user's position, filtered by a name keyword and
 * a date range. initView binds the views and installs the adapter. It wires the keyword search,
 * pull-to-refresh and the two date pickers, then loads once. Every load reads the beginDate and
 * endDate fields, so picked dates stay in effect for later searches and refreshes until they are
 * changed. The adapter reserves row 0 for a header and shifts data rows down by one. Tapping a row
 * opens the store details for that entry.
 */
package com.biz.sanquan.activity.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.CustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.TimeDialogUtil;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyCustomerApplyActivity extends BaseTitleActivity {

    SuperRecyclerView mRecyclerView;
EditText mEditSearch;
ImageView mBtnSearch;
TextView tv_start_time;
TextView tv_end_time;
ImageView btn_time_search;

private CustomerApplyAdapter mAdapter;
/**
 * Holds the last list returned. It starts empty and is replaced, not merged, on each successful
 * load.
 */
List<CustomerListInfo> mInfos = Lists.newArrayList();
private String beginDate;
private String endDate;

@Override protected void initView() {
        setToolbarTitle(getString(R.string.store_apply));
        setContentView(R.layout.activity_list_search_with_date);
        ButterKnife.inject(this);
        mEditSearch.setHint(getString(R.string.hint_key));
        mRecyclerView.addDefaultItemDecoration(1);
        mAdapter = new CustomerApplyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        addViewClick(mBtnSearch, view -> {
        if (!TextUtils.isEmpty(mEditSearch.getText())) {
        initData(mEditSearch.getText().toString());
        } else {
        initData(null);
        }
        });
        // A refresh reloads without the keyword but keeps any chosen dates.
        mRecyclerView.setRefreshListener(() -> {
        initData(null);
        });
        initData(null);
        tv_start_time.setOnClickListener(view -> {
        TimeDialogUtil.showDialog(getActivity(), "请选择时间", (year, month, day) -> {
        // Month and day are padded to two digits: month 3 and day 12 give year-03-12, while month
        // 11 and day 5 give year-11-05.
        beginDate = year+"-"+(month>9?month+"":"0"+month)+"-"+(day>9?day+"":"0"+day);
        tv_start_time.setText(beginDate);
        });
        });
        tv_end_time.setOnClickListener(view -> {
        TimeDialogUtil.showDialog(getActivity(), "请选择时间", (year, month, day) -> {
        endDate = year+"-"+(month>9?month+"":"0"+month)+"-"+(day>9?day+"":"0"+day);
        tv_end_time.setText(endDate);
        });
        });
        // Runs the same search as the keyword button, so the current keyword and dates are applied
        // together.
        btn_time_search.setOnClickListener(view -> {
        if (!TextUtils.isEmpty(mEditSearch.getText())) {
        initData(mEditSearch.getText().toString());
        } else {
        initData(null);
        }
        });
        }

        private void initData(String name){
        showProgressView(getString(R.string.loading_data));
        // The keyword and both dates are passed as they stand, which is null when not set. The
        // request is scoped by the user's position id.
        Request.<GsonResponseBean<List<CustomerListInfo>>>builder().method("tmTerminalForSciController:findMyApplyTerm")
        .actionType(ActionType.myCustomers)
        .addBody("terminalName",name)
        .addBody("posId",getUserInfoEntity().getPosId())
        .addBody("beginDate",beginDate)
        .addBody("endDate",endDate)
        .toJsonType(new TypeToken<GsonResponseBean<List<CustomerListInfo>>>() {}.getType())
        .priorityType(PriorityType.immediate)
        .requestPI(getActivity())
        .subscribe(response -> {
        if (response.isEffective()) {
        if (null != response.businessObject) {
        mInfos = response.businessObject;
        mAdapter.setList(mInfos);
        }
        }else{
        showToast(response.getMsg());
        }
        }, throwable -> {
        dissmissProgressView();
        showToast(throwable);
        }, () -> {
        dissmissProgressView();
        });
        }


private class CustomerApplyAdapter extends BaseRecyclerViewAdapter<CustomerListInfo> {

@Override public int getItemViewType(int position) {
        // Position 0 always gets the header view type; other positions use the base type.
        return position == 0 ? 1 : super.getItemViewType(position);
        }

@Override public int getItemCount() {
        // One extra row is counted for the header: three applications give a count of four.
        return super.getItemCount() + 1;
        }

@Override public int getListPosition(int position) {
        // Shifts the base mapping down by one to skip the header. Where the base maps a position
        // to itself, adapter position 1 reads the first application.
        return super.getListPosition(position) - 1;
        }

@Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
        return new BaseViewHolder(inflater(R.layout.item_header_5, parent));
        } else {
        return new BaseViewHolder(inflater(R.layout.item_5, parent));
        }
        }

@Override public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header row has no data to bind.
        if (getItemViewType(position) == 1) {
        return;
        }
        CustomerListInfo info = getItem(getListPosition(position));
        holder.setTextView(R.id.text1, Utils.getText(info.getTerminalName()));
        holder.setTextView(R.id.text2, Utils.getText(info.getExtChar9()));
        holder.setTextView(R.id.text3, Utils.getText(info.getCustomerName()));
        holder.setTextView(R.id.text4, Utils.getText(info.getPendingTrialPerson()));
        holder.setTextView(R.id.text5, Utils.getText(info.getStatus()));
        // The bound entry is kept as the view's tag, so the click handler opens details for the
        // tapped row and sends that entry in the intent under the StoreDetails key.
        holder.itemView.setTag(info);
        holder.itemView.setOnClickListener(v -> {
        CustomerListInfo info1 = (CustomerListInfo) v.getTag();
        Intent intent = new Intent(MyCustomerApplyActivity.this,MyStoreDetailsActivity.class);
        intent.putExtra("StoreDetails",info1);
        startActivity(intent);
        });
        }
        }
        }
