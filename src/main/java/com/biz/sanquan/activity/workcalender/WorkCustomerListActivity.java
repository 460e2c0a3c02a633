/*
 * Lists the customers on one position's visit plan for a given date, fifteen per page, and opens
 * the visit details for customers whose visit has started or finished. posId and time come from
 * the intent. initView wires pull-to-refresh to reload page 1 and load-more to ask for the next
 * page, and both paths go through initData. initData posts the query and either replaces or
 * extends mInfos, which the adapter shows.
 */
package com.biz.sanquan.activity.workcalender;

import android.content.Intent;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.DateCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

public class WorkCustomerListActivity extends BaseTitleActivity {

    public static final String KEY_POS_ID = "KEY_POS_ID";
    public static final String KEY_TIME   = "KEY_TIME";

    SuperRecyclerView  mRecyclerView;

    private VisitRecordAdapter mAdapter;
    protected        String    posId;
    protected        String    time;
    /**
     * Holds the page last requested; refresh resets it to 1, and load-more increments it before
     * requesting.
     */
    private          int       mPage = 1;
    List<DateCustomerListInfo> mInfos = Lists.newArrayList();

    @Override protected void initView() {

        posId = getIntent().getStringExtra(KEY_POS_ID);
        time = getIntent().getStringExtra(KEY_TIME);

        setToolbarTitle(getString(R.string.visit_plan_and_result));

        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);

        mAdapter = new VisitRecordAdapter();

        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(mPage);
        });
        // The 15 given here matches the 15 rows requested per page.
        mRecyclerView.setupMoreListener((numberBefore, numberBetween, currentPage) -> {
            mPage++;
            initData(mPage);
        }, 15);

        initData(1);
    }

    private void initData(int page) {

        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<List<DateCustomerListInfo>>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findvisitInfoRecordFromPhone")
                .addBody("posId", posId)
                .addBody("visitDate", time)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<List<DateCustomerListInfo>>>() {}
                    .getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(responseBean -> {

                    if (responseBean.isEffective()) {
                        // A null business object leaves the current list untouched.
                        if (null != responseBean.businessObject) {
                            // Page 1 replaces the list, so a refresh drops stale rows; later pages
                            // are appended, so for example a first page of 15 rows plus a second
                            // page of 15 gives 30.
                            if (page > 1) {
                                mInfos.addAll(responseBean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = responseBean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        showToast(responseBean.getMsg());
                    }
                }, throwable -> {
                    // A failed load-more rolls mPage back, so the next scroll asks for the same
                    // page again. For example, mPage goes from 2 to 3, page 3 fails, mPage returns
                    // to 2, and the next load requests 3. The check mPage == page skips the
                    // rollback when a refresh or another request has already moved mPage.
                    if (page > 1 && mPage == page) {
                        mPage = page - 1;
                    }
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });
    }

    private class VisitRecordAdapter extends BaseRecyclerViewAdapter<DateCustomerListInfo> {

        /**
         * Row labels come from a string array that must hold at least four entries, one per row.
         */
        List<String> titles = Arrays.asList(WorkCustomerListActivity.this.getResources().getStringArray(R.array.array_customer_visit));

        public VisitRecordAdapter() {

        }

        @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line4, parent));
        }

        @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
            DateCustomerListInfo item = getItem(position);

            holder.setTextView(R.id.text_line_1_left, titles.get(0));
            holder.setTextView(R.id.text_line_2_left, titles.get(1));
            holder.setTextView(R.id.text_line_3_left, titles.get(2));
            holder.setTextView(R.id.text_line_4_left, titles.get(3));

            holder.setTextView(R.id.text_line_1_right, Utils.getText(item.getCustomerName()));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(item.getRealaddress()));

            // Prefixing an empty string compares the type as text, whatever its declared type; 1
            // shows as dealer, and any other value shows as store.
            if (("" + item.getCustomerType()).equals("1")) {
                holder.setTextView(R.id.text_line_3_right, getString(R.string.dealer));
            } else {
                holder.setTextView(R.id.text_line_3_right, getString(R.string.store));
            }

            int status = item.getVisitStatus();
            // Status 0 reads as not visited, 1 as visiting, and any other value as visited.
            holder.setTextView(R.id.text_line_4_right, getString(status == 0 ? R.string.text_not_visit : (status == 1 ? R.string.text_visiting : R.string.text_visited)));
            holder.setTextColor(R.id.text_line_4_right, R.color.red_light);

            // The item is stored on the row, so the click reads the info bound at click time.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(v -> {
                DateCustomerListInfo info = (DateCustomerListInfo) v.getTag();
                // Only statuses 1 and 2 open the details; a tap on a row with any other status
                // does nothing.
                if (info.getVisitStatus() == 1 || info.getVisitStatus() == 2) {
                    Intent intent = new Intent(WorkCustomerListActivity.this, DateVisitedDetailsActivity.class);
                    intent.putExtra(DateVisitedDetailsActivity.KEY, info);
                    WorkCustomerListActivity.this.startActivity(intent);
                }
            });
        }
    }
}
