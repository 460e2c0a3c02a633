/*
 * Shows a small dialog-style screen for sending an approval back to an earlier node picked from a
 * spinner. onCreate reads the ApprovalDetailInfo and the approval comment from the intent, binds
 * the views, builds the progress overlay and fills the spinner from the record's reject list.
 * Picking a node stores its id in code; the confirm button calls submit, which posts a reject
 * request carrying that id, the comment and the check box as "Y" or "N". On success it posts a
 * HandleFinishEvent and closes; cancel closes without a request. As a plain Activity, it keeps its
 * own progress overlay and toast helpers.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.bean.ApprovalDetailInfo;
import com.biz.sanquan.bean.RejectList;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.net.ResultError;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 退回指定节点页面
 */

public class RejectPointActivity extends Activity {

    public static final String KEY = "RejectPointActivity";
    /**
     * Intent extra key for the approval comment that submit sends as "comment".
     */
    final public static String KEY_STRING = "RejectPointActivity_String";
    Spinner spinner;
    Button butCancel;
    Button butYes;
    AppCompatCheckBox checkBox;
    protected View mProgressView;
    FrameLayout rootView;
    private ApprovalDetailInfo mInfo;
    private String content;
    private TextView progressTextView;
    /**
     * Id of the node selected in the spinner, sent as taskDefinitionKey; it stays null until
     * onItemSelected runs.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除Activity窗体的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hiding the title must be requested before content is set, so it comes ahead of
        // setContentView below.
        super.onCreate(savedInstanceState);
        mInfo = getIntent().getParcelableExtra(KEY);
        if (mInfo == null) {
            mInfo = new ApprovalDetailInfo();
        }
        content = getIntent().getStringExtra(RejectPointActivity.KEY_STRING);
        setContentView(R.layout.item_select_dialog_customer_layout);
        ButterKnife.inject(this);

        // Must follow ButterKnife.inject, because the overlay is added to rootView, which inject
        // fills.
        initProgressLayout();

        showSpinner(spinner, mInfo.getBaseVo().getRejectList());

        //确认退回
        butYes.setOnClickListener(v -> {
            submit();
        });
        //取消退回
        butCancel.setOnClickListener(v -> {
            finish();
        });
    }

    //退回到选中的节点
    private void submit() {
        // An empty comment stops here with a toast, and no request is sent.
        if (content.equals("")) {
            Toast.makeText(this, "审批意见不能为空！", Toast.LENGTH_LONG).show();
            return;
        }

        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<Object>>builder()
                .method("tsMobileWorkflowController:reject")
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .addBody("taskId", mInfo.getBaseVo().getTaskId())
                .addBody("processInstanceId", mInfo.getBaseVo().getProcessInstranceId())
                .addBody("comment", content)
                .addBody("taskDefinitionKey", code)
                .addBody("returnThisNode", checkBox.isChecked() ? "Y" : "N")
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(this)
                .subscribe(aBoolean -> {
                    // On success the progress view is not hidden here; the activity finishes, and
                    // the completion callback hides it.
                    if (aBoolean.isEffective()) {
                        // Posting to the default EventBus lets any registered subscriber learn
                        // that the reject went through.
                        EventBus.getDefault().post(new HandleFinishEvent());
                        finish();
                    } else {
                        showToast(aBoolean.getMsg());
                    }
                }, throwable -> {
                    // Errors skip the completion callback, so the overlay is hidden here too and
                    // the screen stays open.
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });

    }

    /**
     * Names and ids are read from the same list in the same order, so spinner index i maps back to
     * rejectLists.get(i).
     */
    private void showSpinner(Spinner spinner, List<RejectList> rejectLists) {
        List<String> list = new ArrayList<>();
        for (RejectList rejectList : rejectLists) {
            list.add(rejectList.getName());
        }
        //建立Adapter绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection overwrites code; for example, picking the second entry stores
                // rejectLists.get(1).getId().
                code = rejectLists.get(i).getId();
                adapterView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                adapterView.setVisibility(View.VISIBLE);
            }
        });
        // Returning false leaves the touch unconsumed, so the spinner still opens its drop-down as
        // usual.
        spinner.setOnTouchListener(new Spinner.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        spinner.setOnFocusChangeListener(new Spinner.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    /**
     * The null check stops a second call from adding another overlay to rootView.
     */
    protected void initProgressLayout() {
        if (mProgressView == null) {
            // Passing rootView as the parent gives the overlay its layout params; attachToRoot is
            // false because the view is added by hand below.
            mProgressView = getLayoutInflater().inflate(R.layout.item_progressbar_layout, rootView, false);
            progressTextView = (TextView) mProgressView.findViewById(R.id.text_progress);
            // A click listener, even an empty one, makes the overlay consume taps so the buttons
            // beneath can't be pressed while a request runs.
            mProgressView.setOnClickListener(v -> {

            });

            if (mProgressView != null) {
                mProgressView.setVisibility(View.GONE);
            }

            rootView.addView(mProgressView);
        }
    }

    /**
     * Empty or null text hides the label but still shows the overlay.
     */
    public void showProgressView(String text) {
        if (progressTextView != null && !TextUtils.isEmpty(text)) {
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(text);
        } else if (progressTextView != null && TextUtils.isEmpty(text)) {
            progressTextView.setVisibility(View.GONE);
        }

        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    public void dissmissProgressView() {

        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    public void showToast(String str) {
        // Places the toast 120 dp above the bottom of the screen; if dp2px gives 360 px for 120
        // dp, a 1920-pixel screen puts it at y = 1560.
        showToastAtPositon(str, getResources().getDisplayMetrics().heightPixels - (int) Utils.dp2px(getResources(), 120));
    }

    /**
     * Turns the throwable into a message string with ResultError.getError and shows it at the same
     * position.
     */
    public void showToast(Throwable throwable) {
        showToast(ResultError.getError(throwable));
    }

    /**
     * 显示到指定位置Y为某个位置的值
     *
     * @param str
     * @param y
     */
    public void showToastAtPositon(String str, int y) {
        ToastUtil.showToastAtPositon(this, str, y);
    }
}
