/*
 * Shows the process detail text of one approval item in a disabled text field. The item arrives
 * through the constructor's arguments bundle and is restored in onCreate. Once the view exists,
 * initData asks the workflow service for the detail by process instance id and writes the returned
 * text into the field. The host activity supplies the progress view and toasts.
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
 * 详情
 */
public class HandleApprovalDetailFragment extends Fragment {

    // 由 HandleApprovalDetailFragment$$ViewInjector 注入
    EditText edit;


    private MobileApprovalInfo mInfo;

    private HandleProcessActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be HandleProcessActivity; any other activity fails this cast with
        // ClassCastException.
        mActivity = (HandleProcessActivity) context;
    }

    public HandleApprovalDetailFragment() {
        super();
    }

    /**
     * Stores the item in the arguments as well as the field, so onCreate can restore it after the
     * system recreates the fragment through the no-argument constructor.
     */
    public HandleApprovalDetailFragment(MobileApprovalInfo info) {
        super();
        mInfo = info;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_approval_detail_layout, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Disabled so the loaded detail text is display-only.
        edit.setEnabled(false);

        initData();
    }

    //初始化EditView数据
    private void initData() {

        mActivity.showProgressView(getString(R.string.loading_data));


        // Only the process instance id is sent. The detail text is read from the businessObject of
        // the response.
        Request.<GsonResponseBean<ApprovalDetailInfo>>builder()//
                .method("tsMobileWorkflowController:findProcessDetail")//
                .addBody("processInstanceId", mInfo.getProcessInstanceId())
                .toJsonType(new TypeToken<GsonResponseBean<ApprovalDetailInfo>>() {
                }.getType())//
                .priorityType(PriorityType.immediate)//
                .requestPI(getActivity())//
                .subscribe(responseBean -> {
                    if (responseBean.isEffective()) {

                        // The edit check covers a response that arrives after onDestroyView, when
                        // ButterKnife.reset has already cleared the field.
                        if (null != responseBean.businessObject && null != edit) {
                            edit.setText(responseBean.businessObject.getProcessDetail());
                        }
                    } else {
                        mActivity.showToast(responseBean.getMsg());
                    }
                }, e -> {
                    // Progress is dismissed in the error and completion handlers; a non-effective
                    // response only toasts its message.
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
