/*
 * Finds the row's linear container once, when the holder is built; binding code adds the photo
 * views into it.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t11_layout: a photo row.
 */
public class TemporaryViewHolder11 extends BaseViewHolder {
    public LinearLayout linear;

    public TemporaryViewHolder11(View itemView) {
        super(itemView);
        linear = (LinearLayout) itemView.findViewById(R.id.linear);
    }
}
