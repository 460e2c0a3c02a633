package com.biz.sanquan.widget.date;

import android.content.Context;

import java.util.List;

/**
 * Opens the bottom pickers: a date, or one text of a list.
 */
public class TimeDialogUtil {

    /**
     * The dialog closes once a date is picked.
     */
    public static void showDialog(Context context, String title, OnDateSelectedListener listener) {
        DateSearchDialog dialog = new DateSearchDialog(context, title);
        dialog.setOnTimeSelectedListener((year, month, day) -> {
            dialog.dismiss();
            listener.onSelected(year, month, day);
        });
        dialog.show();
    }

    public static void showStringDialog(Context context, String title, List<String> items, OnStringSelectedListener listener) {
        StringsDialog dialog = new StringsDialog(context, title, items, 0);
        dialog.setOnSelectTimeCancelListener(() -> {
        });
        dialog.setOnStringSelectedListener(listener);
        dialog.show();
    }
}
