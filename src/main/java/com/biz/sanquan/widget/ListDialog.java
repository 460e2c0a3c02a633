/*
 * Shows a ListView in a dialog; show sets the title, the adapter and a click handler, then opens
 * it.
 */
package com.biz.sanquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * A titled list to pick one row from; the dialog closes when the callback returns true.
 */
public class ListDialog extends Dialog {

    public interface ListDialogCallBack {
        boolean onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final ListView listView;

    public ListDialog(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
    }

    public void show(String title, BaseAdapter adapter, ListDialogCallBack callBack) {
        setTitle(title);
        listView.setAdapter(adapter);
        // Each show replaces the previous click handler, so one dialog can be shown again with
        // another adapter and callback.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A null callback closes the dialog on any tap; a callback that returns false keeps it
            // open.
            if (callBack == null || callBack.onItemClick(parent, view, position, id)) dismiss();
        });
        show();
    }
}
