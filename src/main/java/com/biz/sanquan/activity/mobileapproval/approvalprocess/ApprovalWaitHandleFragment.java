/*
 * Lists the approval tasks waiting on the current user's position, with a title search,
 * pull-to-refresh and page-by-page loading. The search button, refresh, onResume and the load-more
 * listener all call initData. initData posts the query and then replaces or extends mInfos,
 * depending on the shared mPage counter. The inner adapter draws each task as a five-line row and,
 * on tap, opens a handling or a communication screen chosen by the task's mode type. The host must
 * be an ApprovalProcessActivity, because onAttach casts to it and every request uses its progress,
 * toast and user-info methods.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ApprovalWaitHandleFragment extends Fragment {
    EditText editSearch;
    AppCompatImageView btnSearch;
    SuperRecyclerView mRecyclerView;
    ApprovalProcessActivity mActivity;
    /**
     * One-based page counter shared by every load path; it is reset to 1 for a fresh list and
     * advanced by load-more.
     */
    int mPage = 1;
    /**
     * Rows the adapter shows; replaced outright when page 1 arrives and appended to for later
     * pages.
     */
    List<MobileApprovalInfo> mInfos = Lists.newArrayList();
    private ApprovalWaitHandleAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ApprovalProcessActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_list_search, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    /**
     * Runs from onViewCreated, after injection, so the bound views are non-null here.
     */
    private void bindData() {
        editSearch.setHint(getString(R.string.text__please_enter_the_process_theme));
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new ApprovalWaitHandleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        btnSearch.setOnClickListener(v -> {
            mPage = 1;
            initData(mPage);
        });
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(mPage);
        });
        // Load-more advances the page before loading; the 15 passed with the listener equals the
        // rows value sent with each request.
        mRecyclerView.setupMoreListener((itemCount, maxLastVisiblePosition, maxScrollItem) -> {
            mPage++;
            initData(mPage);
        }, 15);
    }

    /**
     * Reloads from page 1 on every resume, so the list is fetched again whenever the user comes
     * back from a screen opened by tapping a row.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        initData(mPage);
    }

    /**
     * Sends the title filter, position id, page and a fixed page size of 15 to findMyTaskList. The
     * response branch reads the field mPage, not the page argument; every caller in this file
     * passes mPage, so the two agree.
     */
    private void initData(int page) {
        long starttime = System.currentTimeMillis();
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<MobileApprovalInfo>>>builder()
                .method("tsMobileWorkflowController:findMyTaskList")
                .addBody("processTitle", editSearch.getText().toString())
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<MobileApprovalInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        LogUtil.print("页面消耗时间 = " + (System.currentTimeMillis() - starttime));
                        if (bean.businessObject != null) {
                            // Example: after a refresh, two load-mores send page 3, and its rows
                            // are appended so the list holds pages 1 to 3; a page 1 response
                            // instead replaces the whole list.
                            if (mPage > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        // An ineffective response only shows the server message and leaves both
                        // the list and the page counter unchanged.
                        mActivity.showToast(bean.getMsg());
                    }
                }, e -> {
                    // A failed request steps the counter back, so a failed page 3 leaves mPage at
                    // 2 and the next load-more asks for page 3 again; page 1 is never decremented.
                    if (mPage > 1) mPage--;
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    /**
     * Holder for the five-line row layout; its fields find their views when the holder is built,
     * and the constructor fills the left column with fixed labels.
     */
    class ApprovalWaitHandleViewHolder extends BaseViewHolder {
        TextView text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
        TextView text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
        TextView text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
        TextView text_line_4_left = (TextView) findViewById(R.id.text_line_4_left);
        TextView text_line_5_left = (TextView) findViewById(R.id.text_line_5_left);

        TextView text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
        TextView text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
        TextView text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);
        TextView text_line_4_right = (TextView) findViewById(R.id.text_line_4_right);
        TextView text_line_5_right = (TextView) findViewById(R.id.text_line_5_right);

        public ApprovalWaitHandleViewHolder(View itemView) {
            super(itemView);
            text_line_1_left.setText(getString(R.string.text_action_name));
            text_line_2_left.setText(getString(R.string.text_process_the_theme));
            text_line_3_left.setText(getString(R.string.text_process_the_name));
            text_line_4_left.setText(getString(R.string.text_process_the_number));
            text_line_5_left.setText(getString(R.string.text_process_the_from));
        }
    }

    class ApprovalWaitHandleAdapter extends BaseRecyclerViewAdapter<MobileApprovalInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line5_without_checkbox, parent, false);
            return new ApprovalWaitHandleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only this holder type.
            ApprovalWaitHandleViewHolder h = (ApprovalWaitHandleViewHolder) holder;
            MobileApprovalInfo info = getItem(position);
            h.text_line_1_left.setText(info.getCreateUserName());
            h.text_line_2_right.setText(info.getProcessTitle());
            h.text_line_3_right.setText(info.getProcessDefinitionName());
            h.text_line_4_right.setText(info.getProcessInstanceId());
            h.text_line_5_right.setText(info.getSource());
            // The item is stored as the row's tag and read back on click, so a recycled row opens
            // the item that was bound to it most recently.
            h.itemView.setTag(info);
            h.itemView.setOnClickListener(v -> {
                MobileApprovalInfo info1 = (MobileApprovalInfo) h.itemView.getTag();
                // Mode "0" opens the handling screen and mode "1" opens the communication screen;
                // any other value ignores the tap.
                if (info1.getModeType().equals("0")) {
                    Intent intent = new Intent(mActivity, HandleProcessActivity.class);
                    intent.putExtra("HandleProcessActivity", info1);
                    startActivity(intent);
                } else if (info1.getModeType().equals("1")) {
                    Intent intent = new Intent(mActivity, CommunicateProcessActivity.class);
                    intent.putExtra(CommunicateProcessActivity.KEY, info1);
                    startActivity(intent);
                }
            });
        }
    }
}
