/*
 * Lets the user pass an approval process to another position with a comment, either as a
 * communication on a task or as a circulation of the process instance. initView reads the mode,
 * the ids and the target contact from the intent, sets the title and layout to match, and wires
 * the submit button to one of two requests. Both requests post the target's position code,
 * position name and real name. On success they broadcast HandleFinishEvent and close the screen.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ContactBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

/**
 * 沟通或传阅操作
 */

public class CommunicateAndHandActivity extends BaseTitleActivity {
    public static final String KEY = "CommunicateAndHandActivity";//审批流程taskId
    public static final String KEY_HAND = "CommunicateAndHandActivity_KEY_HAND";//审批流程实例ID
    public static final String KEY_COTACTS_VALUE = "CommunicateAndHandActivity_KEY_COTACTS_Value";//沟通传送对象
    public static final String KEY_FROM = "CommunicateAndHandActivity_Key_From";//区分是沟通还是传阅
    /**
     * Only this value selects communication; any other KEY_FROM value, including the -1 used when
     * the extra is absent, means circulation.
     */
    public static final int COMMUNICATE = 328924;//沟通
    EditText edit;
    AppCompatCheckBox checkBox;
    Button btnSubmit;
    private String processInstanceId;
    private int communicate;
    private ContactBean bean;
    private String taskId;

    @Override
    protected void initView() {
        processInstanceId = getIntent().getStringExtra(KEY_HAND);
        communicate = getIntent().getIntExtra(KEY_FROM, -1);
        taskId = getIntent().getStringExtra(KEY);
        bean = getIntent().getParcelableExtra(KEY_COTACTS_VALUE);
        // Substituting an empty contact lets the request builders call its getters when no target
        // was passed in.
        if (bean == null) {
            bean = new ContactBean();
        }
        if (communicate == COMMUNICATE) {
            setToolbarTitle(getString(R.string.text_communicate));
        } else {
            setToolbarTitle(getString(R.string.text_hand));
        }
        setContentView(R.layout.activity_communicate_hand_layout);
        ButterKnife.inject(this);
        checkBox.setText("等待沟通回复才可继续审批");
        // Waiting for a reply applies only to communication, so the check box is hidden in
        // circulation mode.
        if (communicate != COMMUNICATE) {
            checkBox.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(v -> {
            if (communicate == COMMUNICATE) {
                submitCommunicate();
            } else {
                submitHand();
            }
        });
    }

    /**
     * Circulation request, keyed by the process instance id; unlike communication, it sends no
     * reply flag.
     */
    private void submitHand() {
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder().method("tsMobileWorkflowController:saveCirucution")
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .addBody("processInstanceId", processInstanceId)
                .addBody("codes", bean.getPosCode())
                .addBody("names", bean.getPosName())
                .addBody("comment", edit.getText().toString())
                .addBody("fullNames", bean.getRealName())
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(this)
                .subscribe(bean -> {
                    // Inside the callbacks, bean is the server response and shadows the contact
                    // field used to build the body above.
                    if (bean.isEffective()) {
                        // Posting before finish lets any EventBus subscriber react to the
                        // completed operation; an ineffective response instead keeps the screen
                        // open and shows the server message.
                        EventBus.getDefault().post(new HandleFinishEvent());
                        finish();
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

    /**
     * {
     positionId	职位ID
     taskId    任务ID
     comment    意见
     names		目标对象职位名称
     codes		目标对象编码
     fullNames	目标对象名称
     isReplyFlag  Y;是 N:否
     }
     */
    private void submitCommunicate() {
        // Communication request, keyed by the task id where circulation uses the process instance
        // id; the check box state is read at the moment of submitting.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder().method("tsMobileWorkflowController:saveCommunicate")
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .addBody("taskId", taskId)
                .addBody("codes", bean.getPosCode())
                .addBody("names", bean.getPosName())
                .addBody("comment", edit.getText().toString())
                .addBody("fullNames", bean.getRealName())
                .addBody("isReplyFlag", checkBox.isChecked() ? "Y" : "N")
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(this)
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        EventBus.getDefault().post(new HandleFinishEvent());
                        finish();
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
