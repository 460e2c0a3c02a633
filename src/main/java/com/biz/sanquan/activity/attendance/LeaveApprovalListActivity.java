/*
 * Lists leave requests for the user's position in two tabs, awaiting review and already reviewed,
 * and opens the detail screen for a tapped item. initData loads one page of 15 rows for the
 * current tab; page 1 replaces the list and later pages are appended. Pull-to-refresh, switching
 * tabs and the LeavelApprovalEvent posted after a successful approval all reset page to 1 and
 * reload. Responses are checked against the tab and page they were requested for, so replies that
 * arrive late cannot corrupt the displayed list.
 */
package com.biz.sanquan.activity.attendance;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.LeaveApprovalListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.LeavelApprovalEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.OnItemClickRecyclerViewListener;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 请假审批列表页
 */
public class LeaveApprovalListActivity extends BaseTitleActivity {
    SuperRecyclerView mRecyclerView;
    LeaveApprovalAdapter mAdapter;
    /**
     * Sent to the server as approvalStatus, read by the adapter when binding rows, and passed to
     * the detail screen as its TYPE extra.
     */
    private int approveStatus = 0; // 审核状态  0 未审核   1 已审核
    /**
     * Holds the number of the last page requested; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private TextView approve_menu_1;
    private TextView approve_menu_2;
    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.leave_approval));
        setContentView(R.layout.activity_list_approve);
        ButterKnife.inject(this);

        mRecyclerView.setAdapter(mAdapter = new LeaveApprovalAdapter());
        mAdapter.setItemOnClick((view, pos, t) -> {
            LeaveApprovalListInfo info = (LeaveApprovalListInfo) t;
            Intent intent = new Intent(LeaveApprovalListActivity.this, LeaveApprovalDetailsActivity.class);
            // The detail screen receives the current tab so it knows whether to offer approve and
            // reject or to show the stored result.
            intent.putExtra(LeaveApprovalDetailsActivity.TYPE, approveStatus);
            intent.putExtra(LeaveApprovalDetailsActivity.KEY, info);
            startActivity(intent);
        });

        mRecyclerView.setRefreshListener(() -> {
            page = 1;
            initData();
        });
        // The 15 passed here matches the rows value sent in initData, so load-more is set up for
        // pages of the size the server is asked for.
        mRecyclerView.setupMoreListener((int1, int2, int3) -> {
            page++;
            initData();
        }, 15);

        approve_menu_1 = (TextView)findViewById(R.id.approve_menu_1);
        approve_menu_2 = (TextView)findViewById(R.id.approve_menu_2);
        // The first tab starts highlighted because approveStatus starts at 0.
        approve_menu_1.setTextColor(getResources().getColor(R.color.colorPrimary));
        approve_menu_1.setOnClickListener(v -> {
            // Tapping the tab that is already active does nothing; only a real switch resets
            // paging, swaps the colours and reloads.
            if (approveStatus != 0) {
                page = 1;
                approveStatus = 0;
                approve_menu_1.setTextColor(getResources().getColor(R.color.colorPrimary));
                approve_menu_2.setTextColor(getResources().getColor(R.color.color_666666));
                initData();
            }
        });
        approve_menu_2.setOnClickListener(v -> {
            if (approveStatus != 1) {
                page = 1;
                approveStatus = 1;
                approve_menu_2.setTextColor(getResources().getColor(R.color.colorPrimary));
                approve_menu_1.setTextColor(getResources().getColor(R.color.color_666666));
                initData();
            }
        });

        // Loads page 1 of the awaiting-review tab on start.
        initData();
    }

    private void initData() {
        // Snapshots the page and tab this request is for, so the callbacks can compare them with
        // the state when the reply arrives. Example: page 3 is requested, the user refreshes so
        // page becomes 1, then the reply for 3 arrives; 3 > 1, so that reply is dropped.
        final int reqPage = page;
        final int reqStatus = approveStatus;
        showProgressView(R.string.loading_data);
        Request.<GsonResponseBean<List<LeaveApprovalListInfo>>>builder()
                .method("tsTravelLeaveController:findLeaveApprovalList")
                .actionType(ActionType.attendance_management)
                .addBody("posId",getUserInfoEntity().getPosId())
                .addBody("phoneSend", 1)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("approvalStatus", approveStatus)
                .toJsonType(new TypeToken<GsonResponseBean<List<LeaveApprovalListInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(bean -> {
                            // A response for another tab, or for a later page than the current one
                            // after a reset, no longer belongs to the displayed list.
                            if (reqStatus != approveStatus || reqPage > page) {
                                return;
                            }
                            if (bean.isEffective()) {
                                if (bean.businessObject != null) {
                                    // A first page replaces whatever the adapter held, for example
                                    // after a tab switch; any later page is appended below. A null
                                    // businessObject leaves the list unchanged.
                                    if (reqPage == 1) {
                                        mAdapter.setList(bean.businessObject);
                                    } else {
                                        mAdapter.addList(bean.businessObject);
                                    }
                                }
                            } else {
                                // Rolls back a failed load-more so the next scroll asks for the
                                // same page again. Example: page 3 fails, page drops back to 2,
                                // and the next load-more raises it to 3 again. The rollback is
                                // skipped when page has moved since the request, so a newer
                                // request is not undone.
                                if (reqPage > 1 && reqPage == page) {
                                    page--;
                                }
                                showToast(bean.getMsg());
                            }
                        },
                        e -> {
                            dissmissProgressView();
                            // Same rollback for transport errors, also checking the tab, because
                            // the success callback's early return does not cover this path.
                            if (reqPage > 1 && reqPage == page && reqStatus == approveStatus) {
                                page--;
                            }
                            showToast(e);
                        },
                        ()->dissmissProgressView());
    }

    /**
     * Reloads from page 1 after a decision is saved on the detail screen, so the list reflects the
     * new approval status.
     */
    public void onEventMainThread(LeavelApprovalEvent event) {
        page = 1;
        initData();
    }

