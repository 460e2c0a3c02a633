/*
 * Shows one submitted process that arrives as a FlowEntity. A header is built at once from its
 * title, definition name and runtime status. A detail text is then fetched from the server by the
 * process instance id. A progress view stays up while the request runs and is dismissed on both
 * success and failure.
 */
package com.biz.sanquan.activity.flowtracing;

import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ApprovalDetailInfo;
import com.biz.sanquan.bean.FlowEntity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.google.gson.reflect.TypeToken;

/**
 * A process I submitted (extra KEY_INFO): its theme, kind and state, and its detail.
 */
public class FlowApprovalDetailsActivity extends BaseTitleActivity {

    public static final String KEY_INFO = "KEY_INFO";

    @Override
    protected void initView() {
        // The extra must be present, because every field shown below is read from it.
        FlowEntity entity = getIntent().getParcelableExtra(KEY_INFO);
        setToolbarTitle(R.string.approval_details);
        setContentView(R.layout.activity_flow_approval_details);
        ((TextView) findViewById(R.id.tv_head)).setText(getString(R.string.text_process_the_theme) + "：" + Utils.getText(entity.getProcessTitle())
                + "\n" + getString(R.string.text_process_the_name) + "：" + Utils.getText(entity.getProcessDefinitionName())
                + "\n" + getString(R.string.flow_status) + "：" + Utils.getText(entity.getRuntimeStatus()));
        TextView detail = (TextView) findViewById(R.id.tv_detail);
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder()
                .method("tsMobileWorkflowController:findProcessDetail")
                .addBody("processInstanceId", entity.getProcessInstanceId())
                .toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    dissmissProgressView();
                    // A reply the server marks as not effective shows its message. An effective
                    // reply with no business object leaves the detail empty.
                    if (!bean.isEffective()) {
                        showToast(bean.getMsg());
                    } else if (bean.businessObject != null) {
                        detail.setText(bean.businessObject.getProcessDetail());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    // Network and parsing errors reach the toast as the throwable itself.
                    showToast(throwable);
                });
    }
}
