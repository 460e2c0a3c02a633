/*
 * Shows a read-only detail list for one travel application, using the TravelApplyListInfo passed
 * in the intent under KEY. initView reads that record, sets the layout and binds mRecyclerView
 * through ButterKnife.inject. Only after that does it attach the adapter, because the field is
 * null until then. A string array resource supplies the left-hand labels. The adapter picks the
 * getter for each row's right-hand value by row position, so the array order must follow the
 * switch order.
 */
package com.biz.sanquan.activity.attendance;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.TravelApplyListInfo;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class TravelDetailsActivity extends BaseTitleActivity {
    public static final String KEY = "key";
    SuperRecyclerView mRecyclerView;
    BusinessDetailsAdapter mAdapter;
    TravelApplyListInfo mInfo;

    @Override
    protected void initView() {
        mInfo = getIntent().getParcelableExtra(KEY);
        // When no extra is passed, an empty record is used instead, so onBindViewHolder never
        // calls getters on null.
        if(mInfo == null){
            mInfo = new TravelApplyListInfo();
        }
        setToolbarTitle(getString(R.string.business_details));
        setContentView(R.layout.activity_list);
        ButterKnife.inject(this);
        mRecyclerView.addItemDecorationShowLastDivider();
        mRecyclerView.setAdapter(mAdapter = new BusinessDetailsAdapter());
        // The array length sets the row count; each entry becomes the left label of one row.
        mAdapter.setList(getResources().getStringArray(R.array.array_business_details));
    }
    private class BusinessDetailsAdapter extends BaseRecyclerViewAdapter<String> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.text_layout, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.setTextView(R.id.text_line_1_left, getItem(position));
            // Positions 0 to 8 map to fixed getters. If the label array has more than nine
            // entries, the extra rows get only their left text, and the right view keeps whatever
            // the holder last showed.
            switch (position) {
                case 0:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getApplyDate()));
                    break;
                case 1:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getLocationAdress()));
                    break;
                case 2:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getTravelDate()));
                    break;
                case 3:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getTravelStart()));
                    break;
                case 4:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getTravelDestination()));
                    break;
                case 5:
                    // The stay flag is compared as a string with "1". A value of 1 (numeric or
                    // text) shows 是, and anything else, including null (which becomes "null"),
                    // shows 否.
                    holder.setTextView(R.id.text_line_1_right, (mInfo.getHasStay() + "").equals("1") ? "是" : "否");
                    break;
                case 6:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getIntent()));
                    break;
                case 7:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getApprovalStatus()));
                    break;
                case 8:
                    holder.setTextView(R.id.text_line_1_right, Utils.getText(mInfo.getApprovalOpinion()));
                    break;
            }

        }

    }
}
