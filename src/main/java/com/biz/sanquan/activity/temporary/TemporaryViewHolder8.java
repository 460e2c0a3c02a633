/*
 * Finds the row's title and the FlowTagLayout mutil once, when the holder is built; a TagAdapter
 * can fill the tags.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t08_layout: a multiple choice of tags.
 */
public class TemporaryViewHolder8 extends BaseViewHolder {
    public TextView title;
    public FlowTagLayout mutil;

    public TemporaryViewHolder8(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        mutil = (FlowTagLayout) itemView.findViewById(R.id.mutil);
    }
}
