/*
 * Shows the read-only text detail of one approval process on the communication screen, with no
 * approval actions. The process comes in through the one-argument constructor, which also stores
 * it in the arguments that onCreate reads back. Once the view exists, initData fetches the detail
 * by process instance id. Progress and toast calls go through the host, which onAttach requires to
 * be a CommunicateProcessActivity.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.ApprovalDetailInfo;
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.google.gson.reflect.TypeToken;

/**
 * 沟通没有审批按钮，直接详情
 */

public class CommunicateApprovalDetailFragment extends Fragment {
    EditText edit;
    private MobileApprovalInfo mInfo;
    private CommunicateProcessActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CommunicateProcessActivity) context;
    }

    /**
     * Lets the system recreate the fragment; mInfo is then set only from the arguments.
     */
    public CommunicateApprovalDetailFragment() {
    }

    public CommunicateApprovalDetailFragment(MobileApprovalInfo mInfo) {
        this.mInfo = mInfo;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", mInfo);
        setArguments(arguments);
    }

    /**
     * Reads the fields back from the arguments, which the system keeps when it rebuilds this
     * fragment through the no-argument constructor after a rotation or a restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = getArguments().getParcelable("info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_approval_detail_layout, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disabled so the fetched detail can be read but not edited.
        edit.setEnabled(false);
        initData();
    }

    private void initData() {
        mActivity.showProgressView(getString(R.string.loading_data));
        // findProcessDetail needs only the process instance id; a response with no business object
        // leaves the field empty.
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder().method("tsMobileWorkflowController:findProcessDetail")
                .addBody("processInstanceId", mInfo.getProcessInstanceId())
                .toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {

                        if (bean.businessObject != null) {
                            edit.setText(bean.businessObject.getProcessDetail());
                        }
                    } else {
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound field once the view is gone; onCreateView injects it again for any new
        // view.
        ButterKnife.reset(this);
    }
}
