/*
 * Stand-in for SmartTable's Column (not served here): a titled column showing one field of each
 * row, read by the field's name.
 */
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.TextDrawFormat;

import java.lang.reflect.Field;

public class Column<T> {

    private final String columnName;
    private final String fieldName;
    private final TextDrawFormat<T> drawFormat;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, new TextDrawFormat<>());
    }

    public Column(String columnName, String fieldName, TextDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public TextDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * The row's field as text; "" when the row has no such field or it is null.
     */
    public String format(Object row) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(row);
                return value == null ? "" : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return "";
            }
        }
        return "";
    }
}
