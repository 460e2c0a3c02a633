/*
 * Shows the employees under one position id in an indexed list, and opens the work calendar of
 * whichever employee is tapped. initView reads the position id from the intent, inflates the
 * layout and injects the views, and only then configures the list, because the fields stay null
 * until ButterKnife.inject runs. initData then loads the users off the main thread and fills the
 * adapter on the main thread.
 */
package com.biz.sanquan.activity.workcalender;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ContactsAdapter;
import com.biz.sanquan.model.UserModel;
import com.biz.sanquan.utils.RxUtil;

import me.yokeyword.indexablerv.IndexableLayout;

public class WorkDeptUserListActivity extends BaseTitleActivity {

    public static final String KEY_POS_ID = "key_pos_id";
    private String posId;

    IndexableLayout mIndexableLayout;

    FrameLayout mLayout;

    ContactsAdapter mAdapter;

    @Override
    protected void initView() {
        posId = getIntent().getStringExtra(KEY_POS_ID);
        setToolbarTitle(R.string.work_title_user_list);
        setContentView(R.layout.activity_contacts);
        ButterKnife.inject(this);
        mLayout.setVisibility(View.GONE);

        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactsAdapter(this);
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.BLUE);
        mIndexableLayout.setCompareMode(1);

        // Passes the tapped entity's posId and userId, so WorkMainActivity shows that employee's
        // calendar instead of the logged-in user's.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) ->  {
            Intent intent = new Intent(this, WorkMainActivity.class);
            intent.putExtra(WorkMainActivity.KEY_POS_ID, entity.getPosId());
            intent.putExtra(WorkMainActivity.KEY_USER_ID, entity.getUserId());
            startActivity(intent);

        });
        initData();
    }

    public void initData() {
        showProgressView(getString(R.string.loading_data));
        RxUtil.bindNewThreadSendMainThread(getActivity(), UserModel.getWorkDeptUserList(posId))
                .subscribe(bean -> {
                    // A null or empty result leaves the adapter unchanged and only shows a toast.
                    if(bean.businessObject != null && bean.businessObject.size() > 0) {
                        mAdapter.setDatas(bean.businessObject);
                        mAdapter.notifyDataSetChanged();
                    }  else {
                        showToast("暂无员工信息");
                    }
                }, e->{
                    dissmissProgressView();
                    showToast(e);
                }, ()->dissmissProgressView());
    }
}
