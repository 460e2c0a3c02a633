/*
 * Shows a two-entry menu of approval work, one entry for items to deal with and one for copied
 * items, each with a count fetched from the server. The entries carry tags 0 and 1, which
 * onItemClick maps to ApprovalProcessActivity and CCMobileApprovalListActivity. Counts are
 * requested on every onResume, so they refresh after returning from either screen. The pending
 * request is cancelled by its method name in onPause.
 */
package com.biz.sanquan.activity.mobileapproval;

import android.content.Intent;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.activity.mobileapproval.approvalprocess.ApprovalProcessActivity;
import com.biz.sanquan.activity.mobileapproval.cchand.CCMobileApprovalListActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.HandAndCCNum;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PageRequestDeleteHelper;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MobileApprovalActivity extends BaseTitleActivity {
    SuperRecyclerView mRecyclerView;
    ImageItemAdapter mAdapter;

    private List<Item> dataList;


    @Override
    protected void initView() {
        setTitle(getString(R.string.text__mobile_approval));
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);

        // getCount passes these same label strings to setCountMap, so the labels here and the keys
        // there must stay identical for a count to reach its entry.
        dataList = Lists.newArrayList();
        dataList.add(new Item(getString(R.string.text_deal), 0, 0));
        dataList.add(new Item(getString(R.string.text_cc), 0, 1));

        mAdapter = new ImageItemAdapter(getActivity(), dataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addDefaultItemDecoration(60);
        mAdapter.setItemClickListener((view, position, model) -> onItemClick((Item) model));
    }

    private void onItemClick(Item item) {
        // A tag other than 0 or 1 matches no case, and the tap does nothing.
        switch (item.getTag()) {
            case 0:
                startActivity(new Intent(getActivity(), ApprovalProcessActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), CCMobileApprovalListActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This method name must match the one requested in getCount for the pending count request
        // to be stopped.
        PageRequestDeleteHelper.pausePageDeleteRequest("tsMobileWorkflowController:getHandAndCopyNum");
    }

    private void getCount() {
        // Requests both counts for the current user's position. On an effective response each
        // count is set, including 0; otherwise the server message is shown as a toast. Network
        // errors are also shown as a toast, and completion does nothing.
        Request.<GsonResponseBean<HandAndCCNum>>builder()
                .method("tsMobileWorkflowController:getHandAndCopyNum")
                .actionType(ActionType.attendance_management)
                .addBody("positionId", Global.getUser().getUserInfoEntity().getPosId())
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<HandAndCCNum>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject.handNum == 0) {
                            mAdapter.setCountMap(getString(R.string.text_deal), 0);
                        } else {
                            mAdapter.setCountMap(getString(R.string.text_deal), bean.businessObject.handNum);
                        }
                        if (bean.businessObject.circulationNum == 0) {
                            mAdapter.setCountMap(getString(R.string.text_cc), 0);
                        } else {
                            mAdapter.setCountMap(getString(R.string.text_cc), bean.businessObject.circulationNum);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }

                }, e -> {
                    showToast(e);
                }, () -> {
                });
    }
}
