/*
 * Finds the row's title, postfix and text views once, when the holder is built, so binding code
 * fills them without searching the view tree again.
 */
package com.biz.sanquan.activity.temporary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * A form row of item_t01_layout: a one-line text field.
 */
public class TemporaryViewHolder1 extends BaseViewHolder {
    public TextView title;
    public TextView postfix;
    public EditText text;

    public TemporaryViewHolder1(View itemView) {
        super(itemView);
        // findViewById gives null when the layout lacks that id, which would leave the field null.
        title = (TextView) itemView.findViewById(R.id.title);
        postfix = (TextView) itemView.findViewById(R.id.postfix);
        text = (EditText) itemView.findViewById(R.id.text);
    }
}
