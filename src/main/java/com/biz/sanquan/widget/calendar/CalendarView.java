/*
 * Stacks the platform CalendarView above a ListView that fills the rest of the height; callers set
 * the date listener, the list's adapter and its row clicks.
 */
package com.biz.sanquan.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.joda.time.LocalDate;

/**
 * A month calendar above the list of the picked day's entries.
 */
public class CalendarView extends LinearLayout {

    public interface OnDateChangeListener {
        void DateChangeListener(LocalDate date);
    }

    /**
     * Fully qualified because this class has the same simple name.
     */
    private final android.widget.CalendarView calendar;
    private final ListView list;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendar = new android.widget.CalendarView(context);
        list = new ListView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the list take all the space left under the calendar.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        // The platform month is 0-based and LocalDate's is 1-based, so March, reported as 2,
        // becomes new LocalDate(year, 3, day).
        calendar.setOnDateChangeListener((view, year, month, day) -> listener.DateChangeListener(new LocalDate(year, month + 1, day)));
    }

    public void setListAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
    }

    public void setListOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }
}
