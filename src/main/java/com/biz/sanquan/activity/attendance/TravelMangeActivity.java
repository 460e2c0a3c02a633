/*
 * Shows the travel menu (apply and approval entries, each kept only if the user's menu permissions
 * allow it), opens the matching list screen on tap and displays a pending-approval count on the
 * approval entry. initView fills mapMain from the user's menus before isAddMainField is consulted,
 * binds the views and then requests the count. The third Item constructor argument is the tag that
 * onItemClick switches on: 0 for apply, 1 for approval. The count is requested again whenever a
 * non-null TravelApprovalListEvent is delivered on the main thread.
 */
package com.biz.sanquan.activity.attendance;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.bean.UserMenu;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.event.TravelApprovalListEvent;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class TravelMangeActivity extends BaseTitleActivity {
    SuperRecyclerView mRecyclerView;
    ImageItemAdapter mAdapter;
    private List<Item> dataList;
    @Override
    protected void initView() {

        List<UserMenu> menus = null;
        // Any exception while reading the menus is swallowed, leaving menus null when it is passed
        // to UserMenu.toMap.
        try{
            menus = getUser_2().getTpMenues();
        }catch(Exception e){
        }
        mapMain = UserMenu.toMap(menus);
        setToolbarTitle(getString(R.string.business_management));
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);
        // The list and adapter are built only while mAdapter is null, so a repeated initView
        // reuses the existing entries and permissions are not re-checked.
        if (mAdapter == null) {

            dataList = Lists.newArrayList();

            if (isAddMainField("travelApply")){
                dataList.add(new Item(getString(R.string.text_business_app), 0, 0));
            }
            if (isAddMainField("travelApproval")){
                dataList.add(new Item(getString(R.string.text_business_approval), 0, 1));
            }
            mAdapter = new ImageItemAdapter(getActivity(), dataList);
        }
        mRecyclerView.addDefaultItemDecoration(60);
        mRecyclerView.setAdapter(mAdapter);

        // The click callback's third argument is cast to Item and routed by its tag, not by
        // position.
        mAdapter.setItemClickListener((v, position, o) -> onItemClick( (Item) o ));

        getTravelApprovalCount();
    }

    private void onItemClick(Item item) {

        switch (item.getTag()) {
            case 0:
                startActivity(TravelApplyListActivity.class, "title", getString(R.string.text_business_app));
                break;
            case 1:
                startActivity(TravelApprovalListActivity.class, "title", getString(R.string.text_business_approval));
                break;
        }
    }

    /**
     * Sends the user name with approvalStatus 0 to the attendance endpoint. On a valid response it
     * stores the returned map and sets the approval entry's count; otherwise it toasts the server
     * message or the error.
     */
    private void getTravelApprovalCount(){
        Request.<GsonResponseBean<Map<String,Integer>>>builder().method("tsTravelLeaveController:calculateTravelApprovalList").actionType(ActionType.attendance_management)
                .addBody("userName",user.getUserName())
                .addBody("approvalStatus","0")
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Map<String,Integer>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    if(bean.isEffective()){
                        map = bean.businessObject;
                        // The approvalFlag value is unboxed for the comparison. Both branches end
                        // with the approval entry's count equal to that value, 0 in the first
                        // branch.
                        if(map.get("approvalFlag")== 0){
                            mAdapter.setCountMap(getString(R.string.text_business_approval),0);
                        }else{
                            mAdapter.setCountMap(getString(R.string.text_business_approval),map.get("approvalFlag"));
                        }
                    }else{
                        showToast(bean.getMsg());
                    }
                },e-> showToast(e),()->{});
    }
    public void onEventMainThread(TravelApprovalListEvent event){
        if (event == null) {
            return;
        }
        getTravelApprovalCount();
    }
}
