/*
 * Watches an EditText and cuts any digits past the second after the decimal point, then moves the
 * cursor to the end and shows a toast.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.biz.sanquan.widget.toast.ToastUtil;

/**
 * Keeps a money field to a number with at most two decimals.
 */
public class MaxFloatTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText editText;

    public MaxFloatTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first dot counts: in "1.234" the dot is at 1, and 5 - 1 - 1 = 3 digits follow
        // it, more than 2.
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > 2) {
            // Keeps everything up to dot + 3, so "1.234" becomes "1.23". This edit runs the
            // watcher again, but then the test fails and it stops.
            s.delete(dot + 3, s.length());
            editText.setSelection(s.length());
            ToastUtil.showToastAtCenter(context, "最多两位小数");
        }
    }
}
