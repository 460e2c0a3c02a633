/*
 * Finds the row's title and time views once, when the holder is built; the chosen date is shown in
 * time.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t05_layout: a date field.
 */
public class TemporaryViewHolder5 extends BaseViewHolder {
    public TextView title;
    public TextView time;

    public TemporaryViewHolder5(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        time = (TextView) itemView.findViewById(R.id.time);
    }
}
