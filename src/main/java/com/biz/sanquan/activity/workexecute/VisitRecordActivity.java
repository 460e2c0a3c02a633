/*
 * Shows today's visit list for the user's position, page by page, and routes each row to a visit
 * screen. initData requests 15 rows per page: page 1 replaces mInfos and later pages append, while
 * mPage tracks the page last asked for. Pull-to-refresh, onResume and the two visit events all
 * reset to page 1, and load-more advances one page. The menu action opens AddVisitActivity with
 * the current customer codes. VisitRecordAdapter draws each row with its visit state, checking a
 * local visit store alongside the server status.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.MarketCheck.RoutePlanActivity;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.bean.VisitBean;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.db.VisitDaoHelper;
import com.biz.sanquan.event.CustomerVisitEvent;
import com.biz.sanquan.event.WorkAddVisitEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 清单及拜访记录
 */
public class VisitRecordActivity extends BaseLocationActivity {
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    private VisitRecordAdapter mAdapter;
    /**
     * Next page number, starting at 1; the error handler steps it back, so a failed load-more
     * retries the same page.
     */
    private int mPage = 1;
    /**
     * Rows shown so far; page 1 replaces the list object, later pages add to it, and the adapter
     * is handed the same list each time.
     */
    List<WorkCustomerListInfo> mInfos = new ArrayList<>();

    @Override
    protected void initView() {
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
        // The 15 passed here equals the rows value sent in each request.
        mRecyclerView.setupMoreListener((numberBeforeMoreShown, currentItemPos, maxPageSize) -> {
            mPage++;
            initData(mPage);
        }, 15);
        initData(mPage);
    }

