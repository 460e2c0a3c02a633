/*
 * A base adapter over mList whose rows are BaseViewHolders. The context comes from the constructor
 * or, failing that, from the RecyclerView when the adapter is attached, and getString, getColor
 * and getActivity rely on it. setList replaces the list and addList appends to it, and both
 * refresh every row. getListPosition maps adapter positions to list positions.
 */
package com.biz.sanquan.widget.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.sanquan.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list adapter over a list of items.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * This stays null until setList or addList runs. getItemCount treats null as empty, but
     * getItem needs the list to be set.
     */
    protected List<T> mList;
    private Context context;

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This only fills in a missing context; a context passed to the constructor is kept. With
        // the no-arg constructor, the context helpers have no context before attachment.
        if (context == null) context = recyclerView.getContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The context must be a BaseActivity, or this cast throws ClassCastException.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) context;
    }

    public String getString(int res) {
        return context.getString(res);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public View inflater(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Where the row at this adapter position is in the list.
     */
    public int getListPosition(int adapterPosition) {
        // This is the identity here, so adapter position 3 is mList item 3.
        return adapterPosition;
    }

    /**
     * Replaces the list; null empties it.
     */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setList(T[] list) {
        // Arrays.asList gives a fixed-size view. Copying it into an ArrayList lets a later addList
        // append to it.
        setList(new ArrayList<>(Arrays.asList(list)));
    }

    public void addList(List<T> list) {
        if (list != null) {
            if (mList == null) mList = new ArrayList<>();
            mList.addAll(list);
        }
        // This notifies even when the list is null, so all rows rebind. Items are appended to the
        // same list object that setList stored, so the caller's list grows too.
        notifyDataSetChanged();
    }
}
