/*
 * Lists make-up attendance requests for the user's position in two tabs: pending, and already
 * approved with an optional date range. All loading goes through initData, which reads the shared
 * page and approveStatus fields. Refresh, tab switch, search and a return from the detail screen
 * each reset page to 1 first, and load-more increments it first. Tapping a row opens
 * ApprovalAttendanceActivity with the bean and an edit flag that is true only in the pending tab.
 */
package com.biz.sanquan.activity.attendance;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ApplyAttendanceBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.OnItemClickRecyclerViewListener;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ApprovalAttendanceListActivity extends BaseTitleActivity {

    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    /**
     * Created once in initView and reused across loads; page 1 replaces its list and later pages
     * append to it.
     */
    LeaveApprovalAdapter mAdapter;

    private TextView approve_menu_1, approve_menu_2;

    @InjectView(R.id.ll_search)
    LinearLayout ll_search;

    @InjectView(R.id.tv_start)
    TextView tv_start;

    @InjectView(R.id.tv_end)
    TextView tv_end;

    @InjectView(R.id.ib_search)
    ImageButton ib_search;

    /**
     * Sent as bpmStatus in the list request. It also decides whether the date range is sent and
     * whether the detail screen opens editable.
     */
    private int approveStatus = 0;// 0待我审批//1已审批
    /**
     * 1-based page number; each request asks for 15 rows.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setToolbarTitle("补考勤审批");
        setContentView(R.layout.activity_list_approve);
        ButterKnife.inject(this);
        mRecyclerView.setAdapter(mAdapter = new LeaveApprovalAdapter());
        mAdapter.setItemOnClick((view, position, object) -> {
            ApplyAttendanceBean data = (ApplyAttendanceBean) object;
            Intent intent = new Intent(getActivity(), ApprovalAttendanceActivity.class);
            intent.putExtra(ApplyAttendanceBean.class.getSimpleName(), data);
            // Items from the pending tab open in edit mode; items from the approved tab open
            // read-only.
            intent.putExtra(ApprovalAttendanceActivity.KEY, approveStatus == 0);
            // Request code 100 is matched in onActivityResult to reload after a decision.
            startActivityForResult(intent, 100);
        });

        mRecyclerView.setRefreshListener(() -> {
            page = 1;
            initData();
        });
        /* 设置加载更多的监听 */
        mRecyclerView.setupMoreListener((mNextPage, itemCount, maxLastVisiblePosition) -> {
            // Incremented before the request; a failed request steps it back in initData.
            page++;
            initData();
        }, 15);

        approve_menu_1 = (TextView) findViewById(R.id.approve_menu_1);
        approve_menu_2 = (TextView) findViewById(R.id.approve_menu_2);
        approve_menu_1.setTextColor(getResources().getColor(R.color.colorPrimary));
        approve_menu_1.setOnClickListener(v -> {
            // Tapping the tab already selected does not reload; it only hides the date search bar.
            if (approveStatus != 0) {
                page = 1;
                approveStatus = 0;
                approve_menu_1.setTextColor(getResources().getColor(R.color.colorPrimary));
                approve_menu_2.setTextColor(getResources().getColor(R.color.color_666666));
                initData();
            }
            ll_search.setVisibility(View.GONE);
        });
        approve_menu_2.setOnClickListener(v -> {
            if (approveStatus != 1) {
                page = 1;
                approveStatus = 1;
                approve_menu_2.setTextColor(getResources().getColor(R.color.colorPrimary));
                approve_menu_1.setTextColor(getResources().getColor(R.color.color_666666));
                initData();
            }
            // The date bar is shown only in the approved tab, matching initData, which sends the
            // dates only for approveStatus 1.
            ll_search.setVisibility(View.VISIBLE);
        });

        tv_start.setOnClickListener(v -> chooseTimeYMDDialog("开始时间", tv_start));
        tv_end.setOnClickListener(v -> chooseTimeYMDDialog("结束时间", tv_end));
        ib_search.setOnClickListener(v -> {
            page = 1;
            initData();
        });
        initData();
    }

    private void initData() {
        showProgressView(R.string.loading_data);
        String waDate_begin = null;
        String waDate_end = null;
        //已审批
        if (approveStatus == 1) {
            // In the pending tab both dates stay null. In the approved tab, the text of the two
            // date fields is sent as read.
            waDate_begin = tv_start.getText() == null ? null : tv_start.getText().toString();
            waDate_end = tv_end.getText() == null ? null : tv_end.getText().toString();
        }
        Request.<GsonResponseBean<List<ApplyAttendanceBean>>>builder()
                .method("tsWorkAttendanceController:findApprovalMendWorkAttendanceList")
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("phoneSend", 1)
                .addBody("waDate_begin", waDate_begin)
                .addBody("waDate_end", waDate_end)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("bpmStatus", approveStatus)   //0  代表待我审批，1已审批
                .toJsonType(new TypeToken<GsonResponseBean<List<ApplyAttendanceBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(mBean -> {
                    if (mBean.isEffective()) {
                        if (mBean.businessObject != null) {
                            // Page 1 replaces the adapter's list, so a refresh or tab switch drops
                            // old rows. A null businessObject leaves the list as it was.
                            if (page == 1) {
                                mAdapter.setList(mBean.businessObject);
                            } else {
                                mAdapter.addList(mBean.businessObject);
                            }
                        }
                    } else {
                        // Undoes the load-more increment. For example, if page 3 fails, page
                        // returns to 2, so the next load-more asks for 3 again. Page 1 is never
                        // lowered.
                        if (page > 1) page--;
                        showToast(mBean.getMsg());
                    }
                }, e -> {
                    // Same rollback on a transport error. The progress view is closed here because
                    // the third callback covers only normal completion.
                    if (page > 1) page--;
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a decision confirmed in the detail screen returns RESULT_OK; backing out leaves the
        // list unchanged.
        if (100 == requestCode && resultCode == RESULT_OK) {
            page = 1;
            initData();
        }
    }

    /**
     * 补考勤审批列表的adapter
     */
    class LeaveApprovalAdapter extends BaseRecyclerViewAdapter<ApplyAttendanceBean> {

        /**
         * Set through setItemOnClick; while it is unset, row taps do nothing.
         */
        private OnItemClickRecyclerViewListener itemOnClick;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_approval_attendance, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ApplyAttendanceBean data = getItem(position);

            // Each row shows six label and value pairs, the same fields the detail screen
            // displays.
            holder.setTextView(R.id.text_line_1_left, "申请人:");
            holder.setTextView(R.id.text_line_1_right, Utils.getText(data.fullName));
            holder.setTextView(R.id.text_line_2_left, "申请日期:");
            holder.setTextView(R.id.text_line_2_right, Utils.getText(data.submitTime));
            holder.setTextView(R.id.text_line_3_left, "考勤日期:");
            holder.setTextView(R.id.text_line_3_right, Utils.getText(data.waDate));
            holder.setTextView(R.id.text_line_4_left, "申请类型:");
            holder.setTextView(R.id.text_line_4_right, Utils.getText(data.signInOrOut));
            holder.setTextView(R.id.text_line_5_left, "备注:");
            holder.setTextView(R.id.text_line_5_right, Utils.getText(data.remark));
            holder.setTextView(R.id.text_line_6_left, "审批状态:");
            holder.setTextView(R.id.text_line_6_right, Utils.getText(data.getBpmStatusText()));

            holder.itemView.setTag(data);
            // The listener is reattached on every bind, so a recycled row reports the bean and
            // position it was last bound to.
            holder.itemView.setOnClickListener(mView -> {
                if (itemOnClick != null) {
                    ApplyAttendanceBean mData = (ApplyAttendanceBean) mView.getTag();
                    itemOnClick.itemOnClick(holder.itemView, position, data);
                }
            });
        }

        public void setItemOnClick(OnItemClickRecyclerViewListener itemOnClick) {
            this.itemOnClick = itemOnClick;
        }
    }
}
