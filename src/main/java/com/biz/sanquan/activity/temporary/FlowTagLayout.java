/*
 * Lays out the tags from a TagAdapter in wrapping rows and tracks which positions are chosen.
 * setAdapter builds one child per item and rebuilds on every data change, resetting the choice to
 * the adapter's preselected positions. Taps go through toggle, which obeys the mode, repaints and
 * sends the listener a copy of the chosen positions. onMeasure and onLayout apply the same wrap
 * rule, so each tag is placed where it was measured.
 */
package com.biz.sanquan.activity.temporary;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Option tags laid out in rows that wrap. Mode 0 only shows them, 1 lets one be chosen, 2 several;
 * the listener is told the chosen positions after each tap.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private static final int COLOR_CHECKED = 0xFF1E88E5;
    private static final int COLOR_UNCHECKED = 0xFFEEEEEE;

    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
    }

    /**
     * Mode 0 is the default, so taps do nothing until a mode is set.
     */
    private int mode = FLOW_TAG_CHECKED_NONE;
    private TagAdapter<?> adapter;
    private OnTagSelectListener listener;
    /**
     * Chosen positions, kept in the order they were chosen; each child index equals its adapter
     * position.
     */
    private final List<Integer> checked = new ArrayList<>();

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        this.mode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reload();
            }
        });
        reload();
    }

    private void reload() {
        removeAllViews();
        // Earlier choices are dropped on every rebuild; only the preselected positions come back.
        checked.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
            if (adapter.isPreselected(i)) checked.add(i);
        }
        paint();
    }

    private void toggle(int position) {
        if (mode == FLOW_TAG_CHECKED_NONE) return;
        // In single mode with [2], tapping 4 gives [4] and tapping 4 again gives []. In multi mode
        // with [2], tapping 4 gives [2, 4].
        if (checked.contains(position)) {
            // Removes by value; calling remove with the plain int would remove by index instead.
            checked.remove(Integer.valueOf(position));
        } else {
            if (mode == FLOW_TAG_CHECKED_SINGLE) checked.clear();
            checked.add(position);
        }
        paint();
        if (listener != null) listener.onItemSelect(this, new ArrayList<>(checked));
    }

    /**
     * Shows the tag at this position as chosen; -1 and positions past the end are ignored.
     */
    public void setChecked(int position) {
        // Unlike a tap, this does not call the listener, and it marks the tag even in mode 0.
        if (position < 0 || position >= getChildCount() || checked.contains(position)) return;
        if (mode == FLOW_TAG_CHECKED_SINGLE) checked.clear();
        checked.add(position);
        paint();
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(checked.contains(i));
            child.setBackgroundColor(checked.contains(i) ? COLOR_CHECKED : COLOR_UNCHECKED);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, nothing wraps.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int gap = gap();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag that would cross the right padding starts a new row, unless it is the first in
            // its row, so a tag wider than the view sits alone. For example, with width 300, gap
            // 16 and tags 120 wide, x goes 0, 136, 272, and the third tag wraps because 392 passes
            // 300.
            if (x + child.getMeasuredWidth() > maxWidth - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // The measured width includes the gap after the last tag in the widest row.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int gap = gap();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the same rule as onMeasure but with the laid-out width, so the rows match the
            // measured ones whenever that width equals the measured width.
            if (x + child.getMeasuredWidth() > r - l - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private int gap() {
        // Converts 8 dp to pixels, giving 16 at a density of 2.
        return (int) (8 * getResources().getDisplayMetrics().density);
    }
}
