/*
 * Wraps a titled text input for a remark: the factory appends the inflated row to the parent,
 * setTitleAndContent prefills it, setEnable locks editing and getContent reads the text back.
 */
package com.biz.sanquan.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class RemarkViewHolder extends BaseViewHolder {


    private TextView tvTitle;
    private EditText etContent;


    public RemarkViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        etContent = (EditText) itemView.findViewById(R.id.et_content);

    }

    public static RemarkViewHolder createViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_remark, parent, false);

        parent.addView(itemView);

        return new RemarkViewHolder(itemView);
    }


    public String getContent() {
        // Leading and trailing whitespace is trimmed, so input made only of spaces reads as an
        // empty string.
        return etContent.getText().toString().trim();
    }

    public void setTitleAndContent(String title,String content){
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        // Null or empty content leaves whatever the field already holds, so this method cannot
        // clear it.
        if(!TextUtils.isEmpty(content)){
            etContent.setText(content);
        }

    }


    public void setEnable(boolean enable){
        etContent.setEnabled(enable);
    }


}
