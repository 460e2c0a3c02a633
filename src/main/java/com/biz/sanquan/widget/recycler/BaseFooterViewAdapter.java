/*
 * A base adapter that holds a list of items and the context it was built with. Subclasses create
 * and bind every row type, including any extra rows, while this class only counts items and offers
 * helpers for inflating and for reaching the activity. setList replaces the whole list and redraws
 * every row.
 */
package com.biz.sanquan.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.sanquan.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows may come with extra header or footer rows of the subclass's own.
 */
public abstract class BaseFooterViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mList = new ArrayList<>();
    private final Context context;

    public BaseFooterViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The context must be a BaseActivity, or this cast throws ClassCastException.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) context;
    }

    public View inflater(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public void setList(List<T> list) {
        // A null list becomes an empty one, so the count is 0. The list passed in is kept, not
        // copied.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
