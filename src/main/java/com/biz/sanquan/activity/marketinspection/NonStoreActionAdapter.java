/*
 * Lists activities held away from stores as three label-and-value rows: name, customer and date
 * range. A tap opens NonActionListActivity with the whole item, plus its id and actCode as
 * separate extras.
 */
package com.biz.sanquan.activity.marketinspection;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * The activities held away from stores, by customer: tapping one lists its sessions.
 */
public class NonStoreActionAdapter extends BaseRecyclerViewAdapter<ActionCheckInfo> {

    public NonStoreActionAdapter(Context context, Attendance attendance) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater(R.layout.item_line3_without_checkbox, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ActionCheckInfo item = getItem(position);
        // The left labels are fixed strings; only the right column changes from item to item.
        holder.setTextView(R.id.text_line_1_left, getString(R.string.text_action_name));
        holder.setTextView(R.id.text_line_2_left, getString(R.string.customer_owner));
        holder.setTextView(R.id.text_line_3_left, getString(R.string.text_action_time));
        holder.setTextView(R.id.text_line_1_right, item.actName);
        holder.setTextView(R.id.text_line_2_right, item.customerName);
        // The begin and end dates are shown as one range, each printed exactly as stored.
        holder.setTextView(R.id.text_line_3_right, item.beginDate + "至" + item.endDate);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NonActionListActivity.class);
            intent.putExtra(NonActionListActivity.KEY, item);
            intent.putExtra(NonActionListActivity.ID, item.id);
            intent.putExtra(NonActionListActivity.CODE, item.actCode);
            getActivity().startActivity(intent);
        });
    }
}
