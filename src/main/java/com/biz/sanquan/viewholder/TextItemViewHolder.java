/*
 * Shows a title and a tappable content text. Callers fill or hint the content, react to taps on it
 * and read the shown text back with getChooseText; giving a delete handler reveals a delete icon.
 */
package com.biz.sanquan.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class TextItemViewHolder extends BaseViewHolder {


    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivDelete;


    public TextItemViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_1);
        tvContent = (TextView) itemView.findViewById(R.id.tv_2);
        ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
    }

    public static TextItemViewHolder createViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_text_item, parent, false);

        parent.addView(itemView);

        return new TextItemViewHolder(itemView);
    }

    public String getChooseText() {
        // Returns the displayed text only, never the hint, so an unfilled row yields an empty
        // string.
        return tvContent.getText().toString();
    }

    public void setTitleAndContent(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Empty content leaves the previous text, so callers cannot clear a shown value through
        // this method.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }


    }

    public void setOnContentClickListener(View.OnClickListener onClickListener) {
        tvContent.setOnClickListener(onClickListener);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            tvContent.setHint(hint);
        }
    }

    public void setOnDeleteListener(View.OnClickListener onClickListener) {
        // The delete icon becomes visible only when a handler is set here.
        ivDelete.setVisibility(View.VISIBLE);
        ivDelete.setOnClickListener(onClickListener);
    }


}
