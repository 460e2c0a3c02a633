/*
 * Shows a searchable, indexed list of staff contacts loaded from the workflow service and hands
 * the chosen contact on to CommunicateAndHandActivity. initView reads the task id,
 * process-instance id and mode from the launching intent, binds the views, and wires the search
 * button and item clicks. It then calls initData once with no keyword. initData sends a
 * findPositionList request and, on a valid non-empty reply, replaces the adapter's data. The mode
 * read from KEY_FROM decides which id travels with the selected contact.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ContactBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 员工通讯录页面
 */

public class ProcessContactsActivity extends BaseTitleActivity {

    /**
     * Intent extra key under which the launcher passes the task id; KEY_HAND carries the
     * process-instance id and KEY_FROM the mode.
     */
    public static final String KEY = "ProcessContactsActivity";
    public static final String KEY_HAND = "ProcessContactsActivity_KEY_HAND";
    public static final String KEY_FROM = "ProcessContactsActivity_Key_From";
    /**
     * Mode value compared against the KEY_FROM extra; a matching mode sends the task id with the
     * picked contact.
     */
    public static final int COMMUNICATE = 0X504DA;

    IndexableLayout mIndexableLayout;
    EditText mEditSearch;
    AppCompatImageView mBtnSearch;
    ProcessContactsAdapter mAdapter;
    private String taskId;
    private String processInstranceId;
    /**
     * Holds -1 when the intent has no KEY_FROM extra, which falls through to the process-instance
     * branch on item click.
     */
    private int communicate;

    @Override
    protected void initView() {
        processInstranceId = getIntent().getStringExtra(KEY_HAND);
        taskId = getIntent().getStringExtra(KEY);
        communicate = getIntent().getIntExtra(KEY_FROM, -1);
        setToolbarTitle(R.string.staff_book);
        setContentView(R.layout.activity_contacts);
        ButterKnife.inject(this);
        // An empty search box reloads with a null keyword, and any other text is sent as the
        // fullName filter.
        mBtnSearch.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEditSearch.getText())) {
                initData(null);
            } else {
                initData(mEditSearch.getText().toString());
            }
        });

        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new ProcessContactsAdapter(this);
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.BLUE);
        mIndexableLayout.setCompareMode(1);
        // Both branches pass the clicked entity to CommunicateAndHandActivity; they differ only in
        // which id and mode extras go with it.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            if (communicate == COMMUNICATE) {
                Intent intent = new Intent(this, CommunicateAndHandActivity.class);
                intent.putExtra("CommunicateAndHandActivity_Key_From", CommunicateAndHandActivity.COMMUNICATE);
                intent.putExtra("CommunicateAndHandActivity", taskId);
                intent.putExtra("CommunicateAndHandActivity_KEY_COTACTS_Value", entity);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CommunicateAndHandActivity.class);
                intent.putExtra("CommunicateAndHandActivity_KEY_COTACTS_Value", entity);
                intent.putExtra("CommunicateAndHandActivity_KEY_HAND", processInstranceId);
                startActivity(intent);
            }
        });

        // The first load runs with no keyword, after the adapter is attached so the reply has
        // somewhere to go.
        initData(null);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; for
     * example, "12345" becomes the URI "tel:12345".
     */
    @Override
    public void call(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The progress view is shown here and hidden only in the error and completion callbacks, not
     * in the result callback.
     */
    private void initData(String keyword) {
        //员工信息
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ContactBean>>>builder()
                .method("tsMobileWorkflowController:findPositionList")
                .actionType(ActionType.myCustomers)
                .addBody("fullName", keyword)
                .toJsonType(new TypeToken<GsonResponseBean<List<ContactBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(aBoolean -> {
                    if (aBoolean.isEffective()) {
                        // A null or empty businessObject leaves the current list untouched and
                        // only shows a toast.
                        if (aBoolean.businessObject != null && aBoolean.businessObject.size() > 0) {
                            mAdapter.setDatas(aBoolean.businessObject);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast("暂无员工信息");
                        }
                    } else {
                        showToast(aBoolean.getMsg());
                    }
                }, throwable -> {
                    // On error the completion callback does not run, so the progress view must be
                    // hidden here as well.
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });

    }

}
