/*
 * Stand-in for indexablerecyclerview's IndexableAdapter (not served here): the entries sorted by
 * their index text, a title row before each group that starts with a new first letter.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class IndexableAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas = new ArrayList<>();
    /** Rows in order: a String title, or the entry's index in datas. */
    private final List<Object> rows = new ArrayList<>();
    private OnItemContentClickListener<T> listener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < this.datas.size(); i++) order.add(i);
        Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(order, (a, b) -> collator.compare(index(this.datas.get(a)), index(this.datas.get(b))));
        rows.clear();
        String title = null;
        for (int i : order) {
            // The title is the first character as written, so a Chinese name gives that character;
            // the library titles each group with its first pinyin letter, A to Z, and "#" for
            // anything else.
            String first = index(this.datas.get(i)).isEmpty() ? "#" : index(this.datas.get(i)).substring(0, 1).toUpperCase(Locale.US);
            if (!first.equals(title)) rows.add(title = first);
            rows.add(i);
        }
        notifyDataSetChanged();
    }

    private static String index(IndexableEntity entity) {
        return entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            onBindTitleViewHolder(holder, (String) row);
            return;
        }
        T entity = datas.get((Integer) row);
        onBindContentViewHolder(holder, entity);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, (Integer) row, holder.getAdapterPosition(), entity);
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
