/*
 * Shows the current user's business travel applications as a paged list of fifteen rows per
 * request. Pull-to-refresh and scroll-to-load-more both go through initData, which tracks the page
 * in mPage and either replaces or extends mInfos before handing it to the adapter. Tapping a row
 * opens a details screen. Rows whose status differs from the approved text offer deletion through
 * a button or a long press, and a confirmed delete reloads page one. The toolbar add action opens
 * the new-application screen, and a delivered TravelApplyListEvent also reloads page one.
 */
package com.biz.sanquan.activity.attendance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.TravelApplyListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.TravelApplyListEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商务申请记录列表页
 */
public class TravelApplyListActivity extends BaseTitleActivity {

    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    /**
     * Created in initView and handed to the recycler view; initData feeds it the accumulated
     * mInfos list.
     */
    private TravelApplyListAdapter mAdapter;

    /**
     * One-based page last requested. Load-more raises it before calling initData, and a failed
     * request lowers it again.
     */
    private int mPage = 1;
    /**
     * Rows shown so far. On page one it becomes the response list itself, and later pages are
     * appended to that list.
     */
    List<TravelApplyListInfo> mInfos = new ArrayList<>();


    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.text_business_app));
        setContentView(R.layout.activity_list);
        // Must follow setContentView so that R.id.list exists when mRecyclerView is bound.
        ButterKnife.inject(this);
        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setAdapter(mAdapter = new TravelApplyListAdapter());

        // Pull-to-refresh drops back to page one, so initData replaces the rows instead of
        // appending.
        mRecyclerView.setRefreshListener(
                () -> {
                    mPage = 1;
                    initData(mPage);
                }
        );

        // Each load-more raises mPage by one, for example from 2 to 3, and requests that page; the
        // 15 here equals the rows page size sent in initData.
        mRecyclerView.setupMoreListener(
                (overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
                    ++mPage;
                    initData(mPage);
                }, 15);
        // Initial load of page one.
        initData(mPage);
    }


    //删除商务请假申请
    private void deleteLeave(TravelApplyListInfo infoo) {
        // Sends the application's id, joined with an empty string so it is sent as text, to the
        // delete endpoint.
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean>builder()
                .method("tsTravelLeaveController:deleteTravel")
                .actionType(ActionType.attendance_management)
                .addBody("id", infoo.getId() + "")
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(
                        bean -> {
                            // On success the list restarts from page one, so mInfos is replaced
                            // and the deleted row drops out; otherwise the server message is
                            // shown.
                            if (bean.isEffective()) {
                                initData(1);
                            } else {
                                showToast(bean.getMsg());
                            }
                        },
                        e -> {
                            dissmissProgressView();
                            showToast(e);
                        },
                        () -> {
                            dissmissProgressView();
                        });

    }

    //商务出差申请列表
    private void initData(int page) {
        // Stores the requested page first, because the success and error callbacks below read
        // mPage; callers pass 1 to restart.
        mPage = page;
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<TravelApplyListInfo>>>builder()
                .method("tsTravelLeaveController:findTravelList")
                .actionType(ActionType.attendance_management)
                .addBody("userName", user.getUserName())
                .addBody("page", page)
                .toJsonType(new TypeToken<GsonResponseBean<List<TravelApplyListInfo>>>() {
                }.getType())
                .addBody("rows", 15)
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(
                        bean -> {
                            if (bean.isEffective()) {
                                // A null business object leaves both the shown rows and mPage
                                // unchanged.
                                if (bean.businessObject == null) {

                                } else {
                                    // Example: with 15 rows shown, page 2 appends up to 15 more
                                    // for 30 in total, while page 1 discards what was there.
                                    if (mPage > 1) {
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
                        },
                        e -> {
                            // Rolls back the load-more increment so the next scroll retries the
                            // same page; for example, a failed page 3 leaves mPage at 2. Page one
                            // is never lowered.
                            if (mPage > 1) mPage--;
                            dissmissProgressView();
                            showToast(e);
                        },
                        () -> {
                            dissmissProgressView();
                        }
                );
    }

    /**
     * When a TravelApplyListEvent is delivered on the main thread, the list reloads from page one.
     */
    public void onEventMainThread(TravelApplyListEvent event) {
        if (event != null)
            initData(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one item with id 1, which onOptionsItemSelected checks to open AddTravelActivity.
        menu.add(Menu.NONE, 1, 0, "add")
                .setIcon(R.drawable.vector_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == 1) {
            startActivity(AddTravelActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each TravelApplyListInfo into a five-line row with a delete button. The left-hand
     * labels come from the array_travel_apply resource.
     */
    private class TravelApplyListAdapter extends BaseRecyclerViewAdapter<TravelApplyListInfo> {

        List<String> titles = Lists.newArrayList();

        public TravelApplyListAdapter() {
            // Replaces the empty initial list. onBindViewHolder reads indexes 0 to 4, so the array
            // needs at least five entries.
            titles = Arrays.asList(getResources().getStringArray(R.array.array_travel_apply));
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line5_with_btn, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            final TravelApplyListInfo item = getItem(position);

            holder.setTextView(R.id.text_line_1_left, titles.get(0));
            holder.setTextView(R.id.text_line_2_left, titles.get(1));
            holder.setTextView(R.id.text_line_3_left, titles.get(2));
            holder.setTextView(R.id.text_line_4_left, titles.get(3));
            holder.setTextView(R.id.text_line_5_left, titles.get(4));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(item.getApplyDate()));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(item.getTravelDate()));
            holder.setTextView(R.id.text_line_3_right, Utils.getText(item.getTravelDestination()));
            holder.setTextView(R.id.text_line_4_right, Utils.getText(item.getApproverName()));
            holder.setTextView(R.id.text_line_5_right, Utils.getText(item.getApprovalStatus()));
            TextView btn = (TextView) holder.itemView.findViewById(R.id.btn);
            // The status is turned into a string and trimmed before the comparison, so a null
            // status becomes "null" and never matches. Matching rows hide the button with
            // INVISIBLE, which keeps its layout space.
            if (TextUtils.equals(getString(R.string.text_Approval), (item.getApprovalStatus() + "").trim())) {
                btn.setVisibility(View.INVISIBLE);
            } else {
                btn.setVisibility(View.VISIBLE);
                // The click handler reads the item back from the button's tag.
                btn.setTag(item);
                btn.setOnClickListener(v -> {
                    TravelApplyListInfo info = (TravelApplyListInfo) v.getTag();
                    showDeleteDialog(info);
                });
            }


            // The tag is set again on every bind because views are recycled; both the click and
            // the long-click handler read the item from it.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(v -> {
                TravelApplyListInfo info = (TravelApplyListInfo) v.getTag();
                Intent intent = new Intent(TravelApplyListActivity.this, TravelDetailsActivity.class);
                intent.putExtra("key", info);
                startActivity(intent);
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    TravelApplyListInfo info = (TravelApplyListInfo) v.getTag();
                    // Returning true consumes the long press, so no ordinary click follows.
                    showDeleteDialog(info);
                    return true;
                }
            });

        }

        private void showDeleteDialog(final TravelApplyListInfo info) {
            // Repeats the approval check because a long press reaches here for every row, approved
            // ones included; for those nothing happens. Only onYesClick goes on to deleteLeave.
            if (TextUtils.equals((info.getApprovalStatus() + "").trim(), getString(R.string.text_Approval))) {

            } else {
                DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
                    @Override
                    public void onYesClick(View view) {
                        deleteLeave(info);
                    }

                    @Override
                    public void onNoClick(View view) {

                    }
                }, getString(R.string.text_notice), getString(R.string.text_delete_travel_apply),
                        getString(R.string.text_no), getString(R.string.text_yes)).show();
            }
        }
    }
}
