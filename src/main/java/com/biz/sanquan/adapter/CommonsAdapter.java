/*
 * Adapts a list to a ListView with one row layout. getView reuses a given convertView or inflates
 * a new row, then hands the row, the whole list and the position to the subclass's convert to
 * fill.
 */
package com.biz.sanquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over one row layout whose rows are filled by convert.
 */
public abstract class CommonsAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int layoutId;
    /**
     * May be null: getCount then reports 0, so no rows are requested and getItem is not reached.
     */
    protected List<T> data;

    public CommonsAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = items;
    }

    protected abstract void convert(View view, List<T> items, int position);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView still holds the previous row's values, so convert must set every
        // view it uses for each position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        convert(view, data, position);
        return view;
    }
}
