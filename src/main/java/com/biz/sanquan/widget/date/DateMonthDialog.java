/*
 * Shows a bottom dialog with year and month wheels and reports the picked pair to an
 * OnMonthSelectedListener. The constructor sets the layout and buttons. onStart sets the layout
 * again and then fills the wheels, so the wheels exist only once the dialog has started. The year
 * list is built around the calendar year at start time. The OK tap parses both wheel strings to
 * ints and lets the listener decide whether the dialog closes.
 */
package com.biz.sanquan.widget.date;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateMonthDialog extends Dialog implements View.OnClickListener {
    OnSelectTimeCancelListener onSelectTimeCancelListener;
    private OnMonthSelectedListener onMonthSelectedListener;

    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitleSearch;
    private WheelView wvYear;
    private WheelView wvMonth;
    private String title;
    private int minZoneYear = 0;// 年的最小区间
    /**
     * The upper bound is exclusive: the last listed year is currentYear + maxZoneYear - 1.
     */
    private int maxZoneYear = 5;

    /**
     * minYear and maxYear are offsets around the current year, not absolute years.
     */
    public DateMonthDialog(Context context, String title, int minYear, int maxYear) {
        super(context, R.style.BottomDialog);
        this.title = title;
        this.minZoneYear = minYear;
        this.maxZoneYear = maxYear;
        initView();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the layout, so the title and buttons are bound to fresh views before initData
        // looks up the wheels in them.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.dialog_date_search);

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvTitleSearch = (TextView) findViewById(R.id.tvTitleSearch);
        tvTitleSearch.setText(title);
        tvOk = (TextView) findViewById(R.id.tvOk);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    List<String> years;
    List<String> months;
    int currentYear;

    private void initData() {
        wvYear = (WheelView) findViewById(R.id.wvFirst);
        wvMonth = (WheelView) findViewById(R.id.wvSecond);
        // The shared date layout has a third wheel and a day label; hiding both leaves only year
        // and month, and the null checks allow a layout without them.
        View wvThird = findViewById(R.id.wvThird);
        if (wvThird != null) {
            wvThird.setVisibility(View.GONE);
        }
        View txtDay = findViewById(R.id.txtDay);
        if (txtDay != null) {
            txtDay.setVisibility(View.GONE);
        }
        years = new ArrayList<>();
        months = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to get 1..12, matching the month strings.
        int currentMonth = c.get(Calendar.MONTH) + 1;

        // Example: with minZoneYear 2, maxZoneYear 5 and current year Y, the list runs Y-2 through
        // Y+4, seven entries.
        for (int i = currentYear - minZoneYear; i < currentYear + maxZoneYear; i++) {
            years.add("" + i);
        }
        for (int i = 1; i <= 12; i++) {
            months.add("" + i);
        }

        wvYear.setItems(years);
        wvMonth.setItems(months);

        // The list starts minZoneYear years before the current year, so index minZoneYear holds
        // the current year; in the example above, index 2 holds Y.
        wvYear.setSeletion(minZoneYear + 0);
        wvMonth.setSeletion(currentMonth - 1);
        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                if (wvYear.isMoved) {
                    currentYear = Integer.parseInt(years.get(selectedIndex - 1));
                }
            }
        });
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                cancel();
                break;
            case R.id.tvOk:
                String year = wvYear.getSeletedItem();
                String month = wvMonth.getSeletedItem();
                if (onMonthSelectedListener != null) {
                    // True closes the dialog and false keeps it open; with no listener set, OK
                    // always closes it.
                    if (onMonthSelectedListener.onSelected(Integer.parseInt(year), Integer.parseInt(month))) {
                        cancel();
                    }

                } else {
                    cancel();
                }

                break;
        }
    }

    public void setOnSelectTimeCancelListener(OnSelectTimeCancelListener onSelectTimeCancelListener) {
        this.onSelectTimeCancelListener = onSelectTimeCancelListener;
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener onMonthSelectedListener) {
        this.onMonthSelectedListener = onMonthSelectedListener;
    }
}
