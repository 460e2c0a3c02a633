/*
 * Finds the row's title and time views once, when the holder is built; the chosen date and time
 * are shown in time.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t06_layout: a date and time field.
 */
public class TemporaryViewHolder6 extends BaseViewHolder {
    public TextView title;
    public TextView time;

    public TemporaryViewHolder6(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        time = (TextView) itemView.findViewById(R.id.time);
    }
}
