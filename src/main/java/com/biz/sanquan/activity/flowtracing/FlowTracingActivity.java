/*
 * Searches the submitted workflow processes of the current position and lists them, with filters
 * for process name, title and run status. initView wires the widgets and the adapter, then runs
 * initData; the submit button calls initData again to query with the current filter values.
 * Tapping the status field runs showFlowStatusDialog, which fetches the status list and fills the
 * parallel codeList and nameList. The picked code is kept in selectStatusCode and sent by the next
 * initData. Tapping a result opens FlowApprovalDetailsActivity with that FlowEntity.
 */
package com.biz.sanquan.activity.flowtracing;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.FlowEntity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlowTracingActivity extends BaseTitleActivity {
    @InjectView(R.id.name)
    MaterialEditText name;

    @InjectView(R.id.title)
    MaterialEditText title;

    @InjectView(R.id.tv_flow_status)
    TextView mTvFLowStatus;

    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;

    @InjectView(R.id.submit)
    Button mBtnSubmit;

    private CommonAdapter<FlowEntity> mAdapter;

    //流程状态
    private ArrayList<String> codeList = Lists.newArrayList();
    /**
     * codeList and nameList are parallel: index i in both comes from the same status entry, so a
     * dialog position picks a matching code and label.
     */
    private ArrayList<String> nameList = Lists.newArrayList();

    /**
     * Null until a status is picked in the dialog, and initData passes it as runtimeStatus either
     * way. A picked value stays set for every later search.
     */
    private String selectStatusCode;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.flowtracing));
        setContentView(R.layout.flowtracing_activity);
        // Must come after setContentView, because injection looks the widgets up in the layout
        // that was just set.
        ButterKnife.inject(this);

        mTvFLowStatus.setOnClickListener(view -> {
            showFlowStatusDialog();
        });

        mBtnSubmit.setOnClickListener(view -> {
            initData();
        });

        // Each row holds four label/value pairs: the left texts are fixed labels, and the right
        // texts are the entity's title, definition name, instance id and run status.
        mAdapter = new CommonAdapter<FlowEntity>(R.layout.item_line4, (holder, entity) -> {
            holder.setText(R.id.text_line_1_left, getString(R.string.text_process_the_theme));
            holder.setText(R.id.text_line_2_left, getString(R.string.text_process_the_name));
            holder.setText(R.id.text_line_3_left, getString(R.string.text_process_the_number));
            holder.setText(R.id.text_line_4_left, getString(R.string.flow_status));
            holder.setText(R.id.text_line_1_right, entity.getProcessTitle());
            holder.setText(R.id.text_line_2_right, entity.getProcessDefinitionName());
            holder.setText(R.id.text_line_3_right, entity.getProcessInstanceId());
            holder.setText(R.id.text_line_4_right, entity.getRuntimeStatus());
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which setNewData replaces on each
            // successful search.
            FlowEntity entity = mAdapter.getData().get(position);
            Intent intent = new Intent(this, FlowApprovalDetailsActivity.class);
            // The receiving activity has to read the entity under this same "KEY_INFO" string.
            intent.putExtra("KEY_INFO", entity);
            startActivity(intent);
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecorationShowLastDivider();
        initData();
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        // An empty name or title field is sent as "" rather than left out. The progress view is
        // hidden only in the error and completion callbacks, not when a result arrives.
        Request.<GsonResponseBean<List<FlowEntity>>>builder()
                .method("tsMobileWorkflowController:findMySubmitTask")
                .addBody("positionId", Global.getCurrentPosId())
                .addBody("processDefinitionName", TextUtils.isEmpty(name.getText()) ? "" : name.getText().toString())
                .addBody("processTitle", !TextUtils.isEmpty(title.getText()) ? title.getText().toString() : "")
                .addBody("runtimeStatus",selectStatusCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<FlowEntity>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A successful response with a null list leaves the previous results on
                        // screen.
                        if (bean.businessObject != null) {
                            mAdapter.setNewData(bean.businessObject);
                        }
                    } else {
                        // On a failed response the server message is shown and the list keeps its
                        // old rows.
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    //得到流程状态
    private void showFlowStatusDialog() {
        // The status list is fetched again on every tap, and the dialog opens only after a
        // successful response.
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<List<Map<String, String>>>>builder()
                .method("tsMobileWorkflowController:getRuntimeStatusList")
                .actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<Map<String, String>>>>() {}.getType())
                .requestPI(this)
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        List<Map<String, String>> businessObject = bean.businessObject;
                        String itemList[] = new String[businessObject.size()];
                        // Both lists are cleared before refilling, so their indexes refer only to
                        // this response. For example, with three entries, tapping the third row
                        // gives which = 2, so the field shows nameList.get(2) and selectStatusCode
                        // becomes codeList.get(2).
                        codeList.clear();
                        nameList.clear();
                        int i = 0;
                        for (Map<String, String> m : businessObject) {
                            codeList.add(m.get("code"));
                            nameList.add(m.get("description"));
                            itemList[i++] = m.get("description");
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        // The dialog rows are the descriptions in response order, which is the
                        // same order as both lists.
                        builder.setItems(itemList, (dialog, which) -> {
                            mTvFLowStatus.setText(nameList.get(which));
                            selectStatusCode = codeList.get(which);
                        });
                        builder.create().show();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }


}
