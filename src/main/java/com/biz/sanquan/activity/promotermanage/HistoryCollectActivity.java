/*
 * Shows a paged list of past collection records for one terminal, filtered by a category spinner
 * and by start and end date text. initView reads the terminal and its category names from the
 * launching intent, then wires refresh, load-more, search and the date pickers. Each of these
 * first sets mPage and then calls initData. initData reads the current filters, posts them with
 * the page number, and either replaces the adapter's rows on page 1 or appends them for later
 * pages. Tapping a row opens CollectDetailActivity for that record with editing turned off.
 */
package com.biz.sanquan.activity.promotermanage;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.HistoryCollectBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryCollectActivity extends BaseTitleActivity{
    private String terminalName, terminalCode;
    /**
     * One-based page sent to the server: refresh and search reset it to 1, load-more increments
     * it, and a failed later page steps it back.
     */
    private int mPage = 1;
    SuperRecyclerView list;
    ImageButton ibSearch;
    Spinner spSubDir;
    TextView tvStartDate, tvEndDate;
    /**
     * Category names from the intent, in the same order as the spinner entries, so a selected
     * spinner position indexes straight into this list.
     */
    private ArrayList<String> subDirs;
    private BaseQuickAdapter<HistoryCollectBean, BaseViewHolder> mAdapter;

    /**
     * Filters as they were read by the latest initData call, taken when the request is built.
     */
    private String directoryName;
    private String beginDate;
    private String endDate;

    @Override
    protected void initView() {
        setToolbarTitle("历史采集");
        setContentView(R.layout.activity_history_collect);
        // Must follow setContentView so the injector can find list, ibSearch, the date views and
        // spSubDir, all of which are used below.
        ButterKnife.inject(this);
        terminalName = getIntent().getStringExtra("terminalName");
        terminalCode = getIntent().getStringExtra("terminalCode");
        subDirs = getIntent().getStringArrayListExtra("subDirs");

        list.addItemDecorationShowLastDivider();
        BaseQuickAdapter<HistoryCollectBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<HistoryCollectBean, BaseViewHolder>(R.layout.item_promoter_history_collect) {
            @Override
            protected void convert(BaseViewHolder holder, HistoryCollectBean bean) {
                holder.setText(R.id.tv_1, Utils.getText(bean.createDate));
                holder.setText(R.id.tv_2, "促销员");
                holder.setText(R.id.tv_3, Utils.getText(bean.directoryName));
            }
        };
        list.setAdapter(this.mAdapter = mAdapter);

        // The detail screen gets the record's id and directory name, plus the terminal passed in
        // to this screen, with KEY_EDIT false.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            final HistoryCollectBean item = adapter.getItem(i);
            if (item == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), CollectDetailActivity.class);
            intent.putExtra("KEY_TITLE", item.directoryName);
            intent.putExtra("KEY_ID", item.id);
            intent.putExtra("terminalName", terminalName);
            intent.putExtra("terminalCode", terminalCode);
            intent.putExtra("KEY_EDIT", false);
            startActivity(intent);
        });

        list.setRefreshListener(() -> {
            mPage = 1;
            initData();
        });

        // Pages hold 15 rows, matching the rows value that initData sends; after page 2 is shown,
        // the next scroll requests page 3.
        list.setupMoreListener((position, pageSize, total) -> {
            mPage += 1;
            initData();
        }, 15);

        // Search restarts at page 1 so the filtered result replaces the list instead of being
        // appended to it.
        ibSearch.setOnClickListener(view -> {
            mPage = 1;
            initData();
        });

        // initData reads the date from this view's text, so a picked date only takes effect on the
        // next search, refresh or page load.
        tvStartDate.setOnClickListener(view -> {
            chooseTimeYMDDialog("开始时间", tvStartDate);
        });

        tvEndDate.setOnClickListener(view -> {
            chooseTimeYMDDialog("结束时间", tvEndDate);
        });

        // 初始化分类
        if (Lists.isNotEmpty(subDirs)) {
            // Copies subDirs into an array off the main thread, then fills the spinner on the main
            // thread before the first load, so the first request already sees the initial
            // selection; if that fails, the list still loads.
            Observable.create((Observable.OnSubscribe<String[]>) subscriber -> {
                String[] ss = new String[subDirs.size()];
                int i = 0;
                for (String sd : subDirs) {
                    ss[i] = sd;
                    i++;
                }
                subscriber.onNext(ss);
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ss -> {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ss);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSubDir.setAdapter(adapter);
                        initData();
                    }, throwable -> {
                        throwable.printStackTrace();
                        initData();
                    });
        } else {
            // With no categories the first load runs immediately, and getDirectoryName returns
            // null.
            initData();
        }
    }


    /**
     * Maps the spinner position to a category name; it returns null when there are no categories
     * or the position is out of range, such as -1 when nothing is selected.
     */
    private String getDirectoryName() {
        String currentText = null;
        if (Lists.isNotEmpty(subDirs)) {
            final int i = spSubDir.getSelectedItemPosition();
            if (i < subDirs.size() && i > -1)
                currentText = subDirs.get(i);
        }
        return currentText;
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));
        directoryName = getDirectoryName();
        // Blank date text is sent as an empty string; only a null getText gives null.
        beginDate = tvStartDate.getText() != null ? tvStartDate.getText().toString() : null;
        endDate = tvEndDate.getText() != null ? tvEndDate.getText().toString() : null;
        Request.<GsonResponseBean<List<HistoryCollectBean>>>builder()
                .method("tsPromoterCollectionApiController:getCollectionList")
                .addBody("userName", getUserInfoEntity().getUserName())
                .addBody("positionId", getUserInfoEntity().getPosId())
                .addBody("beginDate", beginDate)
                .addBody("endDate", endDate)
                .addBody("directoryName", directoryName)
                .addBody("terminalCode", terminalCode)
                .addBody("page", mPage)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<HistoryCollectBean>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(
                        bean -> {
                            // A null businessObject leaves the list as it was; otherwise page 1 or
                            // lower replaces the rows and later pages append.
                            if (bean.isEffective()) {
                                if (bean.businessObject != null) {
                                    if (mPage <= 1) {
                                        mAdapter.setNewData(bean.businessObject);
                                    } else {
                                        mAdapter.addData(bean.businessObject);
                                    }
                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        },
                        throwable -> {
                            // Rolls a failed later page back, so that after a failure on page 3
                            // the next load-more asks for page 3 again; page 1 stays at 1.
                            dissmissProgressView();
                            list.stopLoadMore();
                            if (mPage > 1) {
                                mPage -= 1;
                            }
                            showToast(throwable);
                        },
                        () -> {
                            // Completion and error both stop the load-more indicator.
                            dissmissProgressView();
                            list.stopLoadMore();
                        });
    }
}
