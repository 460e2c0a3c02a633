/*
 * Finds the row's tvTitle view once, when the holder is built, so binding code only sets its text.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t12_layout: a section title.
 */
public class TemporaryViewHolder12 extends BaseViewHolder {
    public TextView tvTitle;

    public TemporaryViewHolder12(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    }
}
