/*
 * Shows a paged list of stores around the user's current location, narrowed by an optional name
 * keyword and a distance range. Loading waits for a location: initData gives up while attendance
 * is null, and onLocationRefresh starts the first load once a fix arrives. Pull-to-refresh, the
 * search button, the distance dialog and scrolling to the end all call initData, sharing mPage,
 * currentDistance and mInfos. Page 1 replaces the list and later pages append to it. Tapping a row
 * opens MyStoreDetailsActivity with that row's record.
 */
package com.biz.sanquan.activity.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.adapter.ListDialogAdapter;
import com.biz.sanquan.bean.CustomerListInfo;
import com.biz.sanquan.bean.DealerInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.FloatUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.ListDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的门店列表
 */
public class MyStoreListActivity extends BaseLocationActivity {
    /**
     * Intent extra key under which a caller may pass a DealerInfo whose customer code is sent with
     * every query.
     */
    public static final String KEY = "key";
    SuperRecyclerView mRecyclerView;
    EditText mEditSearch;
    ImageView mBtnSearch;
    private DealerInfo mInfo;
    private String customerType = "";
    private StoreListAdapter mAdapter;
    private String currentDistance = "";//当前查询范围
    private ListDialogAdapter listDialogAdapter;
    boolean isFirstIn = true;
    /**
     * Rows shown so far; page 1 replaces it and each later page grows it before it is handed to
     * the adapter.
     */
    private List<CustomerListInfo> mInfos = Lists.newArrayList();
    /**
     * Page requested last, starting at 1; the refresh, search and distance paths reset it to 1 and
     * the load-more listener increments it.
     */
    private int mPage = 1;

    @Override
    protected void initView() {
        // Falls back to an empty DealerInfo when no extra was passed, so initData can still call
        // getCustomerCode on it.
        mInfo = getIntent().getParcelableExtra(KEY);
        if (mInfo == null) {
            mInfo = new DealerInfo();
        }
        setToolbarTitle(getString(R.string.store_list));
        // The right toolbar item starts with the all-distances label, matching the empty default
        // of currentDistance.
        setToolbarRight(R.drawable.location, getResources().getString(R.string.all_kilom));
        setContentView(R.layout.activity_list_search);
        ButterKnife.inject(this);
        mEditSearch.setHint(getString(R.string.hint_key));
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new StoreListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(null, mPage);
        });
        // Asks for the next page with the keyword currently in the search box, or with none when
        // the box is empty.
        mRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            mPage++;
            initData(TextUtils.isEmpty(mEditSearch.getText()) ? null : mEditSearch.getText().toString(), mPage);
        }, 15);
        addViewClick(mBtnSearch, view -> {
            mPage = 1;
            if (!TextUtils.isEmpty(mEditSearch.getText()))
                initData(mEditSearch.getText().toString(), mPage);
            else
                initData(null, mPage);
        });
    }

    private void initData(String name, int page) {
        showProgressView(getString(R.string.loading_data));
        // Without a location fix no request is made, and the progress view is dismissed so it does
        // not stay up.
        if (attendance == null) {
            dissmissProgressView();
            return;
        }
        Request.<GsonResponseBean<List<CustomerListInfo>>>builder()
                .method("customermesagecontroller:checkallstore")
                .actionType(ActionType.myCustomers)
                .addBody("positionId", getUserInfoEntity().getPosId())
                .addBody("name", name)
                .addBody("cuostomercode", mInfo.getCustomerCode())
                .addBody("jindu", attendance.getLongitude() + "")
                .addBody("weidu", attendance.getLatitude() + "")
                .addBody("tempDeviation", currentDistance)
                .addBody("page", page)
                .addBody("rows", 15)
                .toJsonType(new TypeToken<GsonResponseBean<List<CustomerListInfo>>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            // Branches on the field mPage, not the page argument. On a later page
                            // the rows join mInfos; on page 1 the response list itself becomes
                            // mInfos. A null businessObject leaves the shown list untouched.
                            if (mPage > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else
                        showToast(bean.getMsg());
                }, e -> {
                    // Steps the page back after a failed load so the next scroll asks for the same
                    // page again; a failure on page 3 leaves mPage at 2, and the next load-more
                    // requests 3.
                    if (mPage > 1) mPage--;
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    private class StoreListAdapter extends BaseRecyclerViewAdapter<CustomerListInfo> {
        /**
         * Left-column labels for the three lines of each item; the array must hold at least three
         * entries or onBindViewHolder throws.
         */
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.array_customer));

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line3, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            CustomerListInfo info = getItem(position);
            holder.setTextView(R.id.text_line_1_left, titles.get(0));
            holder.setTextView(R.id.text_line_2_left, titles.get(1));
            holder.setTextView(R.id.text_line_3_left, titles.get(2));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(info.getName()));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(info.getAdress()));
            holder.setTextView(R.id.text_line_2_right2, FloatUtils.getDistance(info.getTempDeviation()));
            holder.setTextView(R.id.text_line_3_right, "门店");
            holder.itemView.setTag(info);
            // Reads the record from the row's tag, copies its terminal id into customerRealId and
            // passes it to the details screen under the StoreDetails extra.
            holder.itemView.setOnClickListener((v) -> {
                CustomerListInfo info1 = (CustomerListInfo) v.getTag();
                info1.setCustomerRealId(info1.getTerminalId());
                Intent intent = new Intent(MyStoreListActivity.this, MyStoreDetailsActivity.class);
                intent.putExtra("StoreDetails", info1);
                startActivity(intent);
            });
        }
    }

    @Override
    protected void onLocationRefresh() {
        // attendance comes from the base class; the first update that yields one clears
        // isFirstPosition and loads page 1 with no keyword, so later location updates do not
        // reload the list.
        attendance = getAttendance();
        if (attendance != null && isFirstPosition) {
            isFirstPosition = false;
            initData(null, 1);
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        showListDialog(getString(R.string.select_query_distance));
    }


    private ListDialog listDialog = null;

    private void showListDialog(String title) {
        //列表选择（自定义dialog界面+listview）
        if (listDialog == null) {
            // The dialog object is created once and reused, while its option list and adapter are
            // rebuilt on every call.
            listDialog = new ListDialog(this);
        }
        final List<String> dataList = new ArrayList<>();
        dataList.add(getString(R.string.five_kilom));
        dataList.add(getString(R.string.fifteen_kilom));
        dataList.add(getString(R.string.thirty_kilom));
        dataList.add(getString(R.string.all_kilom));
        listDialogAdapter = new ListDialogAdapter(this, dataList);
        listDialog.show(title, listDialogAdapter, new ListDialog.ListDialogCallBack() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setToolbarRight(R.drawable.location, dataList.get(position));
                // Maps the chosen label back to the distance sent as tempDeviation by comparing
                // strings: the five, fifteen and thirty labels give 5, 15 and 30, and the all
                // label gives an empty string.
                if (TextUtils.equals(dataList.get(position), getString(R.string.five_kilom))) {
                    currentDistance = "5";
                } else if (TextUtils.equals(dataList.get(position), getString(R.string.fifteen_kilom))) {
                    currentDistance = "15";
                } else if (TextUtils.equals(dataList.get(position), getString(R.string.thirty_kilom))) {
                    currentDistance = "30";
                } else {
                    currentDistance = "";
                }
                // A new range restarts at page 1 and keeps the current keyword, if any.
                mPage = 1;
                if (!TextUtils.isEmpty(mEditSearch.getText()))
                    initData(mEditSearch.getText().toString(), mPage);
                else
                    initData(null, mPage);
                return true;
            }
        });
    }

}
