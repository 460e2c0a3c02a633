/*
 * Shows the details of one visit passed in through the intent under KEY. The customer's name
 * becomes the toolbar title, and the screen lists the store entry and exit addresses, a time
 * distance and a problem description above a horizontal photo strip. initView reads the extra,
 * builds the layout and the photo list, then fills the rows.
 */
package com.biz.sanquan.activity.workcalender;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.PhotoAdapter;
import com.biz.sanquan.bean.DateCustomerListInfo;
import com.biz.sanquan.utils.Utils;

public class DateVisitedDetailsActivity extends BaseTitleActivity {

    public static final String KEY = "work_customer";

    TextView mTextline1right;
    TextView mTextline2right;
    TextView mTextline3right;
    TextView mTextline4right;
    TextView mTextline5right;
    TextView mTextline6right;
    TextView mTextline7right;
    TextView mTextline8right;
    TextView mTextline9right;
    TextView mTextline10right;
    TextView mTextline11right;
    TextView mTextline12right;
    TextView mTextline13right;
    TextView mTextline14right;
    RecyclerView mRecyclerView;
    LinearLayout mLayout;

    PhotoAdapter mAdapter;

    DateCustomerListInfo mInfo;

    @Override protected void initView() {

        mInfo = getIntent().getParcelableExtra(KEY);

        // A missing extra falls back to an empty info object, so the getters below still have an
        // object to read from.
        if (null == mInfo) {
            mInfo = new DateCustomerListInfo();
        }

        setToolbarTitle(Utils.getText(mInfo.getCustomerName()));

        setContentView(R.layout.activity_work_customer_activtiy);
        ButterKnife.inject(this);

        mAdapter = new PhotoAdapter();
        // A horizontal linear manager makes the photos scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        setText(mInfo);
    }

    /**
     * Only rows 1 to 4 are filled here, each value passed through Utils.getText before display.
     * The parent of each named view is hidden, not the view itself.
     */
    private void setText(DateCustomerListInfo info) {
        mTextline1right.setText(Utils.getText(info.getIntoStoreAddress()));
        mTextline2right.setText(Utils.getText(info.getOutStoreAddress()));
        mTextline3right.setText(Utils.getText(info.getTimeDistance()));
        mTextline4right.setText(Utils.getText(info.getProblemDescription()));
        // A day's visit carries no completion or plan, so their rows stay hidden here.
        ((View) findViewById(R.id.edit).getParent()).setVisibility(View.GONE);
        ((View) findViewById(R.id.et_change).getParent()).setVisibility(View.GONE);
    }
}
