/*
 * Callback receiving the year, month and day picked in DateSearchDialog.
 */
package com.biz.sanquan.widget.date;

public interface OnDateSelectedListener {
    void onSelected(int year, int month, int day);
}
