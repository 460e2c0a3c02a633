/*
 * Shows a paged list of collection-history records for one customer or terminal, filtered by a
 * date range and two directory-name text boxes in a header. initView sets up the row adapter, the
 * header click handlers, pull-to-refresh and load-more, then calls fetchData. mPage starts at 1,
 * and each trigger either resets it to 1 or increments it before fetchData reads the current
 * filters and sends the request. Page 1 replaces the adapter data and later pages append to it. A
 * failed page rolls mPage back so the next load-more asks for it again.
 */
package com.biz.sanquan.activity.temporary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.CommonAdapter;
import com.biz.sanquan.bean.CollectionHistoryEntity;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.CollectionHistoryHeaderViewHolder;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CollectionHistoryActivity extends BaseTitleActivity {
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    @InjectView(R.id.ll_header)
    LinearLayout llHeader;

    //头布局
    private CollectionHistoryHeaderViewHolder mHeaderViewHolder;
    private CommonAdapter<CollectionHistoryEntity> mAdapter;
    private WorkCustomerListInfo mInfo;
    /**
     * startTime and endTime are set only by the date dialog, as year-MM-dd strings; the two
     * directory names are read again from the header text boxes on every fetch.
     */
    private String startTime, endTime,primaryDirectoryName,directoryName;
    /**
     * One-based page sent to the server: 1 means replace the list, anything higher means append.
     */
    private int mPage = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collection_his);
        ButterKnife.inject(this);
        setToolbarTitle(R.string.history_collect);
        // The customer handed over by the caller; fetchData reads its type and code without a null
        // check, so the intent must carry it.
        mInfo = getIntent().getParcelableExtra("KEY_DATA_INFO");
        mAdapter = new CommonAdapter<>(R.layout.item_collection_his, (holder, collectionHistoryEntity) -> {
            // aiResult is a numeric string, and the codes 0, 1 and 2 each get a fixed label; null
            // gets its own label.
            if(collectionHistoryEntity.getAiResult() != null){
                if(Integer.valueOf(collectionHistoryEntity.getAiResult()) == 0){
                    holder.setText(R.id.tv_aiResult, "翻拍");
                }else if(Integer.valueOf(collectionHistoryEntity.getAiResult()) == 1){
                    holder.setText(R.id.tv_aiResult, "正常");
                }else if(Integer.valueOf(collectionHistoryEntity.getAiResult()) == 2){
                    holder.setText(R.id.tv_aiResult, "——");
                }
            }else{
                holder.setText(R.id.tv_aiResult, "空");
            }
            holder.setText(R.id.tv_collect_time, collectionHistoryEntity.getCreateDate());
            holder.setText(R.id.tv_collect_dir, collectionHistoryEntity.getPrimaryDirectoryName());
            holder.setText(R.id.tv_second_collect_dir, collectionHistoryEntity.getDirectoryName());
            // Tapping a row opens the detail screen and passes the whole entity as a Parcelable
            // under KEY_DATA_INFO, the key that screen reads.
            RxUtil.clickQuick(holder.itemView).subscribe(v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_DATA_INFO", collectionHistoryEntity);
                startActivity(CollectionHistoryDetailActivity.class, bundle);
            });
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecorationShowLastDivider();
        //头布局
        mHeaderViewHolder = CollectionHistoryHeaderViewHolder.createViewHolder(getActivity());
        llHeader.removeAllViews();
        llHeader.addView(mHeaderViewHolder.itemView);
        //选择起始时间
        RxUtil.clickQuick(mHeaderViewHolder.tvStartTime).subscribe(v -> {
            showDatePickerDialog(getString(R.string.start_date));
        });
        //选择结束时间
        RxUtil.clickQuick(mHeaderViewHolder.tvEndTime).subscribe(v -> {
            showDatePickerDialog(getString(R.string.end_date));
        });
        //日期搜索
        RxUtil.clickQuick(mHeaderViewHolder.getView(R.id.iv_search_1)).subscribe(v -> {
            // The date search does nothing until both ends are chosen, because fetchData sends a
            // range only as a pair.
            if (TextUtils.isEmpty(startTime))
                return;
            if (TextUtils.isEmpty(endTime))
                return;

            mPage = 1;
            fetchData();

        });
        // The other two search icons restart at page 1 with the current filters; fetchData itself
        // picks up the directory names from the text boxes.
        RxUtil.clickQuick(mHeaderViewHolder.getView(R.id.iv_search_2)).subscribe(v -> {

            mPage = 1;
            fetchData();

        });
        RxUtil.clickQuick(mHeaderViewHolder.getView(R.id.iv_search_3)).subscribe(v -> {

            mPage = 1;
            fetchData();

        });
        fetchData();
        // Pull-to-refresh clears every filter, both the fields and the header texts, before
        // fetching page 1, so the list returns to the unfiltered history.
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            startTime = "";
            endTime = "";
            mHeaderViewHolder.etSecondCollectDir.setText("");
            mHeaderViewHolder.etCollectDir.setText("");
            mHeaderViewHolder.tvEndTime.setText("");
            mHeaderViewHolder.tvStartTime.setText("");
            fetchData();
        });
        // Load-more requests the next page; the 15 passed here is the same number as the rows
        // value sent in fetchData.
        mRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            mPage++;
            fetchData();
        }, 15);
    }

    private void fetchData() {
        showProgressView(getString(R.string.add_loading));
        primaryDirectoryName = mHeaderViewHolder.etCollectDir.getText().toString().trim();
        directoryName = mHeaderViewHolder.etSecondCollectDir.getText().toString().trim();

        // Every request carries the page, a page size of 15 and the user's name. Each filter is
        // added only when it is non-empty, so an empty filter is left out rather than sent blank.
        Request<GsonResponseBean<List<CollectionHistoryEntity>>> request = Request.<GsonResponseBean<List<CollectionHistoryEntity>>>builder()
                .method("tsDirectoryConfigControllerApi:getCollectionList")
                .addBody("page", mPage)
                .addBody("rows", 15)
                .addBody("userName", getUserInfoEntity().getUserName());

        // A customer type of "1" sends the code under customerCode; any other type, null included,
        // sends it under the terinalCode key.
        request.addBody("1".equals(mInfo.getCustomerType()) ? "customerCode" : "terinalCode", mInfo.getCustomerCode());

        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            request.addBody("beginDate",startTime);
            request.addBody("endDate",endTime);
        }
        if(!TextUtils.isEmpty(primaryDirectoryName)){
            request.addBody("primaryDirectoryName", primaryDirectoryName);
        }
        if(!TextUtils.isEmpty(directoryName)){
            request.addBody("directoryName", directoryName);
        }
        request.actionType(ActionType.myCustomers)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<CollectionHistoryEntity>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // Example: if page 3 fails, mPage drops back to 2, so the next load-more asks
                    // for page 3 again. Page 1 is never decremented.
                    if (bean.isEffective() && null != bean.businessObject) {
                        if (mPage == 1) {
                            //刷新
                            mAdapter.setNewData(bean.businessObject);
                        } else {
                            mAdapter.addData(bean.businessObject);
                        }
                    } else {
                        if (mPage > 1)
                            mPage--;

                        showToast(bean.getMsg());
                    }
                }, e -> {
                    if (mPage > 1)
                        mPage--;

                    // The error path closes the progress view itself, because in this
                    // three-callback subscribe the completion callback is not called after an
                    // error.
                    dissmissProgressView();
                    showToast(e);
                }, this::dissmissProgressView);
    }

    /**
     * Shows a full-width date dialog anchored to the bottom of the screen. dateType is compared
     * with the start_date and end_date strings to decide which end of the range the picked date
     * updates.
     */
    private void showDatePickerDialog(final String dateType) {
        final DateSearchDialog dateSearchDialog = new DateSearchDialog(this, dateType);
        Window window = dateSearchDialog.getWindow();
        // If the dialog has no window, it is neither styled nor shown.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(this);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dateSearchDialog.show();

        dateSearchDialog.setOnTimeSelectedListener((y, m, d) -> {

            String month, day;

            // Month and day are zero-padded to two digits, so m = 3 and d = 7 become "03" and
            // "07". This keeps the strings in one format for TimeUtil.stringToDate and for the
            // request.
            if (m < 10)
                month = "0" + m;
            else
                month = "" + m;


            if (d < 10)
                day = "0" + d;
            else
                day = "" + d;

            if (dateType.equals(getString(R.string.start_date))) {

                String start = y + "-" + month + "-" + day;


                // A start later than the chosen end is rejected with a toast and the dialog stays
                // open. An equal date passes, because only a strictly greater time fails the
                // check.
                if (!TextUtils.isEmpty(endTime) && TimeUtil.stringToDate(start).getTime() > TimeUtil.stringToDate(endTime).getTime()) {
                    showToast(R.string.date_error_log);
                } else {

                    startTime = start;
                    mHeaderViewHolder.tvStartTime.setText(startTime);
                    dateSearchDialog.cancel();

                }
            }

            if (dateType.equals(getString(R.string.end_date))) {

                String end = y + "-" + month + "-" + day;

                // This is the same check seen from the end side: an end earlier than the chosen
                // start is refused and the dialog is kept open.
                if (!TextUtils.isEmpty(startTime) && TimeUtil.stringToDate(startTime).getTime() > TimeUtil.stringToDate(end).getTime()) {
                    showToast(R.string.date_error_log);
                } else {

                    endTime = end;
                    mHeaderViewHolder.tvEndTime.setText(endTime);
                    dateSearchDialog.cancel();
                }
            }
        });
    }
}
