/*
 * Shows one SuperToast at a time. Each method first cancels all SuperToasts; then, if the context
 * is non-null, it shows a new toast. That toast sits either offset vertically from centre for 3000
 * ms, or at the exact centre for 1500 ms.
 */
package com.biz.sanquan.widget.toast;

import android.content.Context;
import android.view.Gravity;

import com.biz.sanquan.R;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        showToastAtPositon(context, text, 300);
    }

    public static void showToastAtPositon(Context context, String text, int centerY) {
        SuperToast.cancelAllSuperToasts();
        if (context == null) {
            return;
        }
        SuperToast toast = new SuperToast(context);
        // The vertical offset is centerY minus the toast_center_size dimension in pixels. With the
        // default of 300, the toast sits 300 pixels below centre, less that dimension.
        toast.setGravity(Gravity.CENTER, 0, centerY - (int)context.getResources().getDimension(R.dimen.toast_center_size));
        toast.setText(text);
        toast.setDuration(3000);
        toast.show();
    }

    public static void showToastAtCenter(Context context, int cutId) {
        showToastAtCenter(context, context.getString(cutId));
    }

    public static void showToastAtCenter(Context context, String text) {
        SuperToast.cancelAllSuperToasts();
        if (context == null) {
            return;
        }
        SuperToast toast = new SuperToast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(text);
        toast.setDuration(1500);
        toast.show();
    }
}
