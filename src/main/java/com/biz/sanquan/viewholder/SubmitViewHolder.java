/*
 * Wraps a row with a submit button and a cancel button; the factory appends it to the parent, and
 * callers attach handlers afterwards.
 */
package com.biz.sanquan.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class SubmitViewHolder extends BaseViewHolder {


    private Button btnSubmit;
    private Button btnCancel;

    public SubmitViewHolder(View itemView) {
        super(itemView);
        btnSubmit = (Button) itemView.findViewById(R.id.btn_submit);
        btnCancel = (Button) itemView.findViewById(R.id.btn_cancel);
    }


    public static SubmitViewHolder createViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_submit, parent, false);

        parent.addView(itemView);

        return new SubmitViewHolder(itemView);
    }


    /**
     * Only the submit button gets this listener; the cancel button is wired separately.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        btnSubmit.setOnClickListener(onClickListener);
    }

    public void setOnCancelListener(View.OnClickListener onClickListener){
        // The cancel button is made visible only when a handler is supplied here; otherwise it
        // stays in its layout default state.
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(onClickListener);
    }
}
