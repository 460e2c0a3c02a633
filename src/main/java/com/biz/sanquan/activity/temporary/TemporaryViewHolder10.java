/*
 * Finds the row's title, postfix and text views once, under the same three ids and types as the
 * one-line field row, so either holder can be filled the same way.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t10_layout: a read-only text.
 */
public class TemporaryViewHolder10 extends BaseViewHolder {
    public TextView title;
    public TextView postfix;
    public EditText text;

    public TemporaryViewHolder10(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        postfix = (TextView) itemView.findViewById(R.id.postfix);
        text = (EditText) itemView.findViewById(R.id.text);
    }
}