    /**
     * Binds each leave request into a five-line item; the fifth line, the approval status, appears
     * only on the reviewed tab.
     */
    class LeaveApprovalAdapter extends BaseRecyclerViewAdapter<LeaveApprovalListInfo> {
        private OnItemClickRecyclerViewListener itemOnClick;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line5_apprve,parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder,final int pos) {
            final LeaveApprovalListInfo item =  getItem(pos);

            holder.setTextView(R.id.text_line_1_left, getString(R.string.text_application_person));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(item.getRealName()));
            holder.setTextView(R.id.text_line_2_left, getString(R.string.text_application_date));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(item.getApplyDate()));
            holder.setTextView(R.id.text_line_3_left, getString(R.string.text_start_end));
            holder.setTextView(R.id.text_line_3_right, Utils.getText(item.getLeaveDate()));
            holder.setTextView(R.id.text_line_4_left, getString(R.string.text_leavel_type));
            holder.setTextView(R.id.text_line_4_right, Utils.getText(item.getLeaveType()));

            // Reads the activity's current tab at bind time, so rows rebound after a tab switch
            // show or hide the status line to match.
            if (approveStatus == 0) {
                holder.setViewVisible(R.id.ll_5, View.GONE);
            } else {
                holder.setViewVisible(R.id.ll_5, View.VISIBLE);
                holder.setTextView(R.id.text_line_5_left, "审批状态");
                holder.setTextView(R.id.text_line_5_right, Utils.getText(item.getApprovalStatus()));
            }
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(v -> {
                if (itemOnClick != null) {
                    LeaveApprovalListInfo temp = (LeaveApprovalListInfo) v.getTag();
                    // The listener receives the item and position captured when this holder was
                    // last bound.
                    itemOnClick.itemOnClick(holder.itemView,pos,item);
                }
            });
        }

        /**
         * Must be called before rows are tapped; while no listener is set, taps are ignored.
         */
        public void setItemOnClick(OnItemClickRecyclerViewListener listener) {
            this.itemOnClick = listener;
        }
    }
}
