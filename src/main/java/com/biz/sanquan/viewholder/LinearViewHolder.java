/*
 * Wraps an inflated holder_lineaer layout and exposes its ll_content container for callers to
 * fill; the three factories differ only in where the new view is inserted into the parent.
 */
package com.biz.sanquan.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * 线性容器 Holder
 */
public class LinearViewHolder extends BaseViewHolder {

    private LinearLayout linearLayout;

    public LinearViewHolder(View itemView) {
        super(itemView);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
    }

    public static LinearViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_lineaer, viewGroup, false);
        viewGroup.addView(view);
        return new LinearViewHolder(view);
    }

    /**
     * Inserts at index 0, so the new block appears before the parent's existing children.
     */
    public static LinearViewHolder createViewHolderTop(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_lineaer, viewGroup, false);
        viewGroup.addView(view, 0);
        return new LinearViewHolder(view);
    }

    /**
     * The index follows ViewGroup.addView rules: -1 appends at the end, and an index past the
     * child count is rejected with an exception.
     */
    public static LinearViewHolder createViewHolderAtIndex(ViewGroup viewGroup, int index) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_lineaer, viewGroup, false);
        viewGroup.addView(view, index);
        return new LinearViewHolder(view);
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }
}
