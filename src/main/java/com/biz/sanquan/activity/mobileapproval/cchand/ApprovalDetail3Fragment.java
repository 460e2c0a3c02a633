/*
 * Shows the detail text of one approval process in a read-only field inside a
 * HandProcess3Activity. The process info travels in the fragment arguments and is read back in
 * onCreate. Its process instance id keys a single findProcessDetail request, sent once the view
 * has been bound. The host activity, captured in onAttach, supplies the progress view and the
 * toasts, so the fragment depends on being attached to that activity type.
 */
package com.biz.sanquan.activity.mobileapproval.cchand;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class ApprovalDetail3Fragment extends Fragment {

    EditText edit;
    private MobileApprovalInfo mInfo;
    private HandProcess3Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException when the host is any other activity, and initData
        // relies on this reference for progress and messages.
        mActivity = (HandProcess3Activity) context;
    }

    public ApprovalDetail3Fragment() {

    }

    /**
     * Stores the info both in the field and in the arguments bundle under the key "info", which is
     * where onCreate reads it from.
     */
    public ApprovalDetail3Fragment(MobileApprovalInfo info) {
        this.mInfo = info;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(container.getContext());
        View rootView = lf.inflate(R.layout.fragment_approval_detail_layout, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disables the field so the detail can be read but not edited; edit is only non-null here
        // because onCreateView injected the views first.
        edit.setEnabled(false);
        initData();
    }

    private void initData() {
        // The progress view is dismissed only in the error or the completion callback, so it stays
        // visible after a success until the stream completes.
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder()
                .method("tsMobileWorkflowController:findProcessDetail")
                .addBody("processInstanceId", mInfo.getProcessInstanceId())
                .toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // A response that is not effective shows the server message. An effective one
                    // with a null business object leaves the field empty.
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
        ButterKnife.reset(this);
    }
}
