/*
 * Callback receiving the year, month, day and hour from DateWithHourSearchDialog.
 */
package com.biz.sanquan.widget.date;

public interface OnHourSelectedListener {
    void onSelected(int year, int month, int day, int hour);
}
