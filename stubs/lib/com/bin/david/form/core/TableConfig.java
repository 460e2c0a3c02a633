/*
 * Stand-in for SmartTable's TableConfig (not served here): what the table shows beside its cells.
 */
package com.bin.david.form.core;

public class TableConfig {

    boolean showTableTitle = true;
    boolean showXSequence = true;
    boolean showYSequence = true;

    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }
}
