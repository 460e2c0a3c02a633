package com.biz.sanquan.widget.date;

/**
 * Callback receiving the chosen string and its wheel index from StringsDialog.
 */
public interface OnStringSelectedListener {
    void onSelected(String selected, int seleteIndex);
}
