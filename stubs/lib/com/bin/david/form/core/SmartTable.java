/*
 * Stand-in for SmartTable (not served here): draws a header row of column names and a row of
 * cells per item, and tells the table's click listener which cell was tapped.
 */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

public class SmartTable<T> extends View {

    /**
     * None of the config's flags are read here, so no title and no row or column numbers are ever
     * drawn, whatever the flags say. The library draws these when they are on.
     */
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cellHeight;
    private final int cellWidth;
    private TableData<T> tableData;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Every cell has this fixed size, while the library sizes its columns to their content.
        cellHeight = (int) (40 * density);
        cellWidth = (int) (100 * density);
        paint.setTextSize(13 * density);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        requestLayout();
        invalidate();
    }

    private int rowCount() {
        return tableData == null || tableData.getT() == null ? 0 : tableData.getT().size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int columns = tableData == null ? 0 : tableData.getColumns().size();
        setMeasuredDimension(resolveSize(columns * cellWidth, widthMeasureSpec), resolveSize((rowCount() + 1) * cellHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) return;
        Rect cell = new Rect();
        for (int col = 0; col < tableData.getColumns().size(); col++) {
            Column column = tableData.getColumns().get(col);
            for (int row = -1; row < rowCount(); row++) {
                cell.set(col * cellWidth, (row + 1) * cellHeight, (col + 1) * cellWidth, (row + 2) * cellHeight);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawRect(cell, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                String text = row < 0 ? column.getColumnName() : column.format(tableData.getT().get(row));
                column.getDrawFormat().draw(canvas, text, cell, paint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || tableData == null || tableData.getOnItemClickListener() == null) {
            return super.onTouchEvent(event);
        }
        int col = (int) (event.getX() / cellWidth);
        int row = (int) (event.getY() / cellHeight) - 1;
        if (row < 0 || row >= rowCount() || col >= tableData.getColumns().size()) return true;
        Column column = tableData.getColumns().get(col);
        T item = tableData.getT().get(row);
        tableData.getOnItemClickListener().onClick(column, column.format(item), item, col, row);
        return true;
    }
}
