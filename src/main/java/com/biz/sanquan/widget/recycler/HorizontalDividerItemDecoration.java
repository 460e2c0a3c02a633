/*
 * Reserves size pixels below each row through getItemOffsets and paints a rectangle of that height
 * there in onDraw, across the list's width inside its padding. Both methods ask hasLine, so the
 * gap and the line always agree. Instances are made only through Builder, which by default gives a
 * 1 px light grey line.
 */
package com.biz.sanquan.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one colour under each row of a vertical list, the last row's line only when asked.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();
    private final boolean showLast;

    private HorizontalDividerItemDecoration(Builder builder) {
        size = builder.size;
        showLast = builder.showLast;
        paint.setColor(builder.color);
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // For example, with 5 items and showLast off, positions 0 to 3 get a line and position 4
        // does not. With no adapter, every row gets one.
        return showLast || parent.getAdapter() == null || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the line sits in the gap that opens below each child.
        outRect.set(0, 0, 0, hasLine(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) continue;
            // Adding translationY keeps the line under its row while item animations move the row.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int size = 1;
        private int color = 0xFFDDDDDD;
        private boolean showLast;

        public Builder(Context context) {
            this.context = context;
        }

        /** The line's height in px. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * The colour is resolved with the builder's context when this is called. color and
         * colorResId overwrite each other, so the last call wins.
         */
        public Builder colorResId(int colorRes) {
            return color(ContextCompat.getColor(context, colorRes));
        }

        public Builder showLastDivider() {
            showLast = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
