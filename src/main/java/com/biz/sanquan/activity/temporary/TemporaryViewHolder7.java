/*
 * Finds the row's title and the FlowTagLayout single once, when the holder is built; a TagAdapter
 * can fill the tags.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t07_layout: a single choice of tags.
 */
public class TemporaryViewHolder7 extends BaseViewHolder {
    public TextView title;
    public FlowTagLayout single;

    public TemporaryViewHolder7(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        single = (FlowTagLayout) itemView.findViewById(R.id.single);
    }
}
