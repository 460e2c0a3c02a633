/*
 * Shows a paged, searchable list of customers near the current location, lets the user tick
 * several, and sends the ticked ones as planned visits. The first location fix loads page one.
 * Refresh, search and load-more all go through initData, which records the search text and
 * replaces or extends mInfos depending on mPage. The adapter stores ticks on the
 * WorkCustomerListInfo items, and the submit button reads them back from mInfos, skipping codes
 * found in custIds. On success a WorkAddVisitEvent is posted and the screen goes back.
 */
package com.biz.sanquan.activity.workexecute;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseLocationActivity;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.WorkAddVisitEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.FloatUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

public class AddVisitActivity extends BaseLocationActivity {

    SuperRecyclerView mRecyclerView;

    EditText mEditSearch;

    AppCompatImageView mBtnSearch;

    Button mBtnSubmit;

    private CustomerListAdapter mAdapter;
    private List<WorkCustomerListInfo> mInfos = Lists.newArrayList();
    /**
     * Page of the latest request, starting at 1; the result handler reads it to choose replace or
     * append, and the error handler steps it back.
     */
    private int mPage = 1;
    /**
     * Search text of the latest load, reused by load-more so further pages match the same search.
     */
    private String mSearchName;
    /**
     * Customer codes from the ADD_VISITS extra; ticked customers whose code is in this list are
     * not sent.
     */
    private List<String> custIds ;
    public static final String ADD_VISITS = "add_visits";

    @Override
    protected void initView() {
        custIds = Arrays.asList(getIntent().getStringExtra(ADD_VISITS));
        setToolbarTitle(getString(R.string.add_visit));
        setContentView(R.layout.activity_list_with_btn);
        ButterKnife.inject(this);
        mEditSearch.setHint(getString(R.string.hint_key));

        // The progress view stays up while the screen waits for its first location fix.
        showProgressView(getString(R.string.positioning));

        mRecyclerView.addItemDecorationShowLastDivider();
        mAdapter = new CustomerListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh drops any search text and reloads page one.
        mRecyclerView.setRefreshListener(
                () -> {
                    mPage = 1;
                    initData(null, mPage);
                }
        );
        // The 15 passed here is the same number initData sends as rows.
        mRecyclerView.setupMoreListener(
                (i, i1, i2) -> {
                    // Load-more asks for the next page with the search text of the last load.
                    mPage++;
                    initData(mSearchName, mPage);
                }

                , 15);

        // Search restarts at page one; an empty field loads without a name filter.
        addViewClick(mBtnSearch,
                view -> {
                    mPage = 1;
                    if (!TextUtils.isEmpty(mEditSearch.getText())) {
                        initData(mEditSearch.getText().toString(), mPage);
                    } else {
                        initData(null, mPage);
                    }
                });

        addViewClick(mBtnSubmit,
                view -> {
                    // Four comma-joined strings are built in step, so the n-th entry of each
                    // belongs to the same customer.
                    StringBuffer customerCode = new StringBuffer();
                    StringBuffer customerName = new StringBuffer();
                    StringBuffer customerType = new StringBuffer();
                    StringBuffer customerRealId = new StringBuffer();
                    for(int i=0 ;i<mInfos.size(); i++) {
                        WorkCustomerListInfo info = mInfos.get(i);
                        if(info.isCheck() && !custIds.contains(info.getCustomerCode() + "")) {
                            String code = info.getCustomerCode() + "";
                            String name = info.getCustomerName() + "";
                            String type = info.getCustomerType() + "";
                             String id = info.getCustomerRealId() + "";
                            // A customer is added only when all four values are non-empty, so the
                            // four strings always hold the same number of entries.
                            if(!TextUtils.equals(code, "") && !TextUtils.equals(name, "") && !TextUtils.equals(type, "") && !TextUtils.equals(id, "")) {
                                customerCode.append(code + ",");
                                customerName.append(name + ",");
                                customerType.append(type + ",");
                                customerRealId.append(id + ",");
                            }

                        }
                    }
                    // Empty when nothing is ticked or every ticked customer is already in custIds.
                    if(TextUtils.isEmpty(customerCode)) {
                        showToast("请添加拜访！");
                        return;
                    }
                    // Drops the trailing comma, e.g. codes A1 and B2 build "A1,B2," and become
                    // "A1,B2"; the check above means each builder holds at least one entry.
                    String codes = customerCode.substring(0, customerCode.length() - 1);
                    String names = customerName.substring(0, customerName.length() - 1);
                    String types = customerType.substring(0, customerType.length() - 1);
                    String realIds = customerRealId.substring(0, customerRealId.length() - 1);
                    addVisits(codes, names, types, realIds);
                });
    }

