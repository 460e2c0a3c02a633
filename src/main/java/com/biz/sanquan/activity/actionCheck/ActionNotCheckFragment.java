/*
 * Shows a paged list of unchecked activities for the record passed in under "MY_INFO", fetched
 * from one of two server methods chosen by that record's isToTerminal flag. onViewCreated reads
 * the record, starts the first load and wires the adapter, pull-to-refresh and load-more. Each of
 * these paths sets or steps mPage and calls initData, whose callbacks append or replace adapter
 * data and set isLoadCompleted to stop paging. The shared isLogin flag decides whether the host
 * activity's progress view is shown and dismissed, and the fragment must be attached to an
 * ActionListActivity.
 */
package com.biz.sanquan.activity.actionCheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.marketinspection.ActionDetailActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.base.BaseLazyFragment;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.net.ResultError;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.OnMoreListener;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ActionNotCheckFragment extends BaseLazyFragment {

    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    /**
     * Set in onAttach by casting the host; used to open details and to show or hide the progress
     * view.
     */
    ActionListActivity mActivity;
    @InjectView(R.id.progressBar)
    LinearLayout progressBar;
    private CommonAdapter<ActionCheckInfo> mAdapter;
    private ActionCheckInfo mInfo;
    private List<ActionCheckInfo> mInfos = Lists.newArrayList();
    private ArrayList<ActionCheckInfo> mIsCheckActions = Lists.newArrayList();
    private ArrayList<ActionCheckInfo> mNotCheckActions = Lists.newArrayList();
    /**
     * Page sent to the server, starting at 1; load-more raises it before a request and
     * undoLoadMore lowers it when that request fails.
     */
    private int mPage = 1;
    /**
     * Set when a later page comes back empty, so further scroll-to-end events only hide the
     * more-progress; any successful first-page load clears it.
     */
    private boolean isLoadCompleted;
    /**
     * True only after a pull-to-refresh; while set, each request shows the host's progress view
     * and dismisses it on error or completion.
     */
    private boolean isLogin = false;

    /**
     * Only "MY_INFO" is read back, in onViewCreated, so a fragment made without it has no record
     * to load for.
     */
    public static ActionNotCheckFragment newInstance(ArrayList<ActionCheckInfo> data, ActionCheckInfo info) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("KEY_INFO", data);
        args.putParcelable("MY_INFO", info);
        ActionNotCheckFragment fragment = new ActionNotCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_list, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not an ActionListActivity.
        mActivity = (ActionListActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initData, which reads mInfo to pick the endpoint and send its id.
        mInfo = getArguments().getParcelable("MY_INFO");
        initData();

        mRecyclerView.addDefaultItemDecoration(1);
        mRecyclerView.setLoadingMore(true);
        mAdapter = new CommonAdapter<>(R.layout.item_line4_with_position,
                (helper, info) -> {
                    helper.setText(R.id.tv_position, info.seasonNum);

                    helper.setText(R.id.text_line_1_left, R.string.action_name);
                    helper.setText(R.id.text_line_2_left, R.string.action_type);
                    helper.setText(R.id.text_line_3_left, R.string.action_time);

                    helper.setText(R.id.text_line_1_right, info.getActName());
                    helper.setText(R.id.text_line_2_right, info.getCostAccountName());
                    helper.setText(R.id.text_line_3_right, getString(R.string.action_start_end_time, info.getBeginDate(), info.getEndDate()));
                    // The detail screen gets the row's item, plus a "from" extra only when the
                    // parent record's isToTerminal is not "1".
                    helper.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, ActionDetailActivity.class);
                        intent.putExtra("ActionDetailActivity", info);
                        if (!TextUtils.equals(mInfo.getIsToTerminal(), "1")) {
                            intent.putExtra("ActionDetailActivity_from", ActionDetailActivity.KEY_TYPE);
                        }

                        startActivity(intent);
                    });
                });
        mRecyclerView.setAdapter(mAdapter);
        // Restarts from page 1 with the progress view enabled; the first-page branch then replaces
        // the adapter data.
        mRecyclerView.setRefreshListener(() -> {
            isLogin = true;
            mPage = 1;
            initData();
        });
        // The threshold of 15 matches the 15 rows each request asks for. Example: after page 2
        // loads, scrolling to the end makes mPage 3 and requests it; an empty reply sets
        // isLoadCompleted and ends paging.
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int scrollItemsCount, int dy) {
                if (!isLoadCompleted) {
                    mPage++;
                    initData();
                } else {
                    mRecyclerView.hideMoreProgress();
                }
            }
        }, 15);
    }

    @Override
    protected void lazyLoad() {
        setHasLoaded(true);
    }

    /**
     * isToTerminal "1" selects the store endpoint; any other value, null included, selects the
     * non-terminal one, which also sends actCode.
     */
    private void initData() {
        if (TextUtils.equals(mInfo.getIsToTerminal(), "1")) {
            getStoreAction();
        } else {
            getNotStoreAction();
        }
    }

    /**
     * Only code 1000 reacts, reloading page 1 with isLogin cleared so no progress view appears.
     */
    public void onEventMainThread(DataRefresh refresh) {
        if (refresh.getIsRefresh() == 1000) {
            isLogin = false;
            mPage = 1;
            initData();
        }
    }


    /**
     * Copies the parent's isToTerminal onto each item, then files it as checked when isChecked is
     * "1" and unchecked otherwise; the two lists are appended to, never cleared here.
     */
    private void dealData() {
        for (ActionCheckInfo info : mInfos) {
            info.setIsToTerminal(mInfo.getIsToTerminal());
            if (TextUtils.equals(info.getIsChecked(), "1")) {
                mIsCheckActions.add(info);
            } else {
                mNotCheckActions.add(info);
            }
        }
    }

    /**
     * Undoes the load-more increment so the failed page is asked for again: a failed page 3 puts
     * mPage back to 2, and the next scroll requests 3. Page 1 is left alone.
     */
    private void undoLoadMore() {
        if (mPage > 1) {
            mPage--;
            mRecyclerView.hideMoreProgress();
        }
    }

    /**
     * Asks for unchecked items (isChecked "0") of the record's stores, 15 rows per page.
     */
    private void getStoreAction() {
        if (isLogin) {
            mActivity.showProgressView(getString(R.string.loading_data));
        }
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtCollectToterminalList")
                .addBody("id", mInfo.getId())
                .addBody("isChecked", "0")
                .addBody("rows", 15)
                .addBody("page", mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A later page appends, or marks loading complete when empty; the first
                        // page replaces the adapter data and toasts when empty. A rejected reply
                        // rolls the page back and shows the server message.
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
                            if (Lists.isEmpty(bean.businessObject)) {
                                ToastUtil.showToast(getContext(), "暂无未检查数据");
                            }
                            mAdapter.setNewData(bean.businessObject);
                        }
                    } else {
                        undoLoadMore();
                        ToastUtil.showToast(getContext(), bean.getMsg());
                    }

                }, throwable -> {
                    // Rolls the page back, dismisses the progress view only if it was shown, and
                    // shows the mapped error text.
                    undoLoadMore();
                    if (isLogin) {
                        mActivity.dissmissProgressView();
                    }
                    ToastUtil.showToast(getContext(), ResultError.getError(throwable));
                }, () -> {
                    if (isLogin) {
                        mActivity.dissmissProgressView();
                    }
                });
    }

    /**
     * Same paging and callbacks as getStoreAction, against the non-terminal endpoint with the
     * record's actCode added.
     */
    private void getNotStoreAction() {
        if (isLogin) {
            mActivity.showProgressView(getString(R.string.loading_data));
        }
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionMarketController:findTsActMarketNotTerminalList")
                .addBody("id", mInfo.getId())
                .addBody("isChecked", "0")
                .addBody("actCode", mInfo.getActCode())
                .addBody("rows", 15)
                .addBody("page", mPage)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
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
                            if (Lists.isEmpty(bean.businessObject)) {
                                ToastUtil.showToast(getContext(), "暂无未检查数据");
                            }
                            mAdapter.setNewData(bean.businessObject);
                        }
                    } else {
                        undoLoadMore();
                        ToastUtil.showToast(getContext(), bean.getMsg());
                    }

                }, throwable -> {
                    undoLoadMore();
                    if (isLogin) {
                        mActivity.dissmissProgressView();
                    }
                    ToastUtil.showToast(getContext(), ResultError.getError(throwable));
                }, () -> {
                    if (isLogin) {
                        mActivity.dissmissProgressView();
                    }
                });
    }
}
