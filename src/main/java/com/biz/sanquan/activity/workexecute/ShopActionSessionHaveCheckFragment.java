/*
 * Shows the checked activity sessions of one store as a list. The host activity passes a store
 * record and an action record, which are also kept in the fragment arguments. Once the view
 * exists, initData asks the server for the action's collection records by id and actCode. dealData
 * splits the reply by collCount into haveCheck and noCheck and hands only haveCheck to
 * HaveCheckAdapter. A DataRefresh event with code 1000 empties the three lists and repeats the
 * load. Each row opens the action detail screen, and its history-photo link opens the photo
 * history screen; both receive the row's record.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.marketinspection.ActionDetailActivity;
import com.biz.sanquan.activity.marketinspection.CheckActionHistoryPhotoActivity;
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

public class ShopActionSessionHaveCheckFragment extends Fragment {
    private List<ActionCheckInfo> mList;
    private SuperRecyclerView mRecyclerView;
    private HaveCheckAdapter mAdapter;
    /**
     * Host set in onAttach and used for the progress and toast calls. The fragment must be
     * attached to a ShopActionSessionListActivity, or the cast in onAttach throws
     * ClassCastException.
     */
    private ShopActionSessionListActivity mActivity;
    /**
     * mInfos holds the raw server reply, and dealData fills haveCheck and noCheck from it. All
     * three are only ever appended to, so they must be cleared before another load or rows repeat.
     */
    List<ActionCheckInfo> mInfos = Lists.newArrayList();
    List<ActionCheckInfo> haveCheck = Lists.newArrayList();
    List<ActionCheckInfo> noCheck = Lists.newArrayList();
    WorkCustomerListInfo mWorkCustomerListInfo;
    private ActionCheckInfo mInfo;

    public ShopActionSessionHaveCheckFragment() {
    }

    public ShopActionSessionHaveCheckFragment(List<ActionCheckInfo> list) {
        mList = list;
    }

    /**
     * Also puts the store and action records into the arguments Bundle, so they survive the system
     * recreating the fragment. onCreate reads them back and overwrites the fields set here.
     */
    public ShopActionSessionHaveCheckFragment(List<ActionCheckInfo> list, WorkCustomerListInfo workCustomerListInfo, ActionCheckInfo workCustomerInfo) {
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
        mActivity = (ShopActionSessionListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the framework adds the returned view itself.
        // The container's context is used, so container must be non-null here.
        View shopActionSessionRoot = LayoutInflater.from(container.getContext())
                .inflate(R.layout.activity_list, container, false);
        return shopActionSessionRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (SuperRecyclerView) view.findViewById(R.id.list);
        // The isRegistered check stops a second onViewCreated on the same instance, such as a view
        // rebuilt inside a pager, from registering again, which greenrobot EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The request goes out before mAdapter is created. dealData later writes into mAdapter
        // from the response callback, so the adapter must exist by the time a reply arrives.
        initData();
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new HaveCheckAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onViewCreated. Registration lasts until the fragment itself
        // is destroyed, not only its view.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DataRefresh msg) {
        // Only code 1000 triggers a reload. Clearing first is needed because initData appends to
        // mInfos and dealData appends to both split lists; without it, 4 checked records would
        // show as 8 after one refresh.
        if (msg.getIsRefresh() == 1000) {
            mInfos.clear();
            haveCheck.clear();
            noCheck.clear();
            initData();
        }
    }

    /**
     * A record with collCount 2 goes to haveCheck and one with 0 goes to noCheck. Integer.valueOf
     * throws on a null or non-numeric count. Only haveCheck is handed to the adapter.
     */
    private void dealData() {
        for (ActionCheckInfo bean : mInfos) {
            if (Integer.valueOf(bean.collCount) > 0) {
                haveCheck.add(bean);
            } else {
                noCheck.add(bean);
            }
        }
        mAdapter.setList(haveCheck);
    }

    private void initData() {
        mActivity.showProgressView(getString(R.string.loading_data));
        // mInfo is read without a null check, so it must already be restored from the arguments.
        // On success, the third callback hides the progress view and the error callback hides it
        // too. A reply that is not effective only shows its message, and a null businessObject
        // leaves the list as it was.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id", mInfo.id)
                .addBody("actCode", mInfo.actCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(response -> {
                    if (response.isEffective()) {
                        if (response.businessObject != null) {
                            mInfos.addAll(response.businessObject);
                            dealData();
                        }
                    } else {
                        mActivity.showToast(response.getMsg());
                    }
                }, throwable -> {
                    mActivity.dissmissProgressView();
                    mActivity.showToast(throwable);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }

    /**
     * Field initializers run after super(itemView) returns, so each lookup searches this row's
     * view.
     */
    class HaveCheckViewHolder extends BaseViewHolder {
        TextView text_line_1_left = (TextView) findViewById(R.id.text_line_1_left);
        TextView text_line_2_left = (TextView) findViewById(R.id.text_line_2_left);
        TextView text_line_3_left = (TextView) findViewById(R.id.text_line_3_left);
        TextView tvPosition = (TextView) findViewById(R.id.tv_position);
        TextView checkHistoryPhoto = (TextView) findViewById(R.id.check_history_photo);
        TextView text_line_1_right = (TextView) findViewById(R.id.text_line_1_right);
        TextView text_line_2_right = (TextView) findViewById(R.id.text_line_2_right);
        TextView text_line_3_right = (TextView) findViewById(R.id.text_line_3_right);
        LinearLayout ll_aiResult = (LinearLayout) findViewById(R.id.ll_ai_result);
        LinearLayout ll_reCheckReason = (LinearLayout) findViewById(R.id.ll_reCheck_Reason);
        TextView tv_aiResult = (TextView) findViewById(R.id.tv_aiResult);
        TextView tv_reason = (TextView) findViewById(R.id.tv_reason);
        TextView tv_aiResult_left = (TextView) findViewById(R.id.tv_aiResult_left);
        TextView tv_reason_left = (TextView) findViewById(R.id.tv_reason_left);

        /**
         * The fixed labels and the visible AI-result row do not depend on the item, so they are
         * set once per holder here rather than on every bind.
         */
        public HaveCheckViewHolder(View itemView) {
            super(itemView);
            text_line_1_left.setText(getString(R.string.text_action_name));
            text_line_2_left.setText(getString(R.string.text_action_type));
            text_line_3_left.setText(getString(R.string.text_action_time));
            tv_aiResult_left.setText(getString(R.string.txt_airesult));
            tv_reason_left.setText(getString(R.string.txt_re_reason));
            checkHistoryPhoto.setText("历史照片");
            ll_aiResult.setVisibility(View.VISIBLE);
        }
    }

    class HaveCheckAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo> {
        public HaveCheckAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View haveCheckRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_line4_with_position, parent, false);
            return new HaveCheckViewHolder(haveCheckRoot);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            HaveCheckViewHolder haveCheckViewHolder = (HaveCheckViewHolder) holder;
            final ActionCheckInfo data = getItem(position);
            haveCheckViewHolder.tvPosition.setText(data.seasonNum);
            haveCheckViewHolder.text_line_1_right.setText(data.actName);
            haveCheckViewHolder.text_line_2_right.setText(data.costAccountName);
            // Shows the period as beginDate, the character 至, then endDate. By Java string
            // concatenation, a null date appears as the text null.
            haveCheckViewHolder.text_line_3_right.setText(data.beginDate + "至" + data.endDate);
            // The photo link is shown and wired only for counts above zero. Every record dealData
            // puts in haveCheck passes this test.
            if (Integer.valueOf(data.collCount) > 0) {
                haveCheckViewHolder.checkHistoryPhoto.setVisibility(View.VISIBLE);
                haveCheckViewHolder.checkHistoryPhoto.setOnClickListener(item -> {
                    Intent intent = new Intent(getContext(), CheckActionHistoryPhotoActivity.class);
                    intent.putExtra("ActionDetailActivity", data);
                    startActivity(intent);
                });
            }
            // The recheck-reason row is made visible for every bound row, alongside the AI result
            // set just below.
            haveCheckViewHolder.ll_reCheckReason.setVisibility(View.VISIBLE);
            haveCheckViewHolder.tv_reason.setText(data.getReCheckReason());
            haveCheckViewHolder.tv_aiResult.setText(data.getAiResult());
            // Both the detail screen and the photo history screen receive the record under the
            // same extra key, ActionDetailActivity.
            haveCheckViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), ActionDetailActivity.class);
                intent.putExtra("ActionDetailActivity", data);
                startActivity(intent);
            });
        }
    }

}
