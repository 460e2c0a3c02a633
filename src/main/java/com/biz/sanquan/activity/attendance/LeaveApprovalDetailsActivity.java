/*
 * Shows one leave request passed in by the list screen and lets an approver approve or reject it
 * with an opinion. initView reads the request and a status flag from the intent, fills the text
 * views, and wires both buttons to approvalIsBySubmit. For already-reviewed requests it shows the
 * stored status and opinion read-only and hides the buttons. A successful submit posts a
 * LeavelApprovalEvent, which the list screen's onEventMainThread answers by reloading from page 1,
 * and then closes this screen.
 */
package com.biz.sanquan.activity.attendance;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.LeaveApprovalListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.LeavelApprovalEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

/**
 * 请假审批详情页
 */
public class LeaveApprovalDetailsActivity extends BaseTitleActivity {
    public static final String KEY = "key";
    public static final String TYPE = "type";
    TextView leave_people_text;

    TextView leave_date_text;

    TextView leave_type_text;

    TextView leave_tvTime;

    TextView leave_tvLeaveCause;

    EditText leave_reason_text;

    Button leave_btnReject;

    Button leave_btnOk;

    ScrollView mScrollView;

    LeaveApprovalListInfo mInfo;

    /**
     * Set from the list screen's tab: 0 means the request still awaits review, 1 means it has
     * already been reviewed.
     */
    private int approveStatus = 0; // 0 未审核  1 已审核

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);
        approveStatus = getIntent().getIntExtra(TYPE, 0);
        setToolbarTitle(getString(R.string.approval_details));
        setContentView(R.layout.activity_leave_approval_details);
        ButterKnife.inject(this);
        // The detail layout scrolls, so it is moved to the top once the views are bound.
        mScrollView.smoothScrollTo(0,0);

        if (mInfo != null) {
            leave_type_text.setText(Utils.getText(mInfo.getLeaveType()));
            leave_people_text.setText(Utils.getText(mInfo.getRealName()));
            leave_date_text.setText(Utils.getText(mInfo.getApplyDate()));
            leave_tvTime.setText(Utils.getText(mInfo.getLeaveDate()));
            leave_tvLeaveCause.setText(Utils.getText(mInfo.getLeaveReson()));
        }
        // The status codes sent to the server are "2" for reject and "1" for approve;
        // approvalIsBySubmit checks for "2" when deciding whether an opinion is required.
        addViewClick(leave_btnReject, (v) -> approvalIsBySubmit("2"));

        addViewClick(leave_btnOk, (v) -> approvalIsBySubmit("1"));

        // For reviewed requests the approve and reject menu is hidden and the opinion field
        // becomes read-only, so no second submission can start from this screen.
        if (approveStatus == 1) {
            findViewById(R.id.ll_approve_status).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_approve_status)).setText(mInfo.getApprovalStatus());

            findViewById(R.id.ll_menu).setVisibility(View.GONE);
            leave_reason_text.setText(mInfo.getApprovalOpinion());
            leave_reason_text.setEnabled(false);
        }

        // A missing extra leaves an empty bean instead of null, so approvalIsBySubmit still has an
        // object to read the id from.
        if (mInfo == null) {
            mInfo = new LeaveApprovalListInfo();
        }
    }

    /**
     * Sends the decision for mInfo together with the typed opinion and handles the reply.
     */
    private void approvalIsBySubmit(String isApply) {
        String str = leave_reason_text.getText().toString();
        // Only a rejection requires an opinion; an approval is sent even when the field is blank.
        if (TextUtils.equals(isApply, "2") && TextUtils.isEmpty(str)) {
            ToastUtil.showToast(getActivity(), "请填写驳回原因...");
            return;
        }

        showProgressView(R.string.add_loading);
        Request.<GsonResponseBean>builder()
                .method("tsTravelLeaveController:saveLeaveApproval")
                .actionType(ActionType.attendance_management)
                .addBody("id", mInfo.getId())
                .addBody("approvalStatus", isApply)
                .addBody("approvalOpinion", str)
                .toJsonType(new TypeToken<GsonResponseBean>() {}.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(bean -> {
                            // The detail screen closes only when the server reports success;
                            // otherwise it stays open with the message shown, so the user can
                            // retry.
                            if (bean.isEffective()) {
                                ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                                EventBus.getDefault().post(new LeavelApprovalEvent());
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        },
                        e -> {
                            // The progress view is dismissed in both the error and the completion
                            // callbacks, because after an error the completion callback does not
                            // run.
                            dissmissProgressView();
                            showToast(e);
                        },
                        ()->dissmissProgressView());
    }
}
