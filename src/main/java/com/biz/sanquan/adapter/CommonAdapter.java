package com.biz.sanquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A list adapter over one row layout whose rows are filled by the given function.
 */
public class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public interface OnItemConvert<T> {
        void convert(BaseViewHolder holder, T item);
    }

    private final OnItemConvert<T> onItemConvert;

    public CommonAdapter(int layoutResId, OnItemConvert<T> onItemConvert) {
        super(layoutResId);
        this.onItemConvert = onItemConvert;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        onItemConvert.convert(helper, item);
    }
}