    /**
     * Sends the joined lists with the user's name, position and arriveType "arrivePlan"; both
     * dates come from SysTimeUtil.
     */
    private void addVisits(String custList, String custNameList, String custTypeList, String custIds) {
        showProgressView(getString(R.string.loading_data));
        String visitDate = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
        String createDateStr = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss");
        Request.<GsonResponseBean>builder().method("tsVisitDetailController:saveCustInfoFromPhone").actionType(ActionType.myCustomers)
                .addBody("userName", getUser_2().getUserName())
                .addBody("visitDate", visitDate)
                .addBody("fullName", getUser_2().getEmployName())
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("createDateStr", createDateStr)
                .addBody("arriveType", "arrivePlan")
                .addBody("customerCode", custList)
                .addBody("customerName", custNameList)
                .addBody("customerType", custTypeList)
                .addBody("customerRealId", custIds)
                .toJsonType(new TypeToken<GsonResponseBean>() {
                }.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(bean -> {
                    // On success a WorkAddVisitEvent is posted for subscribers and the screen goes
                    // back; otherwise the server message is shown.
                    if (bean.isEffective()) {
                        showToast(getString(R.string.submit_success));
                        EventBus.getDefault().post(new WorkAddVisitEvent());
                        onBackPressed();
                    } else {
                        showToast(bean.getMsg());
                    }

                }, (e) -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * 初始化 数据
     */
    private void initData(String name, int page) {
        // Requests are built from attendance's coordinates, so this relies on a fix having
        // arrived, as onLocationRefresh ensures for the first load.
        mSearchName = name;
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<WorkCustomerListInfo>>>builder()
                .method("tsVisitDetailController:findAllCustInfoFromPhone").actionType(ActionType.myCustomers)
                .addBody("customerName", name)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("posId", getUserInfoEntity().getPosId())
                .addBody("realLongitude", attendance.getLongitude())
                .addBody("realLatitude", attendance.getLatitude())
                .toJsonType(new TypeToken<GsonResponseBean<List<WorkCustomerListInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate).requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) { //区分 上拉还是下拉
                            // mPage above 1 means load-more, so the page is appended. Page one
                            // replaces mInfos with the returned list, which the submit button then
                            // reads.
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
                }, (e) -> {
                    // A failed load-more steps mPage back so the next scroll asks for the same
                    // page again, e.g. page 3 failing leaves mPage at 2 and the next attempt
                    // requests 3.
                    if (mPage > 1) mPage--;
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    private class CustomerListAdapter extends BaseRecyclerViewAdapter<WorkCustomerListInfo> {

        /**
         * Row labels from R.array.array_customer; the first three entries label the three lines of
         * each row.
         */
        List<String> titles = Arrays.asList(AddVisitActivity.this.getResources().getStringArray(R.array.array_customer));

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_line3, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            WorkCustomerListInfo info = getItem(position);
            holder.setTextView(R.id.text_line_1_left, titles.get(0));
            holder.setTextView(R.id.text_line_2_left, titles.get(1));
            holder.setTextView(R.id.text_line_3_left, titles.get(2));
            holder.setTextView(R.id.text_line_1_right, Utils.getText(info.getCustomerName()));
            holder.setTextView(R.id.text_line_2_right, Utils.getText(info.getRealaddress()));
            holder.setTextView(R.id.text_line_2_right2, FloatUtils.getDistance(info.getDeviation()));
            // Type "1" is shown as dealer (经销商); any other value, including null, as store (门店).
            if (("" + info.getCustomerType()).equals("1")) {
                holder.setTextView(R.id.text_line_3_right, "经销商");
            } else {
                holder.setTextView(R.id.text_line_3_right, "门店");
            }
            // Hides the ll2 part of the row layout.
            LinearLayout view = (LinearLayout) (holder.itemView.findViewById(R.id.ll2));
            view.setVisibility(View.GONE);

            CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);
            //先移除监听，避免恢复选中状态时触发回调
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(info.isCheck());
            // Ticks are kept on the item, not on the recycled view, so they survive scrolling and
            // are what the submit button reads.
            checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (isChecked) {
                    info.setCheck(true);
                } else {
                    info.setCheck(false);
                }
            });

            //选择Item
            holder.itemView.setOnClickListener(
                    view1 -> {
                        // Tapping the row toggles the box and the item together; setChecked also
                        // fires the listener above, which sets the same value.
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                            info.setCheck(false);
                        } else {
                            checkBox.setChecked(true);
                            info.setCheck(true);
                        }
                    }
            );
        }
    }

    @Override
    protected void onLocationRefresh() {
        // Only the first fix with a non-null attendance loads data; later fixes just replace
        // attendance, whose coordinates later page requests send.
        attendance = getAttendance();
        if (attendance != null && isFirstPosition) {
            isFirstPosition = false;
            mPage = 1;
            initData(null, mPage);
        }
    }

}
