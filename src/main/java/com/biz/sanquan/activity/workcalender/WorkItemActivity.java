/*
 * Shows the level below one calendar day as four fixed entries: customer visits, temporary work,
 * daily plan/summary and personal tasks. Each entry opens its own screen for the chosen date and
 * position. initView reads the date, position id and user id from the intent and builds the
 * adapter, and then requests the visit counts for that day. When the counts arrive they are stored
 * in mInfo and the list is rebound, so the customer-visit row can show its sign-in and sign-out
 * badges.
 */
package com.biz.sanquan.activity.workcalender;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.activity.workexecute.PersonalTaskActivity;
import com.biz.sanquan.activity.workexecute.TemporaryWorkActivity;
import com.biz.sanquan.activity.workexecute.WorkPlanAndSummaryActivity;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.WorkVisitCount;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseFooterViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

/**
 * @description : 日历下一级
 */

public class WorkItemActivity extends BaseTitleActivity {

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Has the same string value as WorkMainActivity.KEY_POS_ID, which is the key the caller writes
     * with, so the two values must stay equal.
     */
    public static final String KEY_POS_ID = "KEY_POS_ID";
    //进过的日历查询
    public static final int TYPE_HIS = 1;

    /**
     * Likewise equal in value to WorkMainActivity.KEY_USER_ID, the key the caller uses.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    private String userId; //查看是谁日历，登陆人或下属
    private String posId;

    SuperRecyclerView mRecyclerView;
    /**
     * The day as formatted by the caller; it serves as the toolbar title, the visitDate request
     * field and the time extra for every sub-screen.
     */
    private String time;
    private int type = TYPE_HIS;

    public String getTime() {
        return time;
    }

    public String getUserId_2(){
        return userId;
    }

    private WorkItemAdapter mAdapter;

    @Override
    protected void initView() {
        time = getIntent().getStringExtra(KEY_TITLE);
        setToolbarTitle(time);
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);

