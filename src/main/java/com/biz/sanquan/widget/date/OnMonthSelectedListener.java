/*
 * Callback for DateMonthDialog's OK tap; returning true closes the dialog.
 */
package com.biz.sanquan.widget.date;

public interface OnMonthSelectedListener {
    boolean onSelected(int year, int month);
}
