/*
 * Stand-in for Android-PickerView's TimePickerView (not served here): a day and an hour picked in
 * a dialog; OK reports the time.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The wheels' unit labels; this picker shows a calendar and an hour wheel instead.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(context, listener);
        }
    }

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final NumberPicker hour;

    TimePickerView(Context context, OnTimeSelectListener listener) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        hour = new NumberPicker(context);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        // OK here reports the time but leaves the dialog open, whereas the library's picker
        // dismisses itself after the submit. Minutes and seconds are always zero, because there is
        // no minute wheel.
        ok.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour.getValue(), 0);
            listener.onTimeSelect(picked.getTime(), v);
        });
        root.addView(datePicker);
        root.addView(hour);
        root.addView(ok);
        dialog.setContentView(root);
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        hour.setValue(date.get(Calendar.HOUR_OF_DAY));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
