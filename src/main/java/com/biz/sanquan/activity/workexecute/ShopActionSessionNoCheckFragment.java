/*
 * Shows the unchecked activity sessions of one store. It sends the same collection-record request
 * as the checked fragment, using the id and actCode of the action record it was built with, and
 * lists only records whose collCount is not above zero. The store and action records go into the
 * arguments so that onCreate can restore them. A DataRefresh event with code 1000 clears the lists
 * and reloads. The progress view is shown and hidden only while isLogin is true, and tapping a row
 * opens the action detail screen with that row's record.
 */
package com.biz.sanquan.activity.workexecute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.marketinspection.ActionDetailActivity;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopActionSessionNoCheckFragment extends Fragment {
    private List<ActionCheckInfo> mList;
    private SuperRecyclerView mRecyclerView;
    private NoHaveCheckAdapter mAdapter;
    /**
     * Host set in onAttach and used for the progress and toast calls; the cast there requires a
     * ShopActionSessionListActivity.
     */
    private ShopActionSessionListActivity mActivity;
    /**
     * dealData fills haveCheck and noCheck from mInfos. All three are only appended to, so the
     * refresh handler clears them before loading again.
     */
    List<ActionCheckInfo> mInfos = Lists.newArrayList();
    List<ActionCheckInfo> haveCheck = Lists.newArrayList();
    List<ActionCheckInfo> noCheck = Lists.newArrayList();
    /**
     * Controls the progress-view calls in initData. It starts false, and a refresh sets it false
     * again.
     */
    private boolean isLogin = false;
    private WorkCustomerListInfo mWorkCustomerListInfo;
    private ActionCheckInfo mInfo;

    public ShopActionSessionNoCheckFragment() {
    }

    /**
     * Leaves mInfo unset and puts nothing into the arguments, unlike the three-argument
     * constructor.
     */
    public ShopActionSessionNoCheckFragment(List<ActionCheckInfo> list, WorkCustomerListInfo workCustomerListInfo) {
        mList = list;
        mWorkCustomerListInfo = workCustomerListInfo;
    }

    /**
     * mInfo supplies the id and actCode for every load; while it is null nothing is loaded.
     */
    public ShopActionSessionNoCheckFragment(List<ActionCheckInfo> list, WorkCustomerListInfo workCustomerListInfo, ActionCheckInfo workCustomerInfo) {
        mList = list;
        mWorkCustomerListInfo = workCustomerListInfo;
        mInfo = workCustomerInfo;
        Bundle arguments = new Bundle();
        arguments.putParcelable("store", workCustomerListInfo);
        arguments.putParcelable("info", workCustomerInfo);
        setArguments(arguments);
    }

    /**
     * Reads the fields back from the arguments, which the system keeps when it rebuilds this
     * fragment through the no-argument constructor after a rotation or a restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWorkCustomerListInfo = getArguments().getParcelable("store");
        mInfo = getArguments().getParcelable("info");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a ShopActionSessionListActivity.
        mActivity = (ShopActionSessionListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the framework adds the returned view; container
        // must be non-null for its context to be read.
        View shopActionSessionRoot = LayoutInflater.from(container.getContext())
                .inflate(R.layout.activity_list, container, false);
        return shopActionSessionRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (SuperRecyclerView) view.findViewById(R.id.list);
        // Registers on every onViewCreated with no isRegistered check; the registration is removed
        // only in onDestroy.
        EventBus.getDefault().register(this);
        // The request goes out before mAdapter exists. dealData writes into mAdapter from the
        // response callback, so the adapter must be set by the time a reply arrives.
        initData();
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new NoHaveCheckAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DataRefresh msg) {
        // Only code 1000 reloads. The lists are cleared first because the load appends, so 3
        // unchecked records would otherwise show as 6.
        if (msg.getIsRefresh() == 1000) {
            isLogin = false;
            mInfos.clear();
            haveCheck.clear();
            noCheck.clear();
            initData();
        }
    }

    /**
     * A record with collCount 0 goes to noCheck and one with 5 goes to haveCheck. Integer.valueOf
     * throws on a null or non-numeric count. Only noCheck is handed to the adapter.
     */
    private void dealData() {
        for (ActionCheckInfo bean : mInfos) {
            if (Integer.valueOf(bean.collCount) > 0) {
                haveCheck.add(bean);
            } else {
                noCheck.add(bean);
            }
        }
        mAdapter.setList(noCheck);
    }

    private void initData() {
        if (mInfo == null) {
            return;
        }
        // With isLogin false, as after construction or a refresh, the request runs with no
        // progress view. The error and completion callbacks check the same flag, so every show is
        // paired with a dismiss.
        if (isLogin) {
            mActivity.showProgressView(getString(R.string.loading_data));
        }
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id", mInfo.id)
                .addBody("actCode", mInfo.actCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(response -> {
                    // A reply that is not effective shows its message as a toast. An effective
                    // reply with a null businessObject leaves the list as it was.
                    if (response.isEffective()) {
                        if (response.businessObject != null) {
                            mInfos.addAll(response.businessObject);
                            dealData();
                        }
                    } else {
                        mActivity.showToast(response.getMsg());
                    }
                }, throwable -> {
                    if (isLogin) {
                        mActivity.dissmissProgressView();
                    }
                    mActivity.showToast(throwable);
                }, () -> {
                    if (isLogin) {
                        mActivity.dissmissProgressView();
                    }
                });
    }

    /**
     * Field initializers run after super(itemView) returns, so the lookups search this row's view.
     * This row has no photo link, AI-result row or reason row.
     */
    class NoHaveCheckViewHolder extends BaseViewHolder {
        TextView text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
        TextView text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
        TextView text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
        TextView tvPosition = (TextView) findViewById(R.id.tv_position);
        TextView text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
        TextView text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
        TextView text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);

        /**
         * The left-hand labels do not depend on the item, so they are set once per holder rather
         * than on every bind.
         */
        public NoHaveCheckViewHolder(View itemView) {
            super(itemView);
            text_line_1_left.setText(getString(R.string.text_action_name));
            text_line_2_left.setText(getString(R.string.text_action_type));
            text_line_3_left.setText(getString(R.string.text_action_time));
        }
    }

    class NoHaveCheckAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo> {
        public NoHaveCheckAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View noHaveCheckRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_line4_with_position, parent, false);
            return new NoHaveCheckViewHolder(noHaveCheckRoot);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            NoHaveCheckViewHolder haveCheckViewHolder = (NoHaveCheckViewHolder) holder;
            final ActionCheckInfo data = getItem(position);
            haveCheckViewHolder.tvPosition.setText(data.seasonNum);
            haveCheckViewHolder.text_line_1_right.setText(data.actName);
            haveCheckViewHolder.text_line_2_right.setText(data.costAccountName);
            // Shows the period as beginDate, the character 至, then endDate. By string
            // concatenation, a null date appears as the text null.
            haveCheckViewHolder.text_line_3_right.setText(data.beginDate + "至" + data.endDate);
            // Opens the detail screen with the bound record under the extra key
            // ActionDetailActivity, the same key the checked list uses.
            haveCheckViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), ActionDetailActivity.class);
                intent.putExtra("ActionDetailActivity", data);
                startActivity(intent);
            });
        }
    }

}
