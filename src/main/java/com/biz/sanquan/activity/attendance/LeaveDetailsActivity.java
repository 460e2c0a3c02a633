/*
 * Shows one leave request from the LEAVE_DETAILS intent extra as a list of label and value rows.
 * The labels come from a string array resource. The adapter matches each label against known
 * string resources to decide which field of the request to show beside it.
 */
package com.biz.sanquan.activity.attendance;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.LeaveListInfo;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class LeaveDetailsActivity extends BaseTitleActivity {
    /**
     * Intent extra key under which the caller passes the leave request to display.
     */
    public static final String LEAVE_DETAILS = "leaveDetail";
    SuperRecyclerView mRecyclerView;
    LeaveDetailsAdapter mAdapter;
    LeaveListInfo mLeaveListInfo;
    @Override
    protected void initView() {
        mLeaveListInfo = getIntent().getParcelableExtra(LEAVE_DETAILS);
        // Without the extra an empty bean is used, so the adapter can still read its fields.
        if (mLeaveListInfo == null) {
            mLeaveListInfo = new LeaveListInfo();
        }
        setToolbarTitle(getString(R.string.leave_details));
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);
        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setAdapter(mAdapter = new LeaveDetailsAdapter());
        // The number and order of rows follow the array resource; adding a label there needs a
        // matching branch in onBindViewHolder to get a value.
        mAdapter.setList(getResources().getStringArray(R.array.array_leavel_details));
    }

    private class LeaveDetailsAdapter extends BaseRecyclerViewAdapter<String> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.text_layout, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.setTextView(R.id.text_line_1_left, getItem(position));
            // Labels are matched to resource strings ignoring case. A label that matches none of
            // the six gets no right-hand value set here.
            if (getString(R.string.text_application_date).equalsIgnoreCase(getItem(position))) {
                holder.setTextView(R.id.text_line_1_right, Utils.getText(mLeaveListInfo.getApplyDate()));
            } else if (getString(R.string.text_start_end).equalsIgnoreCase(getItem(position))) {
                holder.setTextView(R.id.text_line_1_right, Utils.getText(mLeaveListInfo.getLeaveDate()));
            } else if (getString(R.string.text_leavel_type).equalsIgnoreCase(getItem(position))) {
                holder.setTextView(R.id.text_line_1_right, Utils.getText(mLeaveListInfo.getLeaveType()));
            } else if (getString(R.string.text_leave_reason).equalsIgnoreCase(getItem(position))) {
                holder.setTextView(R.id.text_line_1_right, Utils.getText(mLeaveListInfo.getReason()));
            } else if (getString(R.string.text_approval_status).equalsIgnoreCase(getItem(position))) {
                holder.setTextView(R.id.text_line_1_right, Utils.getText(mLeaveListInfo.getApprovalStatus()));
            } else if (getString(R.string.text_reason_rejection).equalsIgnoreCase(getItem(position))) {
                holder.setTextView(R.id.text_line_1_right, Utils.getText(mLeaveListInfo.getApprovalOpinion()));
            }
        }
    }
}
