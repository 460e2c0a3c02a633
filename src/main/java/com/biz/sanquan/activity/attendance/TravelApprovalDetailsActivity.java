/*
 * Shows one travel application passed in the intent and lets the approver accept or reject it. The
 * TYPE extra picks the mode. A value of 1 shows the stored status and opinion read-only and hides
 * ll_menu; any other value leaves the buttons usable. Both buttons go through SubmitData, which
 * posts the decision. On success it broadcasts a TravelApprovalListEvent so the list reloads, then
 * closes this screen.
 */
package com.biz.sanquan.activity.attendance;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.TravelApprovalListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.TravelApprovalListEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

/**
 * 差旅详情界面.<br/>
 * 用以显示一次差旅的信息
 */

public class TravelApprovalDetailsActivity extends BaseTitleActivity {

    /**
     * 详情条目的属性
     */
    public static final String KEY = "key";
    /**
     * 类型（已审批/未审批）
     */
    public static final String TYPE = "type";
    /**
     * Copied from the TYPE extra and 0 when that extra is absent; only the value 1 switches to
     * read-only mode.
     */
    private int approveStatus = 0;


    @InjectView(R.id.text_line_1_left)
            TextView mTextline1left;
    @InjectView(R.id.text_line_2_left)
            TextView mTextline2left;
    @InjectView(R.id.text_line_3_left)    //出差日期
            TextView mTextline3left;
    @InjectView(R.id.text_line_4_left)    //目的地
            TextView mTextline4left;
    @InjectView(R.id.text_line_4_top)     //起始地
            TextView mTextline4Top;
    @InjectView(R.id.text_line_5_left)    //是否住宿
            TextView mTextline5left;
    @InjectView(R.id.text_line_6_left)    //出差事由
            TextView mTextline6left;
    @InjectView(R.id.text_line_7_left)    //审批意见
            EditText mTextline7left;
    @InjectView(R.id.btnOk)
    Button mBtnOk;
    @InjectView(R.id.btnReject)
    Button mBtnReject;

    private TravelApprovalListInfo mInfo;

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);
        approveStatus = getIntent().getIntExtra(TYPE, 0);


        // A missing extra falls back to an empty info object, so setText and SubmitData still have
        // an object to read.
        if (null == mInfo)
            mInfo = new TravelApprovalListInfo();

        setToolbarTitle(getString(R.string.approval_details));
        setContentView(R.layout.activity_travel_details);
        // Must follow setContentView so every injected id already exists.
        ButterKnife.inject(this);

        // In read-only mode the opinion box shows the saved opinion and is disabled, so it cannot
        // be edited.
        if (approveStatus == 1) {
            findViewById(R.id.ll_approve_status).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_approve_status)).setText(mInfo.getApprovalStatus());
            findViewById(R.id.ll_menu).setVisibility(View.GONE);

            mTextline7left.setText(mInfo.getApprovalOpinion());
            mTextline7left.setEnabled(false);
        }

        // Approving needs no opinion. Rejecting refuses an empty opinion box and shows a toast
        // instead of submitting.
        addViewClick(mBtnOk, v -> {
            SubmitData("1");
        });
        addViewClick(mBtnReject, v -> {
            if (TextUtils.isEmpty(mTextline7left.getText())) {
                ToastUtil.showToast(getActivity(), "请填写审批意见");
            } else {
                SubmitData("2");
            }
        });

        setText();
    }

    /**
     * Copies mInfo into the fields; the second line shows the location address.
     */
    private void setText() {
        mTextline1left.setText(Utils.getText(mInfo.getApplyDate()));
        mTextline2left.setText(Utils.getText(mInfo.getLocationAdress()));
        mTextline3left.setText(Utils.getText(mInfo.getTravelDate()));
        mTextline4left.setText(Utils.getText(mInfo.getTravelDestination()));
        mTextline4Top.setText(Utils.getText(mInfo.getTravelStart()));
        mTextline5left.setText(Utils.getText(mInfo.getTravelHasStay()));
        mTextline6left.setText(Utils.getText(mInfo.getTravelIntent()));

    }

    /**
     * type is the approval status sent to the server, "1" to approve or "2" to reject. It is sent
     * with the position id, the application id and the opinion text, or an empty string when the
     * box has no text.
     */
    private void SubmitData(String type) {
        showProgressView(getString(R.string.add_loading));
        Request.<GsonResponseBean<Object>>builder()
                .method("tsTravelLeaveController:saveTravelApproval")
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("id", mInfo.getId())
                .addBody("approvalStatus", type) //1 同意 2驳回
                .addBody("approvalOpinion", mTextline7left.getText() == null ? "" : mTextline7left.getText().toString())
                .actionType(ActionType.attendance_management)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(
                        bean -> {
                            // On success the event makes the list screen reload from page one
                            // before this activity finishes. A response that is not effective
                            // keeps the screen open and shows the server message.
                            if (bean.isEffective()) {
                                ToastUtil.showToast(getActivity(), getString(R.string.submit_success));
                                EventBus.getDefault().post(new TravelApprovalListEvent());
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        },
                        e -> {
                            // An error only hides the progress view and reports it, leaving the
                            // inputs as entered so the user can submit again.
                            dissmissProgressView();
                            showToast(e);
                        },
                        () -> {
                            dissmissProgressView();
                        });
    }
}
