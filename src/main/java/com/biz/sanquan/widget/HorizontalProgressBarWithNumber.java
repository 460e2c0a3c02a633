/*
 * Draws the standard horizontal progress bar, then writes its percentage centred over it.
 */
package com.biz.sanquan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with its percentage written on it.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // 12 sp in pixels, so the text follows the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer math: progress 37 of max 200 gives 3700 / 200 = 18%. A max of 0 shows 0% instead
        // of dividing by zero.
        String text = (getMax() == 0 ? 0 : getProgress() * 100 / getMax()) + "%";
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down and
        // centres the text on the middle of the bar.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
