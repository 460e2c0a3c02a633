/*
 * Shows the details of one visited store, passed in an intent extra: entry and exit addresses,
 * time and distance, the problem description, completion info and the improvement plan. `initView`
 * reads the extra, sets the title to the customer name, inflates the layout, sets up a horizontal
 * photo list with a `PhotoAdapter`, and then fills the text views with `setText`. When the extra
 * is missing, an empty info object is used instead, so the getters are still called on a real
 * object.
 */
package com.biz.sanquan.activity.workexecute;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.PhotoAdapter;
import com.biz.sanquan.bean.WorkCustomerListInfo;
import com.biz.sanquan.utils.Utils;

/**
 * 门店详情
 *
 */
public class WorkVisitedDetailsActivity extends BaseTitleActivity {

    /**
     * Intent extra key under which the caller passes the `Parcelable` `WorkCustomerListInfo`.
     */
    public final static String KEY = "work_customer";

    /**
     * 文本框1
     */
    @InjectView(R.id.text_line_1_right)
    TextView mTextline1right;

    /**
     * 文本框2
     */
    @InjectView(R.id.text_line_2_right)
    TextView mTextline2right;

    /**
     * 文本框3
     */
    @InjectView(R.id.text_line_3_right)
    TextView mTextline3right;

    /**
     * 文本框4
     */
    @InjectView(R.id.text_line_4_right)
    TextView mTextline4right;

    /**
     * 图片列表
     */
    @InjectView(R.id.list)
    RecyclerView mRecyclerView;
    /**
     * 图片Adapter
     */
    PhotoAdapter mAdapter;
    WorkCustomerListInfo mInfo;

    @InjectView(R.id.edit)
    TextView edit;
    @InjectView(R.id.et_change)
    TextView etChange;

    @Override
    protected void initView() {
        // Without the extra, a new empty info object stands in, so the title and `setText` calls
        // below do not act on null.
        mInfo = getIntent().getParcelableExtra(KEY);
        if (mInfo == null) {
            mInfo = new WorkCustomerListInfo();
        }
        // Appending "" turns the name into a string. A null name becomes the text "null".
        setToolbarTitle(mInfo.getCustomerName()+"");
        setContentView(R.layout.activity_work_customer_activtiy);
        ButterKnife.inject(this);

        mAdapter = new PhotoAdapter();
        // The photo list scrolls horizontally and uses `mAdapter`, which is created here with no
        // data.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        setText(mInfo);
    }

    /**
     * Each text view gets the matching getter's value passed through `Utils.getText`. The layout
     * must already be inflated and injected, as `initView` does before calling this.
     */
    private void setText(WorkCustomerListInfo info) {
        mTextline1right.setText(Utils.getText(info.getIntoStoreAddress()));
        mTextline2right.setText(Utils.getText(info.getOutStoreAddress()));
        mTextline3right.setText(Utils.getText(info.getTimeDistance()));
        mTextline4right.setText(Utils.getText(info.getProblemDescription()));

        edit.setText(Utils.getText(info.getCompleteInfo()));
        etChange.setText(Utils.getText(info.getImprovementPlan()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are injected after the base `onCreate` has run.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

}
