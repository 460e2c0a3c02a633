/*
 * Shows one make-up attendance request and, when opened for a pending item, lets the approver
 * approve or reject it with a written opinion. initView fills the injected views from the
 * parcelable bean and the boolean extra in the Intent, then wires the two buttons to submit.
 * submit posts the decision and reports the reply in a dialog. On success, that dialog's confirm
 * button broadcasts AttendanceApprovalEvent, sets RESULT_OK and closes the screen, so the list
 * screen reloads.
 */
package com.biz.sanquan.activity.attendance;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ApplyAttendanceBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.AttendanceApprovalEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

public class ApprovalAttendanceActivity extends BaseTitleActivity {
    /**
     * Intent extra key for the edit flag; when true, the opinion field is enabled and both
     * decision buttons are shown.
     */
    public static final String KEY = "KEY";

    @InjectView(R.id.tv_apply_person)
    TextView tv_apply_person;

    @InjectView(R.id.tv_submit_time)
    TextView tv_submit_time;

    @InjectView(R.id.tv_wa_date)
    TextView tv_wa_date;

    @InjectView(R.id.tv_apply_type)
    TextView tv_apply_type;

    @InjectView(R.id.tv_remark)
    TextView tv_remark;

    @InjectView(R.id.tv_status)
    TextView tv_status;

    @InjectView(R.id.et_reason)
    EditText et_reason;

    @InjectView(R.id.leave_btnReject)
    Button leave_btnReject;

    @InjectView(R.id.leave_btnOk)
    Button leave_btnOk;

    @InjectView(R.id.scrollview)
    ScrollView mScrollView;
    /**
     * Read once from the Intent. If the extra is absent it is null: the views stay empty and
     * submit refuses to send.
     */
    private ApplyAttendanceBean data;
    private boolean edit;

    @Override
    protected void initView() {
        setToolbarTitle("审批详情");
        setContentView(R.layout.activity_approval_attendance);
        // Injection has to follow setContentView, because the injector looks every view up in the
        // layout just set.
        ButterKnife.inject(this);
        mScrollView.smoothScrollTo(0, 0);

        data = getIntent().getParcelableExtra(ApplyAttendanceBean.class.getSimpleName());
        edit = getIntent().getBooleanExtra(KEY, false);
        loadData(data);


        // Reject sends status 2 and OK sends status 1; the number goes straight into bpmStatus.
        leave_btnReject.setOnClickListener(mView -> submit(2));
        leave_btnOk.setOnClickListener(mV -> submit(1));
    }

    private void loadData(ApplyAttendanceBean data) {
        if (data == null)
            return;

        tv_apply_person.setText(Utils.getText(data.fullName));
        tv_submit_time.setText(Utils.getText(data.submitTime));
        tv_wa_date.setText(Utils.getText(data.waDate));
        tv_apply_type.setText(Utils.getText(data.signInOrOut));
        tv_remark.setText(Utils.getText(data.remark));

        tv_status.setText(Utils.getText(data.getBpmStatusText()));
        et_reason.setText(Utils.getText(data.bpmAdvice));

        // Without the edit flag the screen is read-only: the opinion cannot be changed and neither
        // decision can be sent.
        et_reason.setEnabled(edit);
        if (edit) {
            leave_btnReject.setVisibility(View.VISIBLE);
            leave_btnOk.setVisibility(View.VISIBLE);
        } else {
            leave_btnReject.setVisibility(View.GONE);
            leave_btnOk.setVisibility(View.GONE);
        }
    }

    /**
     * 提交审批结果
     */
    private void submit(int approval) {
        if (data == null) {
            showToast("数据为空");
            return;
        }

        // An opinion is required for both approve and reject. An empty field stops before any
        // progress view is shown.
        if (TextUtils.isEmpty(et_reason.getText())) {
            showToast("请填写审批意见");
            return;
        }

        showProgressView(R.string.loading_data);

        Request.<GsonResponseBean<Object>>builder()
                .method("tsWorkAttendanceController:approveMendWorkAttendance")
                .addBody("posId", null)
                .addBody("phoneSend", 1)
                .addBody("id", data.id)
                .addBody("bpmStatus", approval)

                .addBody("bpmMan", getUser_2().getUserName())
                .addBody("bpmAdvice", et_reason.getText().toString())
                .addBody("signInOrOut", data.signInOrOut)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(mBean -> {
                    // A failed response shows the server message in a dialog that leaves the
                    // screen open, so the approver can try again.
                    if (mBean.isEffective()) {
                        showMsgDialog("审批成功！", true);
                    } else {
                        showMsgDialog(mBean.getMsg(), false);
                    }
                }, e -> {
                    // The error path closes the progress view itself; the third callback closes it
                    // on normal completion.
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    /**
     * 提示对话框
     *
     * @param finishOnSuccess 点击确定的时候是否关闭此界面，申请、审批成功后本页面关闭
     */
    private void showMsgDialog(String str, boolean finishOnSuccess) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(str);
        dialog.setPositiveButton("确定", (mDialog, which) -> {
            mDialog.dismiss();
            // Only the success dialog posts the event and returns RESULT_OK, which the list screen
            // checks for request code 100 to reload page 1.
            if (finishOnSuccess) {
                EventBus.getDefault().post(new AttendanceApprovalEvent());
                setResult(RESULT_OK);
                finish();
            }
        });
        AlertDialog mAlertDialog = dialog.create();
        mAlertDialog.show();
    }

}
