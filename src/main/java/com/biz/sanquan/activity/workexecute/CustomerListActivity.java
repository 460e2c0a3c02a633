/*
 * Shows a searchable, paged list of customers that can be filtered by a photo flag, and opens a
 * visit or a route from each row. The first page is requested only once the location base class
 * delivers a position, because every request sends the current longitude and latitude. Refresh,
 * search, spinner choice and scroll-to-end all go through initData and share mPage and photoFlag.
 * The first three reset mPage to 1, and scroll-to-end increments it. On page 1 the response
 * replaces mInfos, on later pages it is appended, and the adapter renders that list.
 */
package com.biz.sanquan.activity.workexecute;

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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.MarketCheck.RoutePlanActivity;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.FloatUtils;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的客户
 */
public class CustomerListActivity extends BaseLocationActivity {

    SuperRecyclerView mRecyclerView;
    TextView tvTitle;
    EditText mEditSearch;
    AppCompatImageView mBtnSearch;
    Spinner mSpinner;
    private CustomerListAdapter mAdapter;
    List<WorkCustomerListInfo> mInfos = new ArrayList<WorkCustomerListInfo>();
    /**
     * Page number of the latest request, starting at 1; shared by every trigger and stepped back
     * by the error handler when a later page fails.
     */
    private int mPage = 1;
    private boolean firstRequest = true;
    /**
     * Photo filter sent with every request; it stays null until the spinner picks position 1 or 2.
     */
    private String photoFlag;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.customer_list));
        // The layout must be set before injecting, because the injector looks up each field's view
        // by id in it and fails on a missing one.
        setContentView(R.layout.activity_list_search_2);
        ButterKnife.inject(this);
        mEditSearch.setHint(getString(R.string.hint_key));
        // Progress is shown while waiting for a position; onLocationRefresh then starts the first
        // load.
        showProgressView("正在定位");

        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new CustomerListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh reloads page 1 without the search text and keeps the current photoFlag.
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(null, photoFlag, mPage);
        });

        // Load-more keeps the current keyword and filter. mPage is incremented before the request,
        // and the error handler undoes that if the page fails.
        mRecyclerView.setupMoreListener((int i, int i1, int i2) -> {
            mPage++;
            initData(TextUtils.isEmpty(mEditSearch.getText()) ? null : mEditSearch.getText().toString(), photoFlag, mPage);
        }, 15);

        // Search restarts at page 1; an empty box sends null rather than an empty string.
        addViewClick(mBtnSearch, view -> {
            mPage = 1;
            if (!TextUtils.isEmpty(mEditSearch.getText())) {
                initData(mEditSearch.getText().toString(), photoFlag, mPage);
            } else {
                initData(null, photoFlag, mPage);
            }});
        tvTitle.setText("补拍门头照:");
        String[] arr = getResources().getStringArray(R.array.array_pickup_photography);
        ArrayAdapter<String> pickupadapter = new ArrayAdapter<String>(CustomerListActivity.this, android.R.layout.simple_spinner_item, arr);
        pickupadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(pickupadapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mPage is reset for every position, including 0, which changes neither the flag
                // nor the list. Positions 1 and 2 set the flag to "1" and "0" and reload page 1
                // with the box text, which is an empty string when the box is empty.
                mPage=1;
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        photoFlag = "1";
                        initData(mEditSearch.getText().toString(), photoFlag, mPage);
                        break;
                    case 2:
                        photoFlag = "0";
                        initData(mEditSearch.getText().toString(), photoFlag, mPage);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



    /**
     * Requests one page of 15 rows with the user's position id and current coordinates, then
     * routes the reply back into mInfos. attendance must be non-null when this runs.
     */
    private void initData(String mCustomerName, String photoFlag, int page) {

        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<WorkCustomerListInfo>>>builder().method("tsVisitDetailController:findAllCustInfoFromPhone").actionType(ActionType.myCustomers)
                .addBody("customerName", mCustomerName)
                .addBody("photoFlag", photoFlag)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("posId", getUserInfoEntity().getPosId())
                    .addBody("realLongitude", attendance.getLongitude())
                    .addBody("realLatitude",  attendance.getLatitude())
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkCustomerListInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        // A null list in an effective reply leaves the shown list unchanged.
                        if (bean.businessObject != null) {
                            // The choice between append and replace reads mPage, not page. For
                            // example, if page 3 was requested but a search reset mPage to 1
                            // before the reply arrived, the reply replaces the list. After a
                            // replace, mInfos is the reply's own list, and later pages are
                            // appended to it.
                            if (mPage > 1) {
                                mInfos.addAll(bean.businessObject);
                                mAdapter.setList(mInfos);
                            } else {
                                mInfos = bean.businessObject;
                                mAdapter.setList(mInfos);
                            }
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, error -> {
                    // Rolls back a failed load-more so the next scroll retries the same page. If
                    // mPage is 3 when that page fails, it becomes 2, and the next scroll asks for
                    // 3 again. If mPage has moved since the request, it is left alone.
                    if (page > 1 && mPage == page) mPage--;
                    dissmissProgressView();
                    showToast(error);
                }, this::dissmissProgressView);
    }

    @Override
    protected void onLocationRefresh() {
        // Page 1 is loaded only on the first fix while isFirstPosition is set. Later fixes just
        // update attendance, which the next request and the route button read.
        attendance = getAttendance();
        if (attendance != null && isFirstPosition) {
            isFirstPosition = false;
            mPage = 1;
            initData(null, photoFlag, mPage);
        }
    }

    private class CustomerListAdapter extends BaseRecyclerViewAdapter<WorkCustomerListInfo> {

        /**
         * Row labels; the array needs at least four entries, because indices 0 to 3 are read for
         * every row.
         */
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.array_customer_my_list));

        public CustomerListAdapter() {
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BaseViewHolder(inflater(R.layout.item_line4_customer_item, viewGroup));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
            WorkCustomerListInfo entity = getItem(position);
            baseViewHolder.setTextView(R.id.text_line_1_left, titles.get(0));
            baseViewHolder.setTextView(R.id.text_line_2_left, titles.get(1));
            baseViewHolder.setTextView(R.id.text_line_2_middle_left, titles.get(2));
            baseViewHolder.setTextView(R.id.text_line_3_left, titles.get(3));

            baseViewHolder.setTextView(R.id.text_line_1_right, Utils.getText(entity.getCustomerName()));
            baseViewHolder.setTextView(R.id.text_line_2_right, Utils.getText(entity.getRealaddress()));
            baseViewHolder.setTextView(R.id.text_line_2_right2, FloatUtils.getDistance(entity.getDeviation()));
            baseViewHolder.setTextView(R.id.text_line_2_middle_right, Utils.getText(entity.getCustomerCode()));

            // Any customer type other than "1", including null, is shown as a store.
            if (TextUtils.equals("1", entity.getCustomerType()))
                baseViewHolder.setTextView(R.id.text_line_3_right, getString(R.string.dealer));
            else
                baseViewHolder.setTextView(R.id.text_line_3_right, getString(R.string.store));

            // INVISIBLE rather than GONE keeps the row layout the same whether or not the marker
            // shows.
            baseViewHolder.getView(R.id.tv_require_photo).setVisibility("1".equals(entity.getPhotoFlag()) ? View.VISIBLE : View.INVISIBLE);

            ImageView img = (ImageView) baseViewHolder.itemView.findViewById(R.id.text_line_3_right2);
            // Rows are recycled, so the entity is put in the tag and read back on click, which
            // gives the item currently bound to this view.
            img.setTag(entity);
            img.setOnClickListener(view -> {
                WorkCustomerListInfo inf = (WorkCustomerListInfo) view.getTag();
                Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
                // Without stored customer coordinates the route is refused with a toast; without a
                // current position the click does nothing.
                if (TextUtils.isEmpty(inf.getRealLatitude()) || TextUtils.isEmpty(inf.getRealLongitude())) {
                    showToast("未维护经纬度");
                    return;
                }
                if (null != attendance) {
                    // Coordinates are passed as strings: la and lo for the start, endla and endlo
                    // for the destination.
                    intent.putExtra("la", String.valueOf(attendance.getLatitude()));
                    intent.putExtra("lo", String.valueOf(attendance.getLongitude()));


                    intent.putExtra("endla", inf.getRealLatitude());
                    intent.putExtra("endlo", inf.getRealLongitude());
                    startActivity(intent);
                }
            });

            baseViewHolder.itemView.setTag(entity);
            // Tapping a row opens VisitActivity with the tagged customer under the extra "key".
            baseViewHolder.itemView.setOnClickListener(v -> {
                WorkCustomerListInfo entity1 = (WorkCustomerListInfo) v.getTag();
                Intent intent = new Intent(CustomerListActivity.this, VisitActivity.class);
                intent.putExtra("key", entity1);
                startActivity(intent);
            });


        }
    }


}
