/*
 * Callback that StringsDialog invokes when its cancel button is tapped.
 */
package com.biz.sanquan.widget.date;

public interface OnSelectTimeCancelListener {
    void onCancel();
}
