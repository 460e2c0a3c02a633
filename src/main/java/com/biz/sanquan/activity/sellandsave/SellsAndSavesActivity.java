/*
 * Shows a paged list of nearby stores for the user's position and opens each one for filling in
 * its sales and stock data. initView wires the list, search button and filter spinner, but no
 * request is sent until onLocationRefresh has a non-null Attendance. initData posts the search
 * with the page, the coordinates and the spinner filter, then either replaces or appends to
 * mInfos. Pull-to-refresh, search, the spinner, returning from FillAndCheckActivity and the first
 * location fix all reset mPage to 1 before loading, while scrolling near the end loads the next
 * page.
 */
package com.biz.sanquan.activity.sellandsave;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.MarketCheck.RoutePlanActivity;
import com.biz.sanquan.activity.base.NewSurfaceActivity;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.SellsAndSavesInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.FloatUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 门店清单
 */
public class SellsAndSavesActivity extends NewSurfaceActivity {
    @InjectView(R.id.edit_search)
    EditText editSearch;
    @InjectView(R.id.btn_search)
    AppCompatImageView btnSearch;
    @InjectView(R.id.list)
    SuperRecyclerView mRecyclerView;
    @InjectView(R.id.spinner)
    Spinner spinner;
    /**
     * Backs the adapter; page 1 replaces it and later pages append to it.
     */
    List<SellsAndSavesInfo> mInfos = new ArrayList<>();
    private SellsAndSavesAdapter mAdapter;
    /**
     * Becomes true when a page after the first comes back empty, which stops further load-more
     * requests until a successful page-1 load or a non-empty page resets it.
     */
    private boolean isLoadCompleted;
    private int mPage = 1;
    private Attendance mAttendance;
    private String spinnerSelected = "";

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.store_list));
        setContentView(R.layout.activity_sells_and_saves);
        ButterKnife.inject(this);
        editSearch.setHint(getString(R.string.text_input_customer_key_word));
        showProgressView("正在定位");
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new SellsAndSavesAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(null, mPage);
        });
        // The threshold of 15 matches the 15 rows requested per page.
        mRecyclerView.setupMoreListener((first, visible, total) -> {
            // For example, after page 3 returns nothing, isLoadCompleted is true and further
            // scrolling only hides the spinner instead of asking for page 4.
            if (!isLoadCompleted) {
                mPage++;
                initData(null, mPage);
            } else {
                mRecyclerView.hideMoreProgress();
            }
        }, 15);
        addViewClick(btnSearch, v -> {
            mPage = 1;
            // The search box text is read again inside initData, so refreshes and paging keep the
            // typed filter as well.
            if (!TextUtils.isEmpty(editSearch.getText())) {
                initData(editSearch.getText().toString(), mPage);
            } else {
                initData(null, mPage);
            }
        });

        String[] items = getResources().getStringArray(R.array.select_list_1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// 将adapter 添加到spinner中
        spinner.setAdapter(adapter);

// 添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 忽略初始化时的首次回调
                if (flagFirst) {
                    // Spinner reports the initial selection when it is first laid out, so
                    // consuming that call avoids an extra page-1 load.
                    flagFirst = false;
                } else {
                    // Position 1 sends hasPsiToday "1", position 2 sends "0", and any other
                    // position sends an empty string, so the server gets no filter on that field.
                    if (position == 1) {
                        spinnerSelected = "1";
                    } else if (position == 2) {
                        spinnerSelected = "0";
                    } else {
                        spinnerSelected = "";
                    }
                    mPage = 1;
                    initData(null, mPage);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Read only by the spinner listener above; it is cleared on the first selection callback.
     */
    private boolean flagFirst = true;

    @Override
    protected void onLocationRefresh() {
        // The attendance is refreshed on every location update, so later requests and route
        // planning use the latest coordinates.
        mAttendance = getAttendance();
        if (mAttendance != null) {
            // Only the first fix with a non-null attendance starts the initial load; later fixes
            // just update mAttendance.
            if (isFirstPosition) {
                isFirstPosition = false;
                mPage = 1;
                initData(null, mPage);
            }
        }
    }

    private void initData(String keyword, int page) {
        // Without a location there are no coordinates to send, so every trigger is ignored until
        // onLocationRefresh has stored an attendance.
        if (mAttendance == null) {
            return;
        }
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<SellsAndSavesInfo>>>builder().method("tsPssController:findPssTerminalList").actionType(ActionType.myCustomers)
                .addBody("terminalName", editSearch.getText().toString())
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("positionId", getUserInfoEntity().getPosId())
                .addBody("realLongitude", mAttendance.getLongitude())
                .addBody("realLatitude", mAttendance.getLatitude())
                .addBody("hasPsiToday", spinnerSelected)
                .toJsonType(new TypeToken<GsonResponseBean<List<SellsAndSavesInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity()).subscribe(bean -> {
            // The progress view is closed by the completion callback rather than here; the error
            // path closes it itself.
            if (bean.isEffective()) {
                // Branches on the page this request asked for, not on the field mPage.
                if (page > 1) {
                    if (Lists.isEmpty(bean.businessObject)) {
                        isLoadCompleted = true;
                        mRecyclerView.hideMoreProgress();
                    } else {
                        isLoadCompleted = false;
                        mInfos.addAll(bean.businessObject);
                        mAdapter.setList(mInfos);
                    }
                } else {
                    // A page-1 success reopens paging even when the list is empty.
                    isLoadCompleted = false;
                    if (Lists.isEmpty(bean.businessObject)) {
                        mInfos.clear();
                        mAdapter.setList(mInfos);
                    } else {
                        // The response list itself becomes mInfos, so later pages append to that
                        // same list object.
                        mInfos = bean.businessObject;
                        mAdapter.setList(mInfos);
                    }
                }
            } else showToast(bean.getMsg());
        }, error -> {
            // This rolls back the page counter so the next scroll retries the failed page, e.g.
            // page 3 fails and mPage drops back to 2. If a refresh has already reset mPage to 1,
            // page 3 no longer equals mPage and the counter is left alone.
            if (page > 1 && page == mPage) {
                mPage--;
            }
            dissmissProgressView();
            showToast(error);
        }, () -> dissmissProgressView());
    }

    private class SellsAndSavesAdapter extends BaseRecyclerViewAdapter<SellsAndSavesInfo> {
        /**
         * The row labels come from a string array; binding reads indexes 0 to 3, so the array
         * needs at least four entries.
         */
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.array_sell_and_saves_list));

        public SellsAndSavesAdapter() {
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new BaseViewHolder(inflater(R.layout.item_line3, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int i) {
            holder.findViewById(R.id.ll_4).setVisibility(View.VISIBLE);
            final SellsAndSavesInfo item = getItem(i);
            holder.setTextView(R.id.text_line_1_left, titles.get(0));
            holder.setTextView(R.id.text_line_2_left, titles.get(1));
            holder.setTextView(R.id.text_line_3_left, titles.get(2));
            holder.setTextView(R.id.text_line_4_left, titles.get(3));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(item.terminalCode));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(item.terminalName));

            holder.setTextView(R.id.text_line_3_right, Utils.getText(item.address));
            holder.setTextView(R.id.text_line_2_right2, FloatUtils.getDistance(item.deviation));
            // Only the value "1" counts as having data today; any other value, null included,
            // shows "no" in red.
            if (TextUtils.equals(item.getHasPsiToday(), "1")) {
                holder.setTextView(R.id.text_line_4_right, getString(R.string.text_yes));
                holder.setTextColor(R.id.text_line_4_right, R.color.color_green);
            } else {
                holder.setTextView(R.id.text_line_4_right, getString(R.string.text_no));
                holder.setTextColor(R.id.text_line_4_right, R.color.color_red);
            }
            holder.setViewVisible(R.id.checkbox, View.GONE);
            holder.setViewVisible(R.id.text_line_3_right2, View.VISIBLE);
            ImageView img = (ImageView) holder.itemView.findViewById(R.id.text_line_3_right2);
            // The item is stored as a tag so the click handler reads the row's current data,
            // because holders are recycled.
            img.setTag(item);
            img.setOnClickListener(v -> {
                SellsAndSavesInfo mItem = (SellsAndSavesInfo) v.getTag();
                Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
                // Route planning needs the store's coordinates and the user's own from
                // mAttendance; when both store values are present but there is no attendance, the
                // click does nothing.
                if (!TextUtils.isEmpty(mItem.getRealLatitude()) && !TextUtils.isEmpty(mItem.getRealLongitude())) {
                    if(mAttendance==null){
                        return;
                    }
                    intent.putExtra("la", String.valueOf(mAttendance.getLatitude()));
                    intent.putExtra("lo", String.valueOf(mAttendance.getLongitude()));
                    intent.putExtra("endla", mItem.getRealLatitude());
                    intent.putExtra("endlo", mItem.getRealLongitude());
                    getActivity().startActivity(intent);
                } else {
                    getActivity().showToast("未维护经纬度");
                }
            });
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(v -> {
                SellsAndSavesInfo mItem = (SellsAndSavesInfo) v.getTag();
                Intent intent = new Intent(SellsAndSavesActivity.this, FillAndCheckActivity.class);
                intent.putExtra("FillAndCheckActivity", mItem);
                // Request code 100 is matched in onActivityResult, where a RESULT_OK reply reloads
                // page 1 so edited stores show their new status.
                startActivityForResult(intent, 100);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    mPage = 1;
                    initData(null, mPage);
                }
                break;
        }
    }
}
