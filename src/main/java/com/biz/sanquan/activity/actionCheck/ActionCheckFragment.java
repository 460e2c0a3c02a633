/*
 * Shows a page-by-page list of already-checked activity rows for the parent item that
 * ActionListActivity hands in, and opens detail or history-photo screens from it. onViewCreated
 * reads the item, requests the first page, and wires the adapter, pull-to-refresh and load-more,
 * all of which end in initData with mPage already set. initData picks one of two backend queries
 * by the item's isToTerminal flag. Both queries handle the reply the same way: page 1 replaces the
 * adapter's rows and later pages append them. mPage and isLoadCompleted are the paging state
 * shared between the load-more listener and the request callbacks.
 */
package com.biz.sanquan.activity.actionCheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.marketinspection.ActionDetailActivity;
import com.biz.sanquan.activity.marketinspection.CheckActionHistoryPhotoActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.base.BaseLazyFragment;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.net.ResultError;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ActionCheckFragment extends BaseLazyFragment {
    @InjectView(R.id.list)
    SuperRecyclerView        mRecyclerView;
    @InjectView(R.id.progressBar)
    LinearLayout progressBar;
    private CommonAdapter<ActionCheckInfo> mAdapter;
    private String terminalCode = "";
    private ActionCheckInfo         mInfo;
    private List<ActionCheckInfo>   mInfos         = Lists.newArrayList();
    private ArrayList<ActionCheckInfo> mIsCheckActions     = Lists.newArrayList();
    private ArrayList<ActionCheckInfo> mNotCheckActions     = Lists.newArrayList();
    /**
     * 1-based page number sent with each request; reset to 1 on refresh and stepped back when a
     * later page fails.
     */
    private int                     mPage           = 1;
    /**
     * Set once a later page comes back empty so load-more stops asking; cleared by any page that
     * returns rows and by every page-1 load.
     */
    private boolean                 isLoadCompleted;
    ActionListActivity mActivity;

    /**
     * Packs the list under KEY and the parent item under KEY_MY; onViewCreated reads KEY_MY back,
     * and the item must not be null because initData dereferences it.
     */
    public static ActionCheckFragment newInstance(ArrayList<ActionCheckInfo> infos, ActionCheckInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ActionListActivity.KEY, infos);
        bundle.putParcelable(ActionListActivity.KEY_MY, info);
        ActionCheckFragment fragment = new ActionCheckFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to ActionListActivity, whose progress
        // view every request here shows and dismisses.
        mActivity = (ActionListActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        terminalCode = getArguments().getString(ActionListActivity.KEY_CODE);
        mInfo = getArguments().getParcelable(ActionListActivity.KEY_MY);

        // Page 1 is requested as soon as the view exists rather than in lazyLoad.
        initData();

        mRecyclerView.addDefaultItemDecoration(1);
        mRecyclerView.setLoadingMore(true);
        // Each row shows the activity name, cost account, date range, AI result and recheck
        // reason, and gets its own history-photo and item click handlers.
        mAdapter = new CommonAdapter<>(R.layout.item_line4_with_position,
                                       (holder, info) -> {
            holder.setVisible(R.id.ll_ai_result,true);
            holder.setText(R.id.tv_position,info.seasonNum);
            holder.setText(R.id.text_line_1_left, R.string.action_name);
            holder.setText(R.id.text_line_2_left, R.string.action_type);
            holder.setText(R.id.text_line_3_left, R.string.action_time);
            holder.setText(R.id.tv_aiResult_left,R.string.txt_airesult);


            holder.setText(R.id.text_line_1_right, info.getActName());
            holder.setText(R.id.text_line_2_right, info.getCostAccountName());
            holder.setText(R.id.text_line_3_right,
                           getString(R.string.action_start_end_time,
                                     info.getBeginDate(),
                                     info.getEndDate()));

            holder.setText(R.id.tv_aiResult,info.getAiResult());
            holder.setVisible(R.id.ll_reCheck_Reason,true);
            holder.setText(R.id.tv_reason_left,"原因：");
            holder.setText(R.id.tv_reason,info.getReCheckReason());


            // collCount is a string that must parse as an integer, otherwise Integer.valueOf
            // throws; for example "0" hides the button and "3" shows it.
            if(Integer.valueOf(info.collCount) > 0) {
                holder.setVisible(R.id.check_history_photo,true);
                holder.setText(R.id.check_history_photo,R.string.history_picture);
                holder.getView(R.id.check_history_photo).setOnClickListener( v -> {
                    Intent intent2
                            = new Intent(getContext(),
                            CheckActionHistoryPhotoActivity.class);
                    intent2.putExtra("ActionDetailActivity", info);
                    startActivity(intent2);
                });
            }else {
                // Hiding the button explicitly matters because row views are reused and may still
                // show it from a previous item.
                holder.setVisible(R.id.check_history_photo,false);
            }
            holder.itemView.setOnClickListener(view1 -> {
                Intent intent= new Intent(mActivity, ActionDetailActivity.class);
                intent.putExtra("ActionDetailActivity", info);
                if(!TextUtils.equals(mInfo.getIsToTerminal(),"1")) {
                    // marks the detail page as opened from the non-terminal action list
                    intent.putExtra("ActionDetailActivity_from", ActionDetailActivity.KEY_TYPE);
                }
                startActivity(intent);
            });
        });
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh restarts from page 1, so the reply replaces the rows rather than
        // appending to them.
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });

        // Load-more advances the page, for example from 2 to 3, only while isLoadCompleted is
        // false; the 15 passed here equals the rows asked for per request.
        mRecyclerView.setupMoreListener((recyclerView, overallItemsCount, itemsBeforeMore)->{
            if (!isLoadCompleted) {
                mPage++;
                initData();
            } else {
                mRecyclerView.hideMoreProgress();
            }
        },15);
    }

    /**
     * A DataRefresh whose code is 1000 reloads the list from page 1; other codes are ignored.
     */
    public void onEventMainThread(DataRefresh refresh) {
        if(refresh.getIsRefresh() == 1000) {
            mPage = 1;
            initData();
        }
    }

    /**
     * Only marks the fragment as loaded; fetching has already started in onViewCreated.
     */
    @Override
    protected void lazyLoad() {
        setHasLoaded(true);
    }

    /**
     * Chooses the terminal query when isToTerminal is "1" and the market query for any other
     * value, null included.
     */
    private void initData() {
        if(TextUtils.equals(mInfo.getIsToTerminal(),"1")) {
            getStoreAction();
        } else {
            getNotStoreAction();
        }
    }

    /**
     * Copies the parent's isToTerminal onto each row and splits mInfos into checked ("1") rows and
     * all others, appending to the existing lists.
     */
    private void dealData() {
        for(ActionCheckInfo info : mInfos) {
            info.setIsToTerminal(mInfo.getIsToTerminal());
            if(TextUtils.equals(info.getIsChecked(),"1")) {
                mIsCheckActions.add(info);
            } else {
                mNotCheckActions.add(info);
            }
        }
    }

    private void getStoreAction() {
        mActivity.showProgressView(getString(R.string.loading_data));
        // Asks for 15 checked rows of page mPage for the parent's id.
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id", mInfo.getId())
                .addBody("isChecked","1")
                .addBody("rows", 15)
                .addBody("page", mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // On a later page, an empty reply means the end, so load-more is closed;
                        // otherwise the rows are appended.
                        if (mPage > 1) {
                            if (Lists.isEmpty(bean.businessObject)) {
                                isLoadCompleted = true;
                                mRecyclerView.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                mAdapter.addData(bean.businessObject);
                            }
                        } else {
                            // Page 1 replaces the adapter contents, even with an empty list, and
                            // reopens load-more.
                            isLoadCompleted = false;
                            if(Lists.isEmpty(bean.businessObject)) {
                                ToastUtil.showToast(getContext(),"暂无已检查数据");
                            }
                            mAdapter.setNewData(bean.businessObject);
                        }

                    } else {
                        // Rolling mPage back keeps the next load-more on the same page: if page 3
                        // fails, mPage becomes 2 and the next scroll asks for 3 again. Page 1
                        // never drops to 0.
                        if (mPage > 1) mPage--;
                        ToastUtil.showToast(getContext(),bean.getMsg());
                    }
                }, (error) -> {
                    if (mPage > 1) mPage--;
                    // The progress view is dismissed on error as well as on completion.
                    mActivity.dissmissProgressView();
                    ToastUtil.showToast(getContext(),ResultError.getError(error));
                }, () ->{
                    mActivity.dissmissProgressView();
                });
    }

    /**
     * Same flow as getStoreAction, but queries the market endpoint and also sends the parent's
     * actCode.
     */
    private void getNotStoreAction() {
        mActivity.showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionMarketController:findTsActMarketNotTerminalList")
                .addBody("id", mInfo.getId())
                .addBody("isChecked","1")
                .addBody("actCode", mInfo.getActCode())
                .addBody("rows", 15)
                .addBody("page", mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (mPage > 1) {
                            if (Lists.isEmpty(bean.businessObject)) {
                                isLoadCompleted = true;
                                mRecyclerView.hideMoreProgress();
                            } else {
                                isLoadCompleted = false;
                                mAdapter.addData(bean.businessObject);
                            }
                        } else {
                            isLoadCompleted = false;
                            if(Lists.isEmpty(bean.businessObject)) {
                                ToastUtil.showToast(getContext(),"暂无已检查数据");
                            }
                            mAdapter.setNewData(bean.businessObject);
                        }
                    } else {
                        if (mPage > 1) mPage--;
                        ToastUtil.showToast(getContext(),bean.getMsg());
                    }
                }, (error) -> {
                    if (mPage > 1) mPage--;
                    mActivity.dissmissProgressView();
                    ToastUtil.showToast(getContext(),ResultError.getError(error));
                }, () ->{
                    mActivity.dissmissProgressView();
                });
    }
}
