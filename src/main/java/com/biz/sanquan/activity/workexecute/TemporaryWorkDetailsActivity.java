/*
 * Shows one temporary work record, looked up by the id passed in the intent under KEY. initView
 * binds the views, sets up a three-column photo grid and starts the request. On an effective
 * response with a body, setData copies the address, type and content into the three text views and
 * hands the image paths to the photo adapter.
 */
package com.biz.sanquan.activity.workexecute;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.PhotoAdapter;
import com.biz.sanquan.bean.TemporaryWorkInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.google.gson.reflect.TypeToken;

public class TemporaryWorkDetailsActivity extends BaseTitleActivity {

    public static final String KEY = "id";

    @InjectView(R.id.text1)
    TextView        mTextView1;
    @InjectView(R.id.text2)
    TextView        mTextView2;
    @InjectView(R.id.text3)
    TextView        mTextView3;
    @InjectView(R.id.list)
    RecyclerView    mRecyclerView;

    private String              id;

    PhotoAdapter mAdapter;
    private TemporaryWorkInfo mInfo;

    @Override
    protected void initView() {
        id = getIntent().getStringExtra(KEY);
        setToolbarTitle(getString(R.string.visit_temporary_work));
        setContentView(R.layout.activity_temporary_work_details);
        ButterKnife.inject(this);
        mAdapter = new PhotoAdapter();
        // Lets long work content scroll inside its text view instead of being cut off.
        mTextView3.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Photos fill three per row, so seven images take three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mRecyclerView.setAdapter(mAdapter);

        initData();
    }

    private void initData() {
        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean<TemporaryWorkInfo>>builder()
                .method("tsScenePhotoController:findScenePhotoDetailFromPhone")
                .actionType(ActionType.myCustomers)
                .addBody("id",id)
                .toJsonType(new TypeToken<GsonResponseBean<TemporaryWorkInfo>>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // A non-effective response only shows the server message. An effective one
                    // with no body leaves the views empty.
                    if( bean.isEffective() ){
                        if( bean.businessObject != null ){
                            mInfo = bean.businessObject;
                            setData();
                        }
                    }else{
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    // The failure path closes the progress view itself, as well as showing the
                    // error.
                    dissmissProgressView();
                    showToast(e);
                }, () -> dissmissProgressView());
    }

    private void setData(){
        mTextView1.setText(Utils.getText(mInfo.getWorkAddress()));
        mTextView2.setText(Utils.getText(mInfo.getWorkType()));
        mTextView3.setText(Utils.getText(mInfo.getWorkContent()));
        // A null or empty image list leaves the adapter as created, with no photos set.
        if( mInfo.getImgPath() != null && mInfo.getImgPath().size() > 0){
            mAdapter.setList(mInfo.getImgPath());
        }
    }
}
