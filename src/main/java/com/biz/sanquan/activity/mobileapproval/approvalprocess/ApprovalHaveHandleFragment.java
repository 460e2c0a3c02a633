/*
 * Lists the approval tasks the user has already handled, with paging and three text filters,
 * inside ApprovalProcessActivity. initData posts the filters, the page number and a page size of
 * 15 to the server; page 1 replaces the shown list and later pages are appended. Pull-to-refresh,
 * the submit button and each onResume reset to page 1, while scrolling near the end asks for the
 * next page. rollBackPage undoes a page increment when loading that page fails, and tapping a row
 * opens HandleProcessActivity or CommunicateProcessActivity depending on the task's modeType.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.MobileApprovalInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

public class ApprovalHaveHandleFragment extends Fragment {
    SuperRecyclerView mRecyclerView;
    MaterialEditText name;
    MaterialEditText title;
    MaterialEditText person;
    Button submit;
    ApprovalProcessActivity mActivity;
    private ApprovalHaveHandleAdapter mAdapter;
    private String startTime;
    private String endTime;
    private int startYear;
    private int startMonth;
    private int startDay;
    /**
     * Rows gathered across pages; it is replaced by the server's list on page 1 and extended on
     * later pages.
     */
    List<MobileApprovalInfo> mInfos = Lists.newArrayList();
    /**
     * Page last requested, starting at 1; the load-more listener increments it before requesting,
     * and rollBackPage decrements it on failure.
     */
    int mPage = 1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast the fragment can only be attached to an ApprovalProcessActivity,
        // and any other host throws ClassCastException; initData uses that activity's progress
        // view, toasts and user info.
        mActivity = (ApprovalProcessActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_cc_have_handle_layout, container, false);
        ButterKnife.inject(this, view);
        // initData sends this third field as currentTaskName, so its hint is set to match.
        person.setHint("当前任务");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new ApprovalHaveHandleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(mPage);
        });

        // The 15 passed here matches the rows per page sent in initData. For example, after page 1
        // arrives, reaching the end sets mPage to 2 and requests page 2, which is then appended to
        // mInfos.
        mRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            mPage++;
            initData(mPage);
        }, 15);


        submit.setOnClickListener(v -> {
            mPage = 1;
            initData(mPage);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume refreshes the list after a task has been acted on in
        // the opened activity.
        mPage = 1;
        initData(mPage);
    }

    class ApprovalHaveHandleAdapter extends BaseRecyclerViewAdapter<MobileApprovalInfo> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line5_without_checkbox, parent, false);
            return new ApprovalHaveHandleViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {

            ApprovalHaveHandleViewHolder approvalHaveHandleViewHolder = (ApprovalHaveHandleViewHolder) holder;
            MobileApprovalInfo mobileApprovalInfo = getItem(position);
            approvalHaveHandleViewHolder.text_line_1_left.setText(mobileApprovalInfo.getCreateUserName());
            approvalHaveHandleViewHolder.text_line_2_right.setText(mobileApprovalInfo.getProcessTitle());
            approvalHaveHandleViewHolder.text_line_3_right.setText(mobileApprovalInfo.getProcessDefinitionName());
            approvalHaveHandleViewHolder.text_line_4_right.setText(mobileApprovalInfo.getProcessInstanceId());
            approvalHaveHandleViewHolder.text_line_5_right.setText(mobileApprovalInfo.getSource());
            approvalHaveHandleViewHolder.text_line_5_left.setVisibility(View.GONE);
            approvalHaveHandleViewHolder.text_line_5_right.setVisibility(View.GONE);
            approvalHaveHandleViewHolder.itemView.setTag(mobileApprovalInfo);
            approvalHaveHandleViewHolder.itemView.setOnClickListener(v -> {
                MobileApprovalInfo tag = (MobileApprovalInfo) approvalHaveHandleViewHolder.itemView.getTag();
                // A modeType of "0" opens HandleProcessActivity with the value 21334 under its
                // key_from extra; any other value opens CommunicateProcessActivity with its
                // KEY_FROM. Both receive the task itself as an extra.
                if (tag.getModeType().equals("0")) {
                    Intent intent = new Intent(ApprovalHaveHandleFragment.this.mActivity, HandleProcessActivity.class);
                    intent.putExtra("HandleProcessActivity", tag);
                    intent.putExtra("HandleProcessActivity_key_from", 21334);

                    ApprovalHaveHandleFragment.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(ApprovalHaveHandleFragment.this.mActivity, CommunicateProcessActivity.class);
                    intent.putExtra("CommunicateProcessActivity", tag);
                    intent.putExtra("CommunicateProcessActivity_key_from", CommunicateProcessActivity.KEY_FROM);

                    ApprovalHaveHandleFragment.this.startActivity(intent);
                }
            });
        }
    }

    class ApprovalHaveHandleViewHolder extends BaseViewHolder {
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

        public ApprovalHaveHandleViewHolder(View itemView) {
            super(itemView);
            text_line_2_left.setText(ApprovalHaveHandleFragment.this.getString(R.string.text_process_the_theme));
            text_line_3_left.setText(ApprovalHaveHandleFragment.this.getString(R.string.text_process_the_name));
            text_line_4_left.setText(ApprovalHaveHandleFragment.this.getString(R.string.text_process_the_number));
            text_line_5_left.setText(ApprovalHaveHandleFragment.this.getString(R.string.text_process_the_from));
        }
    }


    private void initData(int page) {
        mActivity.showProgressView(getString(R.string.loading_data));
        // The filters are read from the edit texts on each call, so a refresh or load-more uses
        // whatever is typed at that moment.
        Request.<GsonResponseBean<List<MobileApprovalInfo>>>builder()
                .method("tsMobileWorkflowController:findHandledTaskList")
                .addBody("positionId", mActivity.getUserInfoEntity().getPosId())
                .addBody("processDefinitionName", name.getText().toString())
                .addBody("processTitle", title.getText().toString())
                .addBody("currentTaskName", person.getText().toString())
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<MobileApprovalInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A null businessObject leaves the current list as it is.
                        if (bean.businessObject != null) {
                            if (mPage > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        // A non-effective response rolls back the page and shows the server
                        // message; the progress view is dismissed only in the error and completion
                        // handlers.
                        rollBackPage(page);
                        mActivity.showToast(bean.getMsg());
                    }

                }, e -> {
                    rollBackPage(page);
                    mActivity.dissmissProgressView();
                    mActivity.showToast(e);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    /**
     * Steps mPage back only when the failed page is above 1 and is still the latest one requested.
     * For example, if page 3 fails while mPage is 3, mPage becomes 2 and the next load-more asks
     * for page 3 again; if a refresh has already set mPage to 1, it stays 1.
     */
    private void rollBackPage(int page) {
        if (page > 1 && mPage == page) {
            mPage = page - 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references when the fragment's view is torn down.
        ButterKnife.reset(this);
    }
}
