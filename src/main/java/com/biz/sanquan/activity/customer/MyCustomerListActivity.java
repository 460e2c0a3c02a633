/*
 * Shows the user's customers near the current location as a paged, searchable list, with four
 * counts above it. Start-up binds the views and loads the counts once, then waits for the first
 * location fix before it requests page 1. After that, the spinner, search button, pull-to-refresh,
 * load-more, distance dialog and DataRefresh events all reload through initData, which reads the
 * shared customerType, currentDistance and mPage state. Page 1 replaces the list held in mInfos
 * and later pages append to it. Tapping a row opens dealer or store details by customer type, and
 * the row's icon opens route planning from the current position.
 */
package com.biz.sanquan.activity.customer;

import android.content.Intent;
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
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.MarketCheck.RoutePlanActivity;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.adapter.ListDialogAdapter;
import com.biz.sanquan.bean.CustomerCountInfo;
import com.biz.sanquan.bean.CustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.DataRefresh;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.FloatUtils;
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
 * 功能: 终端客户查询列表
 *
 */
public class MyCustomerListActivity extends BaseLocationActivity {

    /**
     * Sent as customerType in the list request. It is "" while the spinner shows position 0, so
     * the server then receives an empty type.
     */
    private String customerType = "";  //客户类型(1=经销商,2=门店)
    /**
     * Sent as tempLength. The distance dialog sets it to 5, 15 or 30, and to "" when the
     * all-distance entry is chosen.
     */
    private String currentDistance=""; //检索距离
    boolean isFirstIn = true;
    /**
     * Number of the last requested page. Every reload resets it to 1 and load more raises it by
     * one; it is rolled back when that page cannot be fetched.
     */
    private int mPage = 1;
    private CustomerListAdapter mAdapter;
    @InjectView(value = R.id.list)
    SuperRecyclerView mRecyclerView;
    @InjectView(value = R.id.edit_search)
    EditText mEditSearch;
    @InjectView(value = R.id.btn_search)
    ImageView mBtnSearch;
    @InjectView(R.id.spinner)
     Spinner mSpinner;
    @InjectView(R.id.text1)
    TextView mText1;
    @InjectView(R.id.text2)
    TextView mText2;
    @InjectView(R.id.text3)
    TextView mText3;
    @InjectView(R.id.text4)
    TextView mText4;
    /**
     * Counts shown in the four header text views, filled by getStatistics.
     */
    CustomerCountInfo mInfo;
    /**
     * Rows loaded so far across all pages; this is the list handed to the adapter.
     */
    List<CustomerListInfo> mInfos;
    private ListDialogAdapter listDialogAdapter;
    private ListDialog listDialog = null;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.customer_info));
        setToolbarRight(R.drawable.location, getResources().getString(R.string.all_kilom));
        setContentView(R.layout.activity_list_search_spinner);
        ButterKnife.inject(this);
        // The progress view stays up until the counts request ends. The list is not requested here
        // but from onLocationRefresh, once a position is known.
        showProgressView(getString(R.string.positioning));

        // Positions 0, 1 and 2 of this array map to customerType "", "1" and "2" in the listener
        // below; any other position changes nothing.
        String[] types = getResources().getStringArray(R.array.array_customer_type);

        ArrayAdapter ad = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, types);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(ad);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the type, positions 1 and 2 set it; each reloads from page 1.
                switch (position) {
                    case 0:
                        customerType = "";
                        mPage = 1;
                        initData(null, mPage);
                        break;
                    case 1:
                        customerType = "1";
                        mPage = 1;
                        initData(null, mPage);
                        break;
                    case 2:
                        mPage = 1;
                        customerType = "2";
                        initData(null, mPage);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new CustomerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads page 1 with no customer name, whatever is in the search box.
        mRecyclerView.setRefreshListener(() -> {
            mPage = 1;
            initData(null, mPage);
        });
        // Load more raises mPage before the request, which lets initData tell that a follow-up
        // page is wanted; 15 is also the rows count initData asks for. Example: with pages 1 and 2
        // shown, mPage becomes 3 and page 3 is appended.
        mRecyclerView.setupMoreListener((page, itemsBeforeMore, maxLastPage) -> {
            mPage = mPage + 1;
            initData(TextUtils.isEmpty(mEditSearch.getText()) ? null : mEditSearch.getText().toString(), mPage);
        }, 15);
        // Search restarts at page 1, and an empty box is passed as null rather than "".
        addViewClick(mBtnSearch, v -> {
            mPage = 1;
            if (!TextUtils.isEmpty(mEditSearch.getText()))
                initData(mEditSearch.getText().toString(), mPage);
            else initData(null, mPage);

        });
        // Counts are fetched only here, so later list reloads do not refresh the header.
        getStatistics();
    }


    /**
     * Called with DataRefresh events. Only code 2000 reloads page 1, keeping the current search
     * text; any other code is ignored.
     */
    public void onEventMainThread(DataRefresh event) {
        if (event.getIsRefresh() == 2000) {
            mPage = 1;
            if (!TextUtils.isEmpty(mEditSearch.getText()))
                initData(mEditSearch.getText().toString(), mPage);
            else initData(null, mPage);
        }
    }

    private void getStatistics() {

        // Asks for the counts for the user's position id. An effective response with a body is
        // stored and fills the header, while an ineffective one shows the server message. The
        // progress view is also dismissed on error and on completion.
        Request.<GsonResponseBean<CustomerCountInfo>>builder().method("customermesagecontroller:checkcostmermesage").
                actionType(ActionType.myCustomers).addBody("posId", getUserInfoEntity().getPosId()).
                priorityType(PriorityType.immediate).
                toJsonType(new TypeToken<GsonResponseBean<CustomerCountInfo>>() {
                }.getType()).requestPI(getActivity()).subscribe(customerCountInfoGsonResponseBean -> {
            if (customerCountInfoGsonResponseBean.isEffective()) {
                if (customerCountInfoGsonResponseBean.businessObject != null) {
                    mInfo = customerCountInfoGsonResponseBean.businessObject;
                    setText();
                }
                dissmissProgressView();
            } else {
                showToast(customerCountInfoGsonResponseBean.getMsg());
            }
        }, throwable -> {
            dissmissProgressView();
            showToast(throwable);
        }, () -> dissmissProgressView());
    }

    /**
     * Appending "" turns each count into a string for setText. It relies on mInfo having been set
     * just before.
     */
    private void setText() {
        mText1.setText(mInfo.getTotal() + "");
        mText2.setText(mInfo.getCust() + "");
        mText3.setText(mInfo.getStore() + "");
        mText4.setText(mInfo.getHidenum() + "");
    }

    /**
     *
     * @param customerName  客户名称(为空查全部)
     * @param page
     */
    private void initData(String customerName,int page) {
        showProgressView(getString(R.string.loading_data));

        // The list request needs a location, so without attendance nothing is sent and a load-more
        // page number is rolled back. Example: load more raises mPage from 2 to 3 and calls this
        // with page 3; with no location, mPage returns to 2, so the next load more asks for page 3
        // again.
        if(attendance==null){
            if (page > 1 && mPage == page) mPage = page - 1;
            dissmissProgressView();
            return;
        }
        // Sends the name filter, paging at 15 rows per page, the position id, the current
        // coordinates as strings, the distance limit and the customer type.
        Request.<GsonResponseBean<List<CustomerListInfo>>>builder().method("tsVisitDetailController:findCustInfoByPositionFromPhone").actionType(ActionType
                .myCustomers).addBody("customerName", customerName)
                .addBody("page", page).addBody("rows", 15).addBody("posId", getUserInfoEntity().getPosId())
                .addBody("realLongitude", attendance.getLongitude()+"")
				.addBody("realLatitude",attendance.getLatitude()+"")
                .addBody("tempLength",currentDistance)
                .addBody("customerType", customerType).
                toJsonType(new TypeToken<GsonResponseBean<List<CustomerListInfo>>>() {
        }.getType()).priorityType(PriorityType.immediate).requestPI(getActivity()).subscribe(listGsonResponseBean -> {
            if (listGsonResponseBean.isEffective()) {
                if (listGsonResponseBean.businessObject != null) {
                    // Page 1 replaces the list; later pages append to the list kept from earlier
                    // loads.
                    if (page > 1) {
                        mInfos.addAll(listGsonResponseBean.businessObject);
                        mAdapter.setList(mInfos);
                    } else {
                        mInfos = listGsonResponseBean.businessObject;
                        mAdapter.setList(mInfos);
                    }
                }
            } else {
                showToast(listGsonResponseBean.getMsg());
            }
        }, throwable -> {
            // On failure the same rollback runs, but only if no later request has moved mPage
            // since this one was made.
            if (page > 1 && mPage == page) mPage = page - 1;
            dissmissProgressView();
            showToast(throwable);
        }, () -> dissmissProgressView());


    }


    /**
     * Each fix updates attendance for later requests. Only the first fix that yields a location,
     * tracked by isFirstPosition, triggers the initial page-1 load.
     */
    @Override
    protected void onLocationRefresh() {
        attendance = getAttendance();
        if (attendance != null && isFirstPosition) {
            isFirstPosition = false;
            mPage = 1;
            initData(null, mPage);
        }
    }
    /**
     * 点击右上角按钮
     *
     * @param view
     */
    @Override
    public void onRightButtonClicked(View view) {
        showListDialog(getString(R.string.select_query_distance));
    }

    /**
     * The dialog object is created once and reused, while its four entries are rebuilt on each
     * call.
     */
    private void showListDialog(String title) {
        if (listDialog == null) {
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
                // The chosen entry is matched back to a distance by comparing its text with the
                // same string resources. The all entry, or any text that matches none, clears the
                // limit.
                if(TextUtils.equals(dataList.get(position),getString(R.string.five_kilom))){
                    currentDistance="5";
                }else if(TextUtils.equals(dataList.get(position),getString(R.string.fifteen_kilom))){
                    currentDistance="15";
                }else if(TextUtils.equals(dataList.get(position),getString(R.string.thirty_kilom))){
                    currentDistance="30";
                }else{
                    currentDistance="";
                }
                // A new distance reloads from page 1 and keeps the search text.
                mPage=1;
                if(!TextUtils.isEmpty(mEditSearch.getText())){
                    initData( mEditSearch.getText().toString(), mPage);
                }else{
                    initData(null, mPage);
                }
                return true;
            }
        });
    }

    /**
     * Binds one customer per row. titles supplies the four left-hand labels, so that array needs
     * at least four entries.
     */
    private class CustomerListAdapter extends BaseRecyclerViewAdapter<CustomerListInfo> {
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.array_customer_my_list));

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line4_customer_item, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            CustomerListInfo item = getItem(position);
            holder.setTextView(R.id.text_line_1_left, titles.get(0));
            holder.setTextView(R.id.text_line_2_left,titles.get(1));
            holder.setTextView(R.id.text_line_2_middle_left,titles.get(2));
            holder.setTextView(R.id.text_line_3_left, titles.get(3));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(item.getCustomerName()));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(item.getRealaddress()));
            holder.setTextView(R.id.text_line_2_right2, FloatUtils.getDistance(item.getDeviation()));
            holder.setTextView(R.id.text_line_2_middle_right, Utils.getText(item.getCustomerCode()));
            // Type "1" is shown as dealer and any other value as store.
            if(item.getCustomerType().equals("1")){
                holder.setTextView(R.id.text_line_3_right, "经销商");
            }else{
                holder.setTextView(R.id.text_line_3_right, "门店");
            }
           //判断是否必填
            holder.getView(R.id.tv_require_photo).setVisibility("1".equals(item.getPhotoFlag())?View.VISIBLE:View.INVISIBLE);

            // The item is stored as the view tag and read back on click, so the listener uses
            // whichever row was bound last to this recycled view. A route opens only when the
            // customer has both coordinates and the device position is known. Missing customer
            // coordinates show a toast, while a missing device position opens nothing.
            ImageView ivGotoPosition = (ImageView)holder.itemView.findViewById(R.id.text_line_3_right2);
            ivGotoPosition.setTag(item);
            ivGotoPosition.setOnClickListener(v -> {
                CustomerListInfo tag = (CustomerListInfo) v.getTag();
                Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
                if(!TextUtils.isEmpty(tag.getRealLatitude()) && !TextUtils.isEmpty(tag.getRealLongitude())){
                    if (attendance != null) {
                        intent.putExtra("la", String.valueOf(attendance.getLatitude()));
                        intent.putExtra("lo", String.valueOf(attendance.getLongitude()));
                        intent.putExtra("endla", tag.getRealLatitude());
                        intent.putExtra("endlo", tag.getRealLongitude());
                        startActivity(intent);
                    }
                }else{
                    showToast("未维护经纬度");
                }

            });
            holder.itemView.setTag(item);
            // Type "1" opens dealer details with the item under MyDealerDetailsActivity.KEY. Any
            // other type opens store details with the item, a source code and a flag as extras.
            holder.itemView.setOnClickListener(v -> {
                CustomerListInfo tag = ((CustomerListInfo) v.getTag());
                if(tag.getCustomerType().equals("1")){
                    Intent intent = new Intent(MyCustomerListActivity.this, MyDealerDetailsActivity.class);
                    intent.putExtra(MyDealerDetailsActivity.KEY, tag);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(MyCustomerListActivity.this, MyStoreDetailsActivity.class);
                    intent.putExtra("StoreDetails",tag);
                    intent.putExtra("which_activity_name",10090);
                    intent.putExtra("custinfo",true);
                    startActivity(intent);
                }
            });
        }

    }
}
