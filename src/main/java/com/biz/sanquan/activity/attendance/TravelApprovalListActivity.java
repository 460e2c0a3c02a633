/*
 * Lists travel applications for the current position's approval, with two tabs that set
 * approveStatus to 0 or 1 and reload from page one. initData requests fifteen rows of that status
 * per page and either replaces the adapter list on page one or appends to it. Tapping a row opens
 * TravelApprovalDetailsActivity with the row and the current status. A TravelApprovalListEvent,
 * which that screen posts after a successful submission, reloads page one.
 */
package com.biz.sanquan.activity.attendance;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.TravelApprovalListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.TravelApprovalListEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.OnItemClickRecyclerViewListener;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 商务申请审批列表页
 */
public class TravelApprovalListActivity extends BaseTitleActivity {

    /**
     * Status filter sent as approvalStatus: 0 for the first tab, 1 for the second. It also decides
     * whether rows show a status line, and it is passed to the details screen.
     */
    private int approveStatus = 0;

    /**
     * One-based page. It is reset to 1 on refresh, tab switch and event, raised by load-more, and
     * lowered again when a request fails.
     */
    private int page = 1;

    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;

    private BusinessApprovalAdapter mAdapter;

    private TextView approve_menu_1, approve_menu_2;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.text_business_approval));
        setContentView(R.layout.activity_list_approve);
        ButterKnife.inject(this);

        mRecyclerView.setAdapter(mAdapter = new BusinessApprovalAdapter());


        // The details screen receives approveStatus, so a row opened while it is 1 is shown
        // read-only there.
        mAdapter.setItemOnClick((v, p, o) -> {
            TravelApprovalListInfo businessApprovalListInfo = (TravelApprovalListInfo) o;
            Intent intent = new Intent(TravelApprovalListActivity.this, TravelApprovalDetailsActivity.class);
            intent.putExtra(TravelApprovalDetailsActivity.TYPE, approveStatus);
            intent.putExtra(TravelApprovalDetailsActivity.KEY, businessApprovalListInfo);
            startActivity(intent);
        });

        // Refresh keeps the current tab and restarts at page one.
        mRecyclerView.setRefreshListener(
                () -> {
                    page = 1;
                    initData();
                }
        );
        // Load-more requests the next page with the same status filter; the 15 here equals the
        // rows sent per request.
        mRecyclerView.setupMoreListener(
                (overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
                    ++page;
                    initData();
                }, 15);

        approve_menu_1 = (TextView) findViewById(R.id.approve_menu_1);
        approve_menu_2 = (TextView) findViewById(R.id.approve_menu_2);

        // The first tab starts highlighted, matching the initial approveStatus of 0.
        approve_menu_1.setTextColor(getResources().getColor(R.color.colorPrimary));
        approve_menu_1.setOnClickListener(v1 -> {
            // Tapping the tab that is already active does nothing. Switching resets page before
            // initData, so the new tab's rows replace the old ones instead of being appended.
            if (approveStatus != 0) {
                page = 1;
                approveStatus = 0;
                approve_menu_1.setTextColor(getResources().getColor(R.color.colorPrimary));
                approve_menu_2.setTextColor(getResources().getColor(R.color.color_666666));
                initData();
            }
        });
        approve_menu_2.setOnClickListener(v1 -> {
            if (approveStatus != 1) {
                page = 1;
                approveStatus = 1;
                approve_menu_2.setTextColor(getResources().getColor(R.color.colorPrimary));
                approve_menu_1.setTextColor(getResources().getColor(R.color.color_666666));
                initData();
            }
        });
        initData();
    }

    //商务出差申请审批列表
    private void initData() {
        // Reads page and approveStatus from fields, so callers set both before calling.
        showProgressView(R.string.loading_data);
        Request.<GsonResponseBean<List<TravelApprovalListInfo>>>builder()
                .method("tsTravelLeaveController:findTravelApprovalList")
                .actionType(ActionType.attendance_management)
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("phoneSend", 1)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("approvalStatus", approveStatus)
                .toJsonType(new TypeToken<GsonResponseBean<List<TravelApprovalListInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(
                        bean -> {
                            if (bean.isEffective()) {
                                if (bean.businessObject == null) {

                                } else {
                                    // Example: page 1 replaces the rows, and page 2 appends up to
                                    // 15 after them. A null business object leaves the list as it
                                    // is.
                                    if (page == 1) {
                                        mAdapter.setList(bean.businessObject);
                                    } else {
                                        mAdapter.addList(bean.businessObject);
                                    }
                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        },
                        e -> {
                            // Undoes the load-more increment so a failed page is requested again
                            // on the next scroll; for example, 3 falls back to 2.
                            if (page > 1) page--;
                            dissmissProgressView();
                            showToast(e);
                        },
                        () -> {
                            dissmissProgressView();
                        }
                );
    }

    /**
     * Reloads page one of the current tab whenever a TravelApprovalListEvent arrives.
     */
    public void onEventMainThread(TravelApprovalListEvent event) {
        if (event != null) {
            page = 1;
            initData();
        }
    }

    /**
     * Builds four- or five-line rows and forwards row clicks to the listener given through
     * setItemOnClick.
     */
    private class BusinessApprovalAdapter extends BaseRecyclerViewAdapter<TravelApprovalListInfo> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line5_apprve, parent));
        }

        /**
         * Optional; clicks are ignored while it is null.
         */
        private OnItemClickRecyclerViewListener itemOnClick;

        /**
         * 设置item点击监听
         *
         * @param itemOnClick
         */
        public void setItemOnClick(OnItemClickRecyclerViewListener itemOnClick) {
            this.itemOnClick = itemOnClick;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            final TravelApprovalListInfo item = getItem(position);

            holder.setTextView(R.id.text_line_1_left, getString(R.string.text_application_person));
            holder.setTextView(R.id.text_line_2_left, getString(R.string.text_application_date));
            holder.setTextView(R.id.text_line_3_left, getString(R.string.text_start_end));
            holder.setTextView(R.id.text_line_4_left, getString(R.string.text_destination));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(item.getRealName()));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(item.getApplyDate()));
            holder.setTextView(R.id.text_line_3_right, Utils.getText(item.getTravelDate()));
            holder.setTextView(R.id.text_line_4_right, Utils.getText(item.getTravelDestination()));
            // The fifth line, holding the approval status, appears only when approveStatus is not
            // 0; GONE removes its space entirely.
            if (approveStatus == 0) {
                holder.setViewVisible(R.id.ll_5, View.GONE);
            } else {
                holder.setViewVisible(R.id.ll_5, View.VISIBLE);
                holder.setTextView(R.id.text_line_5_left, "审批状态");
                holder.setTextView(R.id.text_line_5_right, Utils.getText(item.getApprovalStatus()));
            }


            // The tag carries the bound item because views are recycled, and the listener reads it
            // back at click time together with the position captured at bind time.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener
                    (v -> {
                        if (itemOnClick != null) {
                            TravelApprovalListInfo info = (TravelApprovalListInfo) v.getTag();
                            itemOnClick.itemOnClick(holder.itemView, position, info);
                        }
                    });

        }
    }
}
