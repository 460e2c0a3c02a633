/*
 * Shows each PosInfo as a row of a checked list, with its name as the text and the check mark
 * taken from isSelected.
 */
package com.biz.sanquan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.biz.sanquan.bean.PosInfo;

import java.util.List;

/**
 * The user's positions by name, those marked selected checked.
 */
public class SelecteListDialogAdapter extends ArrayAdapter<PosInfo> {

    public SelecteListDialogAdapter(Context context, List<PosInfo> items) {
        super(context, android.R.layout.simple_list_item_checked, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_checked has a CheckedTextView as its root.
        // super.getView has already set the item's toString, so the name is written over it.
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getPosName());
        // The check mark is set on every bind, so a recycled row never keeps another position's
        // state.
        view.setChecked(getItem(position).isSelected());
        return view;
    }
}
