/*
 * Watches an EditText and cuts its text to max characters, then puts the cursor at the end and
 * shows a toast naming the limit.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.biz.sanquan.widget.toast.ToastUtil;

/**
 * Keeps a field's text to at most max characters, telling the user when it cuts.
 */
public class MaxTextWatcher implements TextWatcher {

    private final int max;
    private final Context context;
    private final EditText editText;

    public MaxTextWatcher(int max, Context context, EditText editText) {
        this.max = max;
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
        if (s.length() > max) {
            // With max 5, "abcdefg" becomes "abcde". This edit runs afterTextChanged again, which
            // now finds the length within max and does nothing.
            s.delete(max, s.length());
            // The cursor goes after the kept text.
            editText.setSelection(s.length());
            ToastUtil.showToastAtCenter(context, "最多输入" + max + "个字");
        }
    }
}
