/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served here): a list
 * adapter over one row layout, filled by convert, with item clicks.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    private static final int TYPE_HEADER = 0x10000111;

    private final int layoutResId;
    private View headerView;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * A row above the items; item positions stay those of the data.
     */
    public void setHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    /**
     * Every row, the header too, is built as a plain BaseViewHolder and cast to K; the library
     * builds the adapter's own K subclass by reflection, so a subclass holder fails here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return (K) new BaseViewHolder(headerView);
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position < headerCount()) return;
        convert(holder, mData.get(position - headerCount()));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getAdapterPosition() - headerCount()));
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at this position, as the type the caller takes it; null outside the list.
     */
    @SuppressWarnings("unchecked")
    public <E> E getItem(int position) {
        return position >= 0 && position < mData.size() ? (E) mData.get(position) : null;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored, and the whole list is redrawn; the library adds with
     * notifyItemRangeInserted.
     */
    public void addData(List<T> data) {
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
