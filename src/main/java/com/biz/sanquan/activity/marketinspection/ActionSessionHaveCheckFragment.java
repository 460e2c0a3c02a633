/*
 * Shows, inside ActionSessionListActivity, the records of one activity whose collection count is
 * above zero, and lets the user open a record's detail or its history photos. The parent record
 * travels in the fragment arguments. onViewCreated registers for EventBus events and calls
 * initData, which posts the record's id and actCode and appends the result to mInfos. dealData
 * then splits mInfos by collCount into haveCheck and noCheck and hands haveCheck to the adapter. A
 * DataRefresh event with code 1000 clears all three lists and fetches again, and the fragment
 * unregisters in onDestroy. Progress and toasts go through the host activity.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.ActionCheckInfo;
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

public class ActionSessionHaveCheckFragment extends Fragment {

    private int mPage = 1;
    private SuperRecyclerView mRecyclerView;
    private boolean isLoadCompleted;
    /**
     * Raw rows from the server. Each fetch appends to this list, so it must be cleared before a
     * re-fetch.
     */
    List<ActionCheckInfo> mInfos = Lists.newArrayList();
    ActionSessionListActivity mActivity;
    /**
     * Filled by dealData: rows with collCount above zero go to haveCheck, the rest go to noCheck.
     */
    List<ActionCheckInfo> haveCheck = Lists.newArrayList();
    List<ActionCheckInfo> noCheck = Lists.newArrayList();
    private HaveCheckAdapter mAdapter;
    private List<ActionCheckInfo> mList;
    private ActionCheckInfo mInfo;
    public ActionSessionHaveCheckFragment() {
    }

    public ActionSessionHaveCheckFragment(List<ActionCheckInfo> list){
        mList = list;
    }
    /**
     * Stores the record both in mInfo and in the arguments under "info", the key onCreate reads
     * back.
     */
    public ActionSessionHaveCheckFragment(List<ActionCheckInfo> list,ActionCheckInfo info){
        mList = list;
        mInfo = info;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        setArguments(arguments);
    }

    /**
     * Reads the fields back from the arguments, which the system keeps when it rebuilds this
     * fragment through the no-argument constructor after a rotation or a restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = getArguments().getParcelable("info");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ActionSessionListActivity, or this cast throws ClassCastException.
        // initData relies on this reference for progress and toasts.
        mActivity = (ActionSessionListActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.activity_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (SuperRecyclerView) view.findViewById(R.id.list);
        // onViewCreated runs again each time the view is rebuilt, while the fragment stays
        // registered until onDestroy. The check prevents a second register call, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setLoadingMore(false);
        mAdapter = new HaveCheckAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this method on the main thread for each posted DataRefresh, because of its
     * onEventMainThread name.
     */
    public void onEventMainThread(DataRefresh refresh){
        if(refresh.getIsRefresh() == 1000){
            // All three lists are cleared first, because initData appends to mInfos and dealData
            // appends to the split lists; without this, a refresh would show each row twice.
            mInfos.clear();
            haveCheck.clear();
            noCheck.clear();
            initData();

        }
    }

    private void dealData() {
        for(ActionCheckInfo info:mInfos){
            // collCount is a numeric string, and Integer.valueOf throws NumberFormatException for
            // anything else. For example, "2" goes to haveCheck and "0" goes to noCheck.
            if(Integer.valueOf(info.collCount)>0){
                haveCheck.add(info);
            }else{
                noCheck.add(info);
            }
        }
        // The adapter shows only haveCheck.
        mAdapter.setList(haveCheck);
    }

    /**
     * Sends the parent record's id and actCode; the response is added to mInfos and then split.
     */
    private void initData() {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id",mInfo.id)
                .addBody("actCode",mInfo.actCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(gsonResponseBean -> {
                    if (gsonResponseBean.isEffective()) {
                        if(gsonResponseBean.businessObject!=null){

                            mInfos.addAll(gsonResponseBean.businessObject);
                            dealData();

                        }
                    } else {
                        mActivity.showToast(gsonResponseBean.getMsg());
                    }
                }, throwable -> {
                    // On failure the lists stay as they were, and the progress view is closed.
                    mActivity.dissmissProgressView();
                    mActivity.showToast(throwable);
                }, () -> {
                    mActivity.dissmissProgressView();
                });
    }
    class HaveCheckAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo>{

        public HaveCheckAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line4_with_position,parent,false);
            return new HaveCheckViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            HaveCheckViewHolder vh= (HaveCheckViewHolder) holder;
            final ActionCheckInfo info  = getItem(position);
            vh.tvPosition.setText(info.seasonNum);
            vh.text_line_1_right.setText(info.actName);
            vh.text_line_2_right.setText(info.costAccountName);
            vh.text_line_3_right.setText(  info.beginDate+"至"+info.endDate);
            // The history-photos link is made visible only for a positive collCount. It passes the
            // record under the same extra key the detail screen uses.
            if(Integer.valueOf(info.collCount)>0){
                vh.checkHistoryPhoto.setVisibility(View.VISIBLE);
                vh.checkHistoryPhoto.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), CheckActionHistoryPhotoActivity.class);
                    intent.putExtra("ActionDetailActivity",info);
                    startActivity(intent);
                });
            }
            // The re-check reason row is shown only for a non-empty reason; a reused row hides it.
            if(!TextUtils.isEmpty(info.getReCheckReason())){
                vh.ll_reCheckReason.setVisibility(View.VISIBLE);
                vh.tv_reason.setText(info.getReCheckReason());
            } else {
                vh.ll_reCheckReason.setVisibility(View.GONE);
            }
            vh.tv_aiResult.setText(info.getAiResult());
            // Tapping the row opens ActionDetailActivity with the record under the extra key
            // "ActionDetailActivity".
            vh.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(),ActionDetailActivity.class);
                intent.putExtra("ActionDetailActivity",info);
                startActivity(intent);
            });
        }
    }

    /**
     * Row for the four-line item with position, AI-result and re-check-reason rows. The
     * constructor sets the fixed left labels, and the AI-result row is always shown.
     */
    class HaveCheckViewHolder extends BaseViewHolder {
        TextView text_line_1_left;
        TextView text_line_2_left;
        TextView text_line_3_left;
        TextView tvPosition;
        TextView checkHistoryPhoto;
        TextView text_line_1_right;
        TextView text_line_2_right;
        TextView text_line_3_right;
        LinearLayout llaiResult;
        TextView tv_aiResult;
        TextView tv_aiResult_left;
        LinearLayout ll_reCheckReason;
        TextView tv_reason;
        TextView tv_reason_left;

        public HaveCheckViewHolder(View itemView) {
            super(itemView);
            text_line_1_left = (TextView) itemView.findViewById(R.id.text_line_1_left);
            text_line_2_left = (TextView) itemView.findViewById(R.id.text_line_2_left);
            text_line_3_left = (TextView) itemView.findViewById(R.id.text_line_3_left);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            checkHistoryPhoto = (TextView) itemView.findViewById(R.id.check_history_photo);
            text_line_1_right = (TextView) itemView.findViewById(R.id.text_line_1_right);
            text_line_2_right = (TextView) itemView.findViewById(R.id.text_line_2_right);
            text_line_3_right = (TextView) itemView.findViewById(R.id.text_line_3_right);
            llaiResult = (LinearLayout) itemView.findViewById(R.id.ll_ai_result);
            tv_aiResult = (TextView) itemView.findViewById(R.id.tv_aiResult);
            tv_aiResult_left = (TextView) itemView.findViewById(R.id.tv_aiResult_left);
            // 重新复查理由
            ll_reCheckReason = (LinearLayout) itemView.findViewById(R.id.ll_reCheck_Reason);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv_reason_left = (TextView) itemView.findViewById(R.id.tv_reason_left);
            text_line_1_left.setText(getString(R.string.text_action_name));
            text_line_2_left.setText(getString(R.string.text_action_type));
            text_line_3_left.setText(getString(R.string.text_action_time));
            tv_aiResult_left.setText(getString(R.string.txt_airesult));
            checkHistoryPhoto.setText("历史照片");
            llaiResult.setVisibility(View.VISIBLE);
            tv_reason_left.setText(R.string.txt_re_reason);

        }
    }


}
