package com.biz.sanquan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of a ListDialog: one text each.
 */
public class ListDialogAdapter extends ArrayAdapter<String> {

    public ListDialogAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