        type = getIntent().getIntExtra(KEY_TYPE, TYPE_HIS);
        posId = getIntent().getStringExtra(KEY_POS_ID);
        userId = getIntent().getStringExtra(KEY_USER_ID);
        mAdapter = new WorkItemAdapter(this);
        mRecyclerView.addDefaultItemDecoration(60);
        mRecyclerView.setAdapter(mAdapter);
        // Runs after the adapter is set, because the response handler calls
        // mAdapter.notifyDataSetChanged.
        getVisitCount();
    }

    /**
     * Null until a successful visit-count response arrives; until then, rows bound show no badges.
     */
    WorkVisitCount mInfo;

    /**
     * Requests the sign-in and sign-out counts for this date and position. An ineffective response
     * shows its message, and a failure is ignored, which leaves the badges hidden.
     */
    private void getVisitCount() {
        Request.<GsonResponseBean<WorkVisitCount>>builder().method("tsVisitDetailController:getVisitDetailFlag")
                .actionType(ActionType.myCustomers)
                .addBody("visitDate", time)
                .addBody("posId", posId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<WorkVisitCount>>() {}.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if(bean.isEffective()) {
                        if(bean.businessObject != null) {
                            mInfo = bean.businessObject;
                            mAdapter.notifyDataSetChanged();
                        }
                    }else {
                        showToast(bean.getMsg());
                    }
                }, e-> {}, ()->{});
    }


    /**
     * Serves the four fixed entries; setItemData switches on each item's tag, and its cases 0 to 3
     * match the numbers given to the Items here.
     */
    private class WorkItemAdapter extends BaseFooterViewAdapter {

        protected WorkItemAdapter(Context context) {
            super(context);
            mList = Lists.newArrayList();
            // The string array needs at least four entries, or get throws an
            // IndexOutOfBoundsException.
            List<String> arr_name = Arrays.asList(getResources().getStringArray(R.array.array_work_item_his));
            mList.add(new Item(arr_name.get(0), 0, 0));
            mList.add(new Item(arr_name.get(1), 0, 1));
            mList.add(new Item(arr_name.get(2), 0, 2));
            mList.add(new Item(arr_name.get(3), 0, 3));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater(parent, R.layout.item_work_next));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // mList is untyped, so each entry is cast back to the Item it was built as.
            Item item = (Item) mList.get(position);
            ViewHolder vh = (ViewHolder) holder;
            vh.title.setText(item.getText());
            // Runs on every bind, so the row's badges and click handler are set again whenever a
            // holder is reused.
            setItemData(item.getTag(), vh);
        }

    }


    /**
     * Only tag 0 shows counts; the other tags hide both badges and differ only in the screen they
     * open.
     */
    private void setItemData(int tag, ViewHolder holder) {
        switch (tag) {
            case 0: //客户拜访
                // With no counts yet, the badges stay hidden by the holder's hide() call.
                if(mInfo != null) {
                    // Red carries the sign-out count and green the sign-in count.
                    holder.setTxtRed(mInfo.getSignOutFlag());
                    holder.setTxtGeen(mInfo.getSignInFlag());
                }
                addViewClick(holder.itemView, v-> {
                    Intent intent = new Intent(getActivity(), WorkCustomerListActivity.class);
                    // These literal keys must match what WorkCustomerListActivity reads; they
                    // differ from the "time"/"posid" keys the other branches use.
                    intent.putExtra("KEY_TIME", getTime());
                    intent.putExtra("KEY_POS_ID", posId);
                    getActivity().startActivity(intent);
                });
                break;
            case 1: //临时工作
                // INVISIBLE keeps the badge space, so titles line up with the customer-visit row.
                holder.txtGeen.setVisibility(View.INVISIBLE);
                holder.txtRed.setVisibility(View.INVISIBLE);
                addViewClick(holder.itemView, v-> {
                    Intent intent = new Intent(this, TemporaryWorkActivity.class);
                    intent.putExtra("time",getTime());
                    intent.putExtra("posid",posId);
                    intent.putExtra("show_add",false);
                    startActivity(intent);
                });
                break;
            case 2://日计划/总结
                holder.txtGeen.setVisibility(View.INVISIBLE);
                holder.txtRed.setVisibility(View.INVISIBLE);
                addViewClick(holder.itemView, v-> {
                    Intent intent = new Intent(this, WorkPlanAndSummaryActivity.class);
                    // The plan/summary and personal-task screens get the same three extras, while
                    // temporary work gets show_add instead of check.
                    intent.putExtra("check","goCheck");
                    intent.putExtra("time",getTime());
                    intent.putExtra("posid",posId);
                    startActivity(intent);
                });
                break;
            case 3://个人任务
                holder.txtGeen.setVisibility(View.INVISIBLE);
                holder.txtRed.setVisibility(View.INVISIBLE);
                addViewClick(holder.itemView, v-> {
                    Intent intent = new Intent(this, PersonalTaskActivity.class);
                    intent.putExtra("check","goCheck");
                    intent.putExtra("time",getTime());
                    intent.putExtra("posid",posId);
                    startActivity(intent);
                });
                break;
        }
    }

    /**
     * Starts with both badges hidden, so a count appears only after setTxtRed or setTxtGeen gets a
     * positive number.
     */
    class ViewHolder extends BaseViewHolder {

        TextView title;

        TextView txtGeen;

        TextView txtRed;

        ImageView img;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            initThemeItemView();
            hide();
        }

        /**
         * A positive count is shown in 13sp text, or in 11sp once it has two or more digits: 9
         * stays at 13sp, while 12 uses 11sp. Zero or a negative count hides the badge with GONE.
         * sp2px converts the size because it is applied in pixels.
         */
        public void setTxtGeen(int number) {
            if(number > 0) {
                txtGeen.setVisibility(View.VISIBLE);
                txtGeen.setText(number + "");
                if(number >= 10){
                    txtGeen.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.sp2px(txtGeen.getResources(),11));
                }else{
                    txtGeen.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.sp2px(txtGeen.getResources(),13));
                }
            }else {
                txtGeen.setVisibility(View.GONE);
            }
        }

        /**
         * Applies the same size and visibility rules to the red badge.
         */
        public void setTxtRed(int number) {
            if(number > 0) {
                txtRed.setVisibility(View.VISIBLE);
                txtRed.setText(number + "");
                if(number >= 10){
                    txtRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(txtRed.getResources(),11));
                }else{
                    txtRed.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.sp2px(txtRed.getResources(),13));
                }
            }else {
                txtRed.setVisibility(View.GONE);
            }
        }
        public void hide() {
            txtGeen.setVisibility(View.GONE);
            txtRed.setVisibility(View.GONE);
        }
    }
}
