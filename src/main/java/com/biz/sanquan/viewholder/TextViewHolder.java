/*
 * Holds six text views looked up by id through the base class's findViewById and exposes them as
 * public fields for callers to fill directly; it has no factory method of its own.
 */
package com.biz.sanquan.viewholder;

import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class TextViewHolder extends BaseViewHolder{

    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv5;
    public TextView tv6;

    public TextViewHolder(View itemView) {
        super(itemView);

        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv6 = (TextView) findViewById(R.id.tv_6);


    }
}
