/*
 * Builds the app's dialogs. The two-button CustomerDialog and the input dialog are only
 * constructed, so the caller must show them. The one-button message dialog is shown at once, while
 * the titled two-button AlertDialog is created but not shown.
 */
package com.biz.sanquan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.CustomerInputDialog;

public class DialogUtil {

    public static CustomerDialog createCustomerDialog(Context context, CustomerDialog.OnClickListener listener,
                                                      int title, int msg, int no, int yes) {
        // Resolves the four string resources through the context and then uses the String
        // overload, so both overloads build the same dialog.
        return createCustomerDialog(context, listener, context.getString(title), context.getString(msg),
                context.getString(no), context.getString(yes));
    }

    public static CustomerDialog createCustomerDialog(Context context, CustomerDialog.OnClickListener listener,
                                                      String title, String msg, String no, String yes) {
        return new CustomerDialog(context, listener, title, msg, no, yes);
    }

    public static CustomerInputDialog createCustomerInputDialog(Context context, CustomerInputDialog.OnInputClickListener listener,
                                                                String hint, String no, String yes) {
        return new CustomerInputDialog(context, listener, hint, no, yes);
    }

    /**
     * Shows a message with one button that closes it.
     */
    public static AlertDialog createDialogView(Activity activity, int msg) {
        // show() both creates and displays the dialog; the ok button has no listener, so tapping
        // it only dismisses the dialog.
        return new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    public static AlertDialog createDialogView(Activity activity, int title, String msg,
                                               DialogInterface.OnClickListener negative, int negativeText,
                                               DialogInterface.OnClickListener positive, int positiveText) {
        // create() does not display the dialog, so the caller must call show() on the result. Each
        // button closes the dialog after its listener runs, and a null listener just closes it.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setNegativeButton(negativeText, negative).setPositiveButton(positiveText, positive).create();
    }
}
