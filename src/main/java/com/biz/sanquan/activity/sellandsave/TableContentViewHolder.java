/*
 * Holds the views of one row in a table-like list: a content container, five text columns and
 * editable columns. The constructor looks each view up once by id, so the binding code can write
 * to these public fields directly instead of searching the row again.
 */
package com.biz.sanquan.activity.sellandsave;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class TableContentViewHolder extends BaseViewHolder {
    public LinearLayout llContent;
    public TextView tvCol1;
    public TextView tvCol2;
    public TextView tvCol3;
    public TextView tvCol4;
    public TextView tvCol5;
    public EditText etCol2;
    public EditText etCol3;
    public EditText etCol4;
    public EditText etCol1;
    public EditText etCol5;
    /**
     * The row layout must contain each id looked up here, or the cast field ends up null.
     */
    public TableContentViewHolder(View view) {
        super(view);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvCol1 = (TextView) findViewById(R.id.tv_col_1);
        tvCol2 = (TextView) findViewById(R.id.tv_col_2);
        tvCol3 = (TextView) findViewById(R.id.tv_col_3);
        tvCol4 = (TextView) findViewById(R.id.tv_col_4);
        tvCol5 = (TextView) findViewById(R.id.tv_col_5);
        etCol2 = (EditText) findViewById(R.id.et_col_2);
        etCol3 = (EditText) findViewById(R.id.et_col_3);
        etCol4 = (EditText) findViewById(R.id.et_col_4);
    }
}
