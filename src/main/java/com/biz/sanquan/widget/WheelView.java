/*
 * Builds a text picker on NumberPicker: setItems maps the list onto the picker's value range 0 to
 * n-1 with the texts as displayed values, and the value-change listener marks the wheel as moved
 * and reports the new row. The selection getters and setter read and set the picker's value
 * directly.
 */
package com.biz.sanquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts to pick one from. Selections are 0-based, but the listener is told the
 * 1-based position of the picked row. isMoved turns true once the user turns the wheel.
 */
public class WheelView extends NumberPicker {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    public boolean isMoved;
    private List<String> items = new ArrayList<>();
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the inner edit field so the wheel cannot be typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            isMoved = true;
            // newVal is 0-based: for the third row the listener gets 3 with items.get(2).
            if (listener != null) listener.onSelected(newVal + 1, items.get(newVal));
        });
    }

    public void setItems(List<String> items) {
        // Copied so later changes to the caller's list do not change the rows.
        this.items = new ArrayList<>(items);
        // The current value is held to the new last index: at 7 with 5 new items it becomes 4, and
        // an empty list gives 0.
        int value = Math.min(getValue(), Math.max(0, items.size() - 1));
        // Cleared first so the old, possibly shorter, array is not read with the new range while
        // min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        // An empty list shows the picker's plain number instead of texts.
        setDisplayedValues(items.isEmpty() ? null : this.items.toArray(new String[0]));
        setValue(value);
    }

    public void setSeletion(int index) {
        setValue(index);
    }

    public int getSeletedIndex() {
        return getValue();
    }

    public String getSeletedItem() {
        // An empty string when there are no rows.
        return items.isEmpty() ? "" : items.get(getValue());
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }
}
