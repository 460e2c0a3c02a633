/*
 * Stand-in for SmartTable's TextDrawFormat (not served here): draws a cell's text centred in it.
 */
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextDrawFormat<T> {

    protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(value, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    public void draw(Canvas canvas, String value, Rect rect, Paint paint) {
        drawText(canvas, value, rect, paint);
    }
}
