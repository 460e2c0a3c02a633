/*
 * Lists activity records for approval under the current position, filtered by activity name, cost
 * account name, customer name and an approval status picked from a dialog. initView binds the
 * views, wires the filter submit button, pull-to-refresh and load-more to initData, and makes the
 * first call. initData posts the filters with page number mPage and either replaces or appends the
 * adapter's data. mPage and isLoadCompleted are shared by all three triggers. Tapping a row opens
 * either the terminal list or the detail list for that record.
 */
package com.biz.sanquan.activity.actionCheck;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

public class ActionCheckActivity extends BaseTitleActivity{
    MaterialEditText mEtActionName;
    MaterialEditText mEtActionType;
    MaterialEditText mEtCustomerName;
    TextView mTvCheckStatus;
    SuperRecyclerView mRecyclerView;
    Button mBtnSubmit;

    /**
     * Index of the chosen entry in array_action_check_status, or -1 while no status is chosen, in
     * which case initData sends an empty checkStatus.
     */
    private int checkedStatus = -1;//审批状态
    private CommonAdapter<ActionCheckInfo> mAdapter;
    /**
     * One-based page requested by initData. A search or refresh resets it to 1 and load-more
     * increments it.
     */
    private int mPage = 1;
    /**
     * Set once a later page comes back empty, so further load-more scrolls only hide the spinner.
     * Any successful page-1 load or non-empty later page clears it.
     */
    private boolean isLoadCompleted;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.action_check);
        setContentView(R.layout.action_check_activity);
        // Injection must follow setContentView, since the views it looks up come from that layout.
        ButterKnife.inject(this);

        mTvCheckStatus.setOnClickListener(v -> showFlowStatusDialog());
        mBtnSubmit.setOnClickListener(v -> {
            mPage = 1;
            initData();
        });

        mAdapter = new CommonAdapter<>(R.layout.item_line5, (holder, actionCheckInfo) -> {
            holder.setText(R.id.text_line_1_left, R.string.action_name);
            holder.setText(R.id.text_line_2_left, R.string.action_type);
            holder.setText(R.id.text_line_3_left, R.string.action_time);
            holder.setText(R.id.text_line_4_left, R.string.customer_owner);
            holder.setText(R.id.text_line_5_left, R.string.check_status);
            holder.setVisible(R.id.text_line_3_right2, false);
            holder.setText(R.id.text_line_1_right,actionCheckInfo.getActName());
            holder.setText(R.id.text_line_2_right,actionCheckInfo.getCostAccountName());
            holder.setText(R.id.text_line_3_right,getString(R.string.action_start_end_time,
                    actionCheckInfo.getBeginDate() , actionCheckInfo.getEndDate()));
            holder.setText(R.id.text_line_4_right,actionCheckInfo.getCustomerName());
            holder.setText(R.id.text_line_5_right,actionCheckInfo.getCheckStatusDesc());
            holder.setTextColor(R.id.text_line_5_left,getResources().getColor(R.color.red_light));
            holder.setTextColor(R.id.text_line_5_right,getResources().getColor(R.color.red_light));
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActionCheckInfo info = mAdapter.getData().get(position);
            // Records whose isToTerminal equals 1 open the terminal list, and any other value,
            // including null, opens the detail list. Both screens receive the record under
            // KEY_INFO.
            if(TextUtils.equals(info.getIsToTerminal(),"1")){//去终端
                Intent intent = new Intent(this,ActionStoreListActivity.class);
                intent.putExtra("KEY_INFO",info);
                startActivity(intent);
            }else{//去明细
                Intent intent = new Intent(this,ActionListActivity.class);
                intent.putExtra("KEY_INFO",info);
                startActivity(intent);
            }
        });

        mRecyclerView.setRefreshListener(()->{
            mPage = 1;
            initData();
        });
        // The same 15 is sent as the rows per page in initData.
        mRecyclerView.setupMoreListener((i, i1, i2) -> {
            if(!isLoadCompleted){
                mPage ++;
                initData();
            }else{
                mRecyclerView.hideMoreProgress();
            }
        },15);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addDefaultItemDecoration(1);

        initData();
    }

    private void initData(){
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionMarketController:findTsActCollecList")
                .addBody("positionId",Global.getCurrentPosId())
                .addBody("actName", mEtActionName.getText()+"")
                .addBody("costAccountName", mEtActionType.getText()+"")
                .addBody("customerName", mEtCustomerName.getText()+"")
                .addBody("checkStatus",checkedStatus != -1 ? checkedStatus : "")
                .addBody("rows",15)
                .addBody("page",mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>(){}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(
                        result -> {
                            // An empty page above 1 marks the end of the list. A page-1 load
                            // replaces all rows and shows a not-found toast when empty, so a new
                            // search never mixes with old rows.
                            if (result.isEffective()) {
                                if (mPage > 1) {
                                    if (Lists.isEmpty(result.businessObject)) {//没有更多数据
                                        isLoadCompleted = true;
                                        mRecyclerView.hideMoreProgress();
                                    } else {
                                        isLoadCompleted = false;
                                        mAdapter.addData(result.businessObject);
                                    }
                                } else {//下拉刷新
                                    isLoadCompleted = false;
                                    if (Lists.isEmpty(result.businessObject)) {
                                        showToast(R.string.not_found_datas);
                                    }
                                    mAdapter.setNewData(result.businessObject);
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        },
                        e -> {
                            dissmissProgressView();
                            // A failed later page rolls mPage back so scrolling again re-requests
                            // it: if page 3 fails, mPage returns to 2 and the next load-more asks
                            // for 3 again.
                            if (mPage > 1) {
                                mPage--;
                                mRecyclerView.hideMoreProgress();
                            }
                            showToast(e);
                        },
                        ()-> dissmissProgressView()
                );
    }

    //显示审批流选择框
    private void showFlowStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] stringArr = getResources().getStringArray(R.array.array_action_check_status);
        // which is the position of the tapped entry, and that position is what initData sends as
        // checkStatus. Picking a status only sets the filter; the list reloads when submit is
        // pressed.
        builder.setItems(stringArr, (dialog, which) -> {
            mTvCheckStatus.setText(stringArr[which]);
            checkedStatus = which;
        });
        builder.show();
    }
}
