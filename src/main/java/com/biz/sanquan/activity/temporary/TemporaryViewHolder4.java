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
 * A form row of item_t04_layout: a decimal field.
 */
public class TemporaryViewHolder4 extends BaseViewHolder {
    public TextView title;
    public TextView postfix;
    public EditText text;

    public TemporaryViewHolder4(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        postfix = (TextView) itemView.findViewById(R.id.postfix);
        text = (EditText) itemView.findViewById(R.id.text);
    }
}
