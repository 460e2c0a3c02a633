/*
 * Finds the row's title, text and spinner views once, when the holder is built, so binding code
 * fills them without searching the view tree again.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t09_layout: a drop-down choice.
 */
public class TemporaryViewHolder9 extends BaseViewHolder {
    public TextView title;
    public TextView text;
    public Spinner spinner;

    public TemporaryViewHolder9(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        text = (TextView) itemView.findViewById(R.id.text);
        spinner = (Spinner) itemView.findViewById(R.id.spinner);
    }
}
