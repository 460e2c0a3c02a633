/*
 * Supplies the tags of a FlowTagLayout from options of any type: textOf turns each option into its
 * label, and getView wraps that label in a centred, padded TextView. isPreselected picks the tags
 * that start chosen. It checks the positions given to setSelectedList first, then the option's own
 * flag. Both setters call notifyDataSetChanged so the layout redraws after either change.
 */
package com.biz.sanquan.activity.temporary;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.sanquan.bean.AuditToolsCheckConfigEntity;
import com.biz.sanquan.bean.DirectoryInfo4;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a FlowTagLayout, one tag each: a text, or an option bean shown by its name.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    /**
     * Holds positions into items, not options. setSelectedList keeps the list it is given rather
     * than a copy, so later changes by the caller are seen by isPreselected.
     */
    private List<Integer> selectedList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the options.
     */
    public void onlyAddAll(List<T> list) {
        // Clearing first makes this a replacement, not an append; a null list leaves no options.
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The positions shown as chosen when the tags are laid out; null chooses none.
     */
    public void setSelectedList(List<Integer> selectedList) {
        this.selectedList = selectedList == null ? new ArrayList<>() : selectedList;
        notifyDataSetChanged();
    }

    /**
     * Gives dictName for a DirectoryInfo4 and getDetailName for an OptionListItemBean. Anything
     * else goes through String.valueOf, so a String shows as itself and a null option as the text
     * "null".
     */
    static String textOf(Object item) {
        if (item instanceof DirectoryInfo4) return ((DirectoryInfo4) item).dictName;
        if (item instanceof AuditToolsCheckConfigEntity.OptionListItemBean) {
            return ((AuditToolsCheckConfigEntity.OptionListItemBean) item).getDetailName();
        }
        return String.valueOf(item);
    }

    /**
     * Whether the option comes already chosen.
     */
    boolean isPreselected(int position) {
        Object item = items.get(position);
        // A position in selectedList counts as chosen whatever the option says. Otherwise a
        // DirectoryInfo4 needs isSelected == 1 and an OptionListItemBean needs getIsSelect equal
        // to "1"; any other type is not preselected.
        if (selectedList.contains(position)) return true;
        if (item instanceof DirectoryInfo4) return ((DirectoryInfo4) item).isSelected == 1;
        if (item instanceof AuditToolsCheckConfigEntity.OptionListItemBean) {
            return "1".equals(((AuditToolsCheckConfigEntity.OptionListItemBean) item).getIsSelect());
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on each call and convertView is ignored, so no state carries
        // over from another position.
        TextView tag = new TextView(context);
        // Converts 8 dp to pixels: at density 2.0 this is 16, giving 16 px above and below and 32
        // px left and right.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(pad * 2, pad, pad * 2, pad);
        tag.setGravity(Gravity.CENTER);
        tag.setText(textOf(items.get(position)));
        return tag;
    }
}
