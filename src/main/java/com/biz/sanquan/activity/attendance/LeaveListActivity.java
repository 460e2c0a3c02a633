/*
 * Lists the user's leave requests, 15 per page, with application date, leave type and approval
 * status on each row. Tapping a row opens LeaveDetailsActivity with that request. Refresh, a
 * LeavelApplyListEvent and the first load all reload page 1, and load-more asks for the next page.
 * getData remembers which page each request was for, so an answer that arrives after the page has
 * moved on neither appends to the wrong list nor steps the page back wrongly.
 */
package com.biz.sanquan.activity.attendance;

import android.content.Intent;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.LeaveListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.LeavelApplyListEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * My leave requests, newest first, a page at a time; tapping one shows it. A new request
 * reloads the list.
 */
public class LeaveListActivity extends BaseTitleActivity {

    private SuperRecyclerView list;
    private BaseRecyclerViewAdapter<LeaveListInfo> adapter;
    /**
     * The page the next getData asks for: reset to 1 by refresh and the event, raised by
     * load-more.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.text_leave_list);
        setContentView(R.layout.activity_list);
        list = (SuperRecyclerView) findViewById(R.id.list);
        list.addItemDecorationShowLastDivider();
        adapter = new BaseRecyclerViewAdapter<LeaveListInfo>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflater(R.layout.item_line3, parent));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                LeaveListInfo info = getItem(position);
                holder.setTextView(R.id.text_line_1_left, getString(R.string.text_application_date));
                // The label gets a full-width colon appended here, unlike the other two left
                // labels.
                holder.setTextView(R.id.text_line_2_left, getString(R.string.leave_type) + "：");
                holder.setTextView(R.id.text_line_3_left, getString(R.string.text_approval_status));
                holder.setTextView(R.id.text_line_1_right, Utils.getText(info.getApplyDate()));
                holder.setTextView(R.id.text_line_2_right, Utils.getText(info.getLeaveType()));
                holder.setTextView(R.id.text_line_3_right, Utils.getText(info.getApprovalStatus()));
                // The whole LeaveListInfo goes as the LEAVE_DETAILS extra, so the details screen
                // needs no request of its own to show it.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(getActivity(), LeaveDetailsActivity.class)
                        .putExtra(LeaveDetailsActivity.LEAVE_DETAILS, info)));
            }
        };
        list.setAdapter(adapter);
        list.setRefreshListener(() -> {
            page = 1;
            getData();
        });
        // Load-more raises page before asking, so the request is for the next page of 15.
        list.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            page++;
            getData();
        }, 15);
        getData();
    }

    /**
     * Called when a LeavelApplyListEvent is delivered on the main thread; it reloads page 1 so a
     * new request shows.
     */
    public void onEventMainThread(LeavelApplyListEvent event) {
        page = 1;
        getData();
    }

    private void getData() {
        // The page this request is for. The page field can change before the answer comes, for
        // example when a refresh resets it to 1.
        int asked = page;
        showProgressView(getString(R.string.loading_data));
        // The user name and the position id both go to the server, along with the page and the 15
        // rows.
        Request.<GsonResponseBean<List<LeaveListInfo>>>builder()
                .method("tsTravelLeaveController:findLeaveList")
                .addBody("userName", getUser_2().getUserName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("page", page)
                .addBody("rows", 15)
                .actionType(ActionType.attendance_management)
                .toJsonType(new TypeToken<GsonResponseBean<List<LeaveListInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    dissmissProgressView();
                    if (!bean.isEffective()) {
                        // The page steps back only if it is still the failed one. Example: page 3
                        // fails while page is still 3, so it becomes 2. If a refresh set page to 1
                        // in between, it stays 1.
                        if (asked > 1 && page == asked) page--;
                        showToast(bean.getMsg());
                    } else if (asked == 1) {
                        adapter.setList(bean.businessObject);
                    } else {
                        // Later pages append to what is shown.
                        adapter.addList(bean.businessObject);
                    }
                }, throwable -> {
                    dissmissProgressView();
                    // A network error rolls the page back by the same rule as a rejected answer.
                    if (asked > 1 && page == asked) page--;
                    showToast(throwable);
                });
    }
}
