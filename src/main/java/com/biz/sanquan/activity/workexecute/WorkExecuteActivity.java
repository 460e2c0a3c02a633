/*
 * Shows a work-management menu as a list whose rows open customer, visit-record, temporary-work or
 * plan-and-summary screens. The adapter builds up to four rows from a string array, keeping only
 * the entries isAddMainField allows, and gives each a fixed tag from 0 to 3. Binding and clicks go
 * by that tag rather than by position. Rows with tags 0 and 1 also get count badges from state
 * held in the activity. onResume and the two event handlers fetch today's visit flags, store them
 * in mInfo and rebind the whole list.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.WorkCustomerVisitCount;
import com.biz.sanquan.bean.WorkVisitCount;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.db.WorkplanSummaryDaoHelper;
import com.biz.sanquan.event.WorkAddVisitEvent;
import com.biz.sanquan.event.WorkExecuteEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseFooterViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

public class WorkExecuteActivity extends BaseTitleActivity {
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    WorkExecutedapter mAdapter;
    /**
     * Null until the first effective response with a body, and setItemData skips the tag 1 badges
     * while it is null.
     */
    private WorkVisitCount mInfo;
    private WorkCustomerVisitCount customerVisitCount;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.job_administration));
        setContentView(R.layout.activity_list);
        // Must run after setContentView, because the views are looked up in the layout that was
        // just inflated; until then mRecyclerView is null.
        ButterKnife.inject(this);
        mRecyclerView.addDefaultItemDecoration(60);
        // The adapter's constructor reads the string resources and builds the row list at this
        // point.
        mAdapter = new WorkExecutedapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }


    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.txtGeen)
        TextView txtGeen;
        @InjectView(R.id.txtRed)
        TextView txtRed;
        @InjectView(R.id.img)
        ImageView img;

        /**
         * A new holder starts with both badges hidden, and only setTxtRed or setTxtGeen makes one
         * visible.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            initThemeItemView();
            hide();
        }

        /**
         * Unlike setTxtRed, a zero count is still shown here and only negative values hide the
         * badge; for example, 0 shows "0" at 13sp and 12 shows "12" at 11sp.
         */
        public void setTxtGeen(int mInfo) {
            if (mInfo >= 0) {
                txtGeen.setVisibility(View.VISIBLE);
                txtGeen.setText(mInfo + "");
                // two-digit counts use a smaller font
                if (mInfo >= 10) {
                    txtGeen.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(txtGeen.getResources(), 11.0F));
                } else {
                    txtGeen.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(txtGeen.getResources(), 13.0F));
                }
            } else {
                txtGeen.setVisibility(View.GONE);
            }
        }

        /**
         * Only positive counts are shown, so 0 hides the badge; 5 shows "5" at 13sp, and any value
         * of 10 or more switches to 11sp.
         */
        public void setTxtRed(int mInfo) {
            if (mInfo > 0) {
                txtRed.setVisibility(View.VISIBLE);
                txtRed.setText(mInfo + "");
                if (mInfo >= 10) {
                    txtRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(txtRed.getResources(), 11.0F));
                } else {
                    txtRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(txtRed.getResources(), 13.0F));
                }
            } else {
                txtRed.setVisibility(View.GONE);
            }
        }

        public void hide() {
            txtGeen.setVisibility(View.GONE);
            txtRed.setVisibility(View.GONE);
        }
    }

    /**
     * Rows keep a fixed order and a fixed tag, so when customerVisit is filtered out, position 0
     * holds the row tagged 1.
     */
    private class WorkExecutedapter extends BaseFooterViewAdapter<Item> {
        protected WorkExecutedapter(final Context context) {
            super(context);
            mList = Lists.newArrayList();
            // The array must have at least four entries, because indices 0 to 3 are read directly
            // and asList.get throws if an entry is missing.
            List<String> asList = Arrays.asList(getResources().getStringArray(R.array.work_excute));
            if (isAddMainField("customerVisit")) {
                // The last arguments, 0 to 3, line up with the tag values that the click switch
                // and setItemData test.
                Item customerVisit = new Item(asList.get(0), 0, 0);
                mList.add(customerVisit);
            }
            if (isAddMainField("visitRecord")) {
                Item myVisit = new Item(asList.get(1), 0, 1);
                mList.add(myVisit);
            }
            if (isAddMainField("temporaryWork")) {
                Item temporaryWork = new Item(asList.get(2), 0, 2);
                mList.add(temporaryWork);
            }
            if (isAddMainField("workPlanWithSummary")) {
                Item workPlanWithSummary = new Item(asList.get(3), 0, 3);
                mList.add(workPlanWithSummary);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Every row uses the same layout, so viewType is not consulted.
            final View root = inflater(parent, R.layout.item_work_next);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {
            final Item item = mList.get(position);
            final ViewHolder holder = ((ViewHolder) h);
            holder.title.setText(item.getText());
            setItemData(item.getTag(), holder);
            // Keeping the item on the view lets the click handler read the bound item at click
            // time instead of capturing a position.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(v -> {
                Item item1 = ((Item) v.getTag());
                switch (item1.getTag()) {
                    case 0:
                        startActivity(CustomerListActivity.class);
                        break;
                    case 1:
                        startActivity(VisitRecordActivity.class);
                        break;
                    case 2:
                        // The temporary-work screen is always given an empty "time" extra from
                        // this menu.
                        Intent intent = new Intent(WorkExecuteActivity.this, TemporaryWorkActivity.class);
                        intent.putExtra("time","");
                        startActivity(intent);
                        break;
                    case 3:
                        String TodayTime = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
                        // The key is the position id followed directly by today's yyyy-MM-dd date,
                        // with no separator, and is checked in the local plan-summary store.
                        String positionAndTime = Global.getUser().getUserInfoEntity().getPosId() + TodayTime;
                        // open today's saved plan if one exists, otherwise start a new one
                        if (new WorkplanSummaryDaoHelper(getActivity()).check(positionAndTime, 1)) {
                            Intent intent1 = new Intent(WorkExecuteActivity.this, WorkPlanAndSummaryActivity.class);
                            // Only this branch passes extras (the check flag, today's date and the
                            // position id); the else branch opens the same screen with none.
                            intent1.putExtra("check", "isChecked");
                            intent1.putExtra("time", TodayTime);
                            intent1.putExtra("posid", getUserInfoEntity().getPosId());
                            startActivity(intent1);
                        } else {
                            startActivity(WorkPlanAndSummaryActivity.class);
                        }
                        break;
                }
            });
        }
    }

    /**
     * Badges are picked by item tag, not by adapter position. Tag 0 gets only a red count;
     * tag 1 gets red and green.
     */
    private void setItemData(int i, ViewHolder holder) {
        // Rows tagged 2 and 3 match neither branch, so no badge setter is called for them.
        if (i == 1) {
            if (mInfo != null) {
                // The red badge shows the sign-out flag and the green badge shows the sign-in
                // flag, through the setters' different zero rules.
                holder.setTxtRed(mInfo.getSignOutFlag());
                holder.setTxtGeen(mInfo.getSignInFlag());
            }
        }
        if (i == 0) {
            // Stays null unless assigned, and while it is null the tag 0 row gets no badge update.
            if (customerVisitCount != null){
                holder.setTxtRed(customerVisitCount.getExecuteNoImageCount());
            }
        }
    }

    @Override
    protected void onResume() {
        // The counts are refetched on every resume, so returning from a screen opened by a row
        // shows fresh badges.
        super.onResume();
        getVisitCount();
        getCustomerVisitCount();
    }

    private void getCustomerVisitCount() {
    }

    private void getVisitCount() {
        // The date is sent as yyyy-MM-dd together with the user's position id, so the flags cover
        // today only.
        String time = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
        Request.<GsonResponseBean<WorkVisitCount>>builder()
                .method("tsVisitDetailController:getVisitDetailFlag")
                .actionType(ActionType.myCustomers)
                .addBody("visitDate", time)
                .addBody("posId", getUserInfoEntity().getPosId())
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<WorkVisitCount>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // A response that is not effective only shows its message as a toast and keeps
                    // the previous mInfo and badges.
                    if (bean.isEffective()) {
                        // An effective response without a body also leaves mInfo as it was.
                        if (bean.businessObject != null) {
                            mInfo = bean.businessObject;
                            // The row showing these counts can sit at any position, so all rows are rebound.
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, (e) -> {
                }, () -> {

                });
    }

    /**
     * A null event is ignored; any other WorkAddVisitEvent triggers a refetch of today's visit
     * flags.
     */
    public void onEventMainThread(final WorkAddVisitEvent event) {
        if (event != null) {
            getVisitCount();
        }
    }

    /**
     * This handler refetches on every WorkExecuteEvent, without looking at the event's contents.
     */
    public void onEventMainThread(final WorkExecuteEvent event) {
        getVisitCount();
    }
}
