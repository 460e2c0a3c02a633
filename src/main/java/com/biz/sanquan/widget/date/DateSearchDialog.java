/*
 * Shows a bottom dialog with year, month and day wheels and hands the picked date to an
 * OnDateSelectedListener. Callers may set the preselected year, month and day and the first year
 * before showing. onStart reapplies the layout, and initData fills the wheels from those fields,
 * putting today's values in place of any left unset. The day wheel swaps between prebuilt 28-,
 * 29-, 30- and 31-entry lists whenever the year or month wheel moves. OK parses the three wheel
 * strings and passes them on without closing the dialog.
 */
package com.biz.sanquan.widget.date;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DateSearchDialog extends Dialog implements View.OnClickListener {
    OnSelectTimeCancelListener onSelectTimeCancelListener;
    OnDateSelectedListener onTimeSelected;

    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitleSearch;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private Context context;
    private String title;

    public DateSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public DateSearchDialog(Context context, String title) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.title = title;
        initView();
    }

    protected DateSearchDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }


    /**
     * -1 means not set; initData replaces it with today's year, month or day from TimeUtil.
     */
    int currentYear = -1;
    int currentMonth = -1;
    int currentDay = -1;

    /**
     * These setters take effect at the next onStart, since initData reads the fields only then.
     */
    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    @Override
    protected void onStart() {
        super.onStart();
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
    List<String> days28;
    List<String> days29;
    List<String> days30;
    List<String> days31;

    private void initData() {
        wvYear = (WheelView) findViewById(R.id.wvFirst);
        wvMonth = (WheelView) findViewById(R.id.wvSecond);
        wvDay = (WheelView) findViewById(R.id.wvThird);
        years = new ArrayList<>();
        months = new ArrayList<>();
        days28 = new ArrayList<>();
        days29 = new ArrayList<>();
        days30 = new ArrayList<>();
        days31 = new ArrayList<>();


        // By default the list starts 20 years before the current year.
        if (minYear <= 0) {
            minYear = TimeUtil.getCurrentYear() - 20;
        }
        if (currentYear < 0) {
            currentYear = TimeUtil.getCurrentYear();
        }
        if (currentMonth < 0) {
            currentMonth = TimeUtil.getCurrentMonth();
        }
        if (currentDay < 0) {
            currentDay = TimeUtil.getCurrentDay();
        }

        int index = 0;
        int selectedYearIndex = 0;
        // The upper bound follows currentYear, not minYear. With the default minYear and
        // currentYear Y, the list is Y-20 through Y+19, 40 entries, and Y lands at index 20. If
        // currentYear lies outside the range, nothing matches and the selection stays at index 0.
        for (int i = minYear; i < currentYear + 20; i++) {
            years.add("" + i);
            if (i == currentYear) {
                selectedYearIndex = index;
            }
            index++;
        }
        for (int i = 1; i <= 12; i++) {
            months.add("" + i);
        }


        // The four fixed day lists are built once per start, so initDay can swap whole lists
        // instead of rebuilding them on every wheel move.
        for (int i = 1; i <= 28; i++) {
            days28.add("" + i);
        }
        for (int i = 1; i <= 29; i++) {
            days29.add("" + i);
        }
        for (int i = 1; i <= 30; i++) {
            days30.add("" + i);
        }
        for (int i = 1; i <= 31; i++) {
            days31.add("" + i);
        }


        wvYear.setItems(years);
        wvMonth.setItems(months);

        wvYear.setSeletion(selectedYearIndex);
        wvMonth.setSeletion(currentMonth - 1);

        // The day list must match the preselected month and year before the day index is set, so
        // that index refers to the right list.
        initDay(currentMonth, currentYear);
        wvDay.setSeletion(currentDay - 1);

        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                if (wvYear.isMoved) {
                    currentYear = Integer.parseInt(years.get(selectedIndex - 1));
                    // Month and day are reset to their first entries, so the day list is loaded
                    // for month 1, which has 31 days, to match.
                    initDay(1, currentYear);

                    wvMonth.setSeletion(0);
                    wvDay.setSeletion(0);
                }
            }
        });
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (wvMonth.isMoved) {
                    initDay(selectedIndex, currentYear);
                    wvDay.setSeletion(0);
                }
            }
        });


    }

    /**
     * Picks the day list for a month number. February gets 29 days in a leap year (divisible by 4
     * and not by 100, or divisible by 400) and 28 otherwise; a century year not divisible by 400
     * gets 28. Months 1, 3, 5, 7, 8, 10 and 12 get 31, and any other value gets 30.
     */
    private void initDay(int month, int year) {
        if (month == 2) {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                wvDay.setItems(days29);
            } else {
                wvDay.setItems(days28);
            }
        } else {
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                wvDay.setItems(days31);
            } else {
                wvDay.setItems(days30);
            }
        }
    }


    /**
     * Set through setMinYear; 0 or below means use the default.
     */
    int minYear;// 年的最小区间

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                cancel();
                break;
            case R.id.tvOk:
                String year = wvYear.getSeletedItem();
                String month = wvMonth.getSeletedItem();
                String day = wvDay.getSeletedItem();
                // onTimeSelected must be set before OK is tapped, as it is called without a null
                // check. The dialog stays open, so dismissing it is up to the listener or caller.
                onTimeSelected.onSelected(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                break;
        }
    }

    public void setOnSelectTimeCancelListener(OnSelectTimeCancelListener onSelectTimeCancelListener) {
        this.onSelectTimeCancelListener = onSelectTimeCancelListener;
    }

    public void setOnTimeSelectedListener(OnDateSelectedListener onTimeSelected) {
        this.onTimeSelected = onTimeSelected;
    }
}
