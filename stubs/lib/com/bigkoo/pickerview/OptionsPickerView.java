/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served here): up to three linked
 * wheels of options in a dialog; OK reports the picked positions.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(context, listener);
        }
    }

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((p, o, n) -> fill(1));
        wheels[1].setOnValueChangedListener((p, o, n) -> fill(2));
        // Only an OK button is added here. The library's picker also offers a cancel button.
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
        root.addView(row);
        root.addView(ok);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        set(wheels[0], options1);
        fill(1);
    }

    private void fill(int from) {
        int a = wheels[0].getValue();
        if (from <= 1) set(wheels[1], options2 == null || options2.size() <= a ? null : options2.get(a));
        int b = wheels[1].getValue();
        set(wheels[2], options3 == null || options3.size() <= a || options3.get(a).size() <= b ? null : options3.get(a).get(b));
    }

    private static void set(NumberPicker wheel, List<?> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items == null || items.isEmpty() ? 0 : items.size() - 1);
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(items == null ? View.GONE : View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(texts);
        wheel.setVisibility(View.VISIBLE);
        wheel.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