    /**
     * Requests one page of today's records. The page argument decides between append and replace,
     * while the error path adjusts the field mPage.
     */
    private void initData(int page) {
        String local = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();

        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<WorkCustomerListInfo>>>builder()
                .actionType(ActionType.myCustomers)
                .method("tsVisitDetailController:findvisitInfoRecordFromPhone")
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("visitDate", local)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("phoneSend", 1)
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkCustomerListInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // A null businessObject leaves the current list untouched; an empty
                            // page 1 clears it.
                            if (page > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }

                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    // Example: if loading page 3 fails, mPage drops to 2 and the next load-more
                    // asks for page 3 again. A failed page 1 stays at 1.
                    if (mPage > 1) mPage--;
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches item id 1 to start a new visit.
        menu.add(0, 1, 0, "add")
                .setIcon(R.drawable.vector_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {  //新增门店拜访
            if (mInfos == null) {
                mInfos = Lists.newArrayList();
            }
            // Builds a quoted, comma-separated code string for the next screen. With codes A and B
            // the loop gives 'A', then 'A','B' with no quote after the last code; an empty list
            // gives an empty string.
            String customCode = "";
            for (int i = 0; i < mInfos.size(); i++) {
                if (i < mInfos.size() - 1) {
                    customCode = customCode + "'" + mInfos.get(i).getCustomerCode() + "',";
                } else {
                    customCode = customCode + "'" + mInfos.get(i).getCustomerCode();
                }
            }
            Intent intent = new Intent(getActivity(), AddVisitActivity.class);
            intent.putExtra("add_visits", customCode);
            // Request code 105 marks the result from AddVisitActivity.
            startActivityForResult(intent, 105);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, so changes made in
        // visit screens show up.
        mPage = 1;
        initData(mPage);
    }

    private class VisitRecordAdapter extends BaseRecyclerViewAdapter<WorkCustomerListInfo> {
        /**
         * Row labels from resources; onBindViewHolder reads indices 0 to 3, so the array needs at
         * least four entries.
         */
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.array_customer_visit));

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line5, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            WorkCustomerListInfo wclInfo = getItem(position);
            holder.setTextView(R.id.text_line_1_left, titles.get(0));
            holder.setTextView(R.id.text_line_2_left, titles.get(1));
            holder.setTextView(R.id.text_line_3_left, titles.get(2));
            holder.setTextView(R.id.text_line_4_left, titles.get(3));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(wclInfo.getCustomerName()));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(wclInfo.getRealaddress()));

            holder.getView(R.id.ll_5).setVisibility(View.GONE);
            // Customer type 1 shows the dealer label; every other value shows the store label.
            if ((wclInfo.getCustomerType() + "").equals("1")) {
                holder.setTextView(R.id.text_line_3_right, "经销商");
            } else {
                holder.setTextView(R.id.text_line_3_right, "门店");
            }
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.text_line_3_right2);

            imageView.setTag(wclInfo);
            imageView.setOnClickListener(v -> {
                WorkCustomerListInfo customerListInfo = (WorkCustomerListInfo) v.getTag();
                Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
                // A customer without stored real coordinates gets a toast; without a current
                // location the tap is ignored silently.
                if (TextUtils.isEmpty(customerListInfo.getRealLatitude()) || TextUtils.isEmpty(customerListInfo.getRealLongitude())) {
                    showToast("未维护经纬度");
                    return;
                }
                if(attendance == null){
                    return;
                }
                // The route starts at the current fix and ends at the customer's stored
                // coordinates, all passed as strings.
                intent.putExtra("la", String.valueOf(attendance.getLatitude()));
                intent.putExtra("lo", String.valueOf(attendance.getLongitude()));
                intent.putExtra("endla", customerListInfo.getRealLatitude());
                intent.putExtra("endlo", customerListInfo.getRealLongitude());
                startActivity(intent);
            });
            String local = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
            // Local visit key: position id, customer code and today's date joined together. The
            // same form is rebuilt at click time when a record is inserted.
            String id = Global.getUser().getUserInfoEntity().getPosId() + wclInfo.getCustomerCode() + local;
            int status = wclInfo.getVisitStatus();
            VisitDaoHelper daoHelper = new VisitDaoHelper(getContext());
            VisitBean visitBean = new VisitBean();
            // When the local store reports this key with arguments 2 and 1, the row shows visited
            // whatever the server status says.
            if (daoHelper.checkVisit(id, 2, 1)) {
                holder.setTextColor(R.id.text_line_4_right, R.color.red_light);
                holder.setTextView(R.id.text_line_4_right, getString(R.string.text_visited));

            } else {
                // Otherwise the server status decides: 0 is not visited, 1 is visiting, and any
                // other value is visited.
                holder.setTextView(R.id.text_line_4_right, status == 0 ?
                        getString(R.string.text_not_visit) : status == 1 ?
                        getString(R.string.text_visiting) : getString(R.string.text_visited));
                holder.setTextColor(R.id.text_line_4_right, R.color.red_light);
            }

            holder.itemView.setTag(wclInfo);
            holder.itemView.setOnClickListener(v -> {
                WorkCustomerListInfo info = (WorkCustomerListInfo) v.getTag();
                // Details open only when the server status is 2 and the local check also passes;
                // every other case opens VisitActivity.
                if (info.getVisitStatus() == 2 && daoHelper.checkVisit(id, 2, 1)) {
                    Intent intent = new Intent(VisitRecordActivity.this, WorkVisitedDetailsActivity.class);
                    intent.putExtra("work_customer", info);
                    startActivity(intent);
                } else {
                    // For a visit in progress, a local record with status 1 and type 0 is inserted
                    // before VisitActivity opens, keyed by the date at the time of the tap.
                    if (info.getVisitStatus() == 1) {
                        String local2 = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();

                        visitBean.setId(Global.getUser().getUserInfoEntity().getPosId() + info.getCustomerCode() + local2);
                        visitBean.setStatus(1);
                        visitBean.setType(0);
                        daoHelper.insert(visitBean);
                    }
                    Intent intent = new Intent(VisitRecordActivity.this, VisitActivity.class);
                    intent.putExtra("key", info);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Reloads from page 1 when a visit is added elsewhere; a null event is ignored.
     */
    public void onEventMainThread(WorkAddVisitEvent event) {
        if (event != null) {
            mPage = 1;
            initData(mPage);
        }
    }

    public void onEventMainThread(CustomerVisitEvent event) {
        mPage = 1;
        initData(mPage);

    }

    /**
     * Stores the latest fix in the inherited attendance field that the route icon reads.
     */
    @Override
    protected void onLocationRefresh() {
        attendance = getAttendance();

    }
}
