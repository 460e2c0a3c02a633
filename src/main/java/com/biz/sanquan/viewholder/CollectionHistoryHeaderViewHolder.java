/*
 * Header for a collection history list with two time text views and two edit fields, exposed as
 * public fields for the owner to read and set directly.
 */
package com.biz.sanquan.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * 采集历史头部view
 */

public class CollectionHistoryHeaderViewHolder extends BaseViewHolder {

    public TextView tvStartTime;
    public TextView tvEndTime;
    public EditText etCollectDir;
    public EditText etSecondCollectDir;

    /**
     * Private so holders are made only through createViewHolder; each view is looked up once by id
     * and stays tied to that inflated layout.
     */
    private CollectionHistoryHeaderViewHolder(View itemView) {
        super(itemView);
        tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        etCollectDir = (EditText) itemView.findViewById(R.id.et_collect_dir);
        etSecondCollectDir = (EditText) itemView.findViewById(R.id.et_second_collect_dir);
    }

    public static CollectionHistoryHeaderViewHolder createViewHolder(Context context) {
        CollectionHistoryHeaderViewHolder holder = new CollectionHistoryHeaderViewHolder(
                Utils.inflate(context, R.layout.header_collection_his));
        return holder;
    }
}
