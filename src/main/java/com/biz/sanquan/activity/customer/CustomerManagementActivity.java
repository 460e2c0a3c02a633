/*
 * Presents a menu of customer-management entries and opens the matching screen when one is tapped.
 * initView builds the menu once and adds only the entries that isAddMainField accepts. Each entry
 * carries a numeric tag, and onItemClick maps that tag to a target activity. Every resume
 * refreshes badge counts on the adapter: the pending store-approval count comes from one request
 * and the customer-info count from the work-count query. A CustomerApprovalEvent refreshes only
 * the store-approval count.
 */
package com.biz.sanquan.activity.customer;

import android.content.Intent;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.CustomerApprovalEvent;
import com.biz.sanquan.model.UserModel;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CustomerManagementActivity extends BaseTitleActivity {

    SuperRecyclerView mRecyclerView;
    ImageItemAdapter  mAdapter;

    private List<Item> dataList;

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.customer_management));
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);
        // The menu list and adapter are built only while the adapter is still null, so a later
        // call reuses the existing entries.
        if (mAdapter == null) {
            dataList = Lists.newArrayList();
            if (isAddMainField("addStore")) {
                // The third Item argument is the tag that onItemClick switches on: 0 new customer,
                // 1 store apply, 2 store approval, 3 customer info. The order of these checks
                // fixes the display order.
                dataList.add(new Item(getString(R.string.new_customer), 0, 0));
            }
            if (isAddMainField("storeApply")) {
                dataList.add(new Item(getString(R.string.store_apply), 0, 1));
            }
            if (isAddMainField("storeApproval")) {
                dataList.add(new Item(getString(R.string.store_approval), 0, 2));
            }
            if (isAddMainField("customerInfo")) {
                dataList.add(new Item(getString(R.string.customer_info), 0, 3));
            }

            mAdapter = new ImageItemAdapter(getActivity(), dataList);
        }
        mRecyclerView.addDefaultItemDecoration(60);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener((v, position, data) -> onItemClick((Item) data));

    }

    private void getStoreApprovalCount() {
        final String positionId = getUserInfoEntity().getPosCode();
        // Asks the server how many store approvals are waiting for this position code and writes
        // the number as the badge of the store-approval entry.
        Request.<GsonResponseBean<Integer>>builder().method("tmTerminalForSciController:findMyApprovalTermNum")
                .actionType(ActionType.attendance_management)
                .addBody("posCode", positionId)
                .priorityType(PriorityType.immediate).toJsonType(new TypeToken<GsonResponseBean<Integer>>() {
        }.getType()).requestPI(getActivity()).subscribe(response -> {
            if (response.isEffective()) {
                // A null or zero count is written as 0, so the badge is set explicitly instead of
                // keeping an older value. Counts are keyed by the entry's title string, which must
                // match the Item text added in initView.
                if (response.businessObject == null || response.businessObject == 0) {
                    mAdapter.setCountMap(getString(R.string.store_approval), 0);
                } else {
                    mAdapter.setCountMap(getString(R.string.store_approval), response.businessObject);
                }
            } else {
                showToast(response.getMsg());
            }

        }, throwable -> showToast(throwable), () -> {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCount();
    }

    private void initCount() {
        getStoreApprovalCount();
        UserModel.getWorkCount(getUser_2().getUserInfoEntity().getPosId(), getUser_2().getUserID(), getUser_2().getUserInfoEntity().getDepartId()).subscribe(response -> {
            if (response.isEffective()) {
                // If the result or the adapter is missing, the callback ends without touching the
                // badge.
                if (null == response.businessObject || null == mAdapter) {
                    return;
                }
                // The update is posted with runOnUiThread, so the adapter is changed on the main
                // thread whichever thread delivers the response.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setCountMap(getString(R.string.customer_info), response.businessObject.getTerminalNoImgCount());
                    }
                });
            }
        }, throwable -> {
        });
    }

    private void onItemClick(Item t) {
        // A tag with no matching case does nothing.
        switch (t.getTag()) {
            case 0:
                startActivity(new Intent(this, NewCustomerActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, MyCustomerApplyActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, MyCustomerApprovalActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, MyCustomerListActivity.class));
                break;
        }
    }

    /**
     * An approval event refreshes only the store-approval badge, not the customer-info count.
     */
    public void onEventMainThread(CustomerApprovalEvent event) {
        getStoreApprovalCount();
    }

}
