/*
 * Builds a dialog in code: the three-argument constructor makes a padded vertical layout holding
 * the message, and addButtons appends a row of two buttons at its end. The six-argument
 * constructor runs both steps and routes the buttons to the OnClickListener; subclasses use the
 * protected content layout and addButtons to put in their own views.
 */
package com.biz.sanquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: title, message, a no and a yes button. Either button closes it and tells the
 * listener.
 */
public class CustomerDialog extends Dialog {

    public interface OnClickListener {
        void onYesClick(View view);

        void onNoClick(View view);
    }

    /**
     * Protected so subclasses can replace or add views before the button row is added.
     */
    protected final LinearLayout content;

    public CustomerDialog(Context context, String title, String msg) {
        super(context);
        setTitle(title);
        // 16 dp in pixels: at a density of 2.0 the padding is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText(msg);
        content.addView(message);
        setContentView(content);
    }

    /**
     * Adds the button row; the listener is told after the dialog closes.
     */
    protected void addButtons(String no, String yes, View.OnClickListener onNo, View.OnClickListener onYes) {
        LinearLayout row = new LinearLayout(getContext());
        // Gravity.END puts the buttons at the right in left-to-right layouts.
        row.setGravity(Gravity.END);
        Button noButton = new Button(getContext());
        noButton.setText(no);
        noButton.setOnClickListener(v -> {
            dismiss();
            onNo.onClick(v);
        });
        Button yesButton = new Button(getContext());
        yesButton.setText(yes);
        yesButton.setOnClickListener(v -> {
            dismiss();
            onYes.onClick(v);
        });
        // No comes before yes in the row.
        row.addView(noButton);
        row.addView(yesButton);
        // The row goes after whatever content already holds, so subclasses add their views first.
        content.addView(row);
    }

    public CustomerDialog(Context context, OnClickListener listener, String title, String msg, String no, String yes) {
        this(context, title, msg);
        // The method references read the listener here, so a null listener fails while the dialog
        // is built, not at the click.
        addButtons(no, yes, listener::onNoClick, listener::onYesClick);
    }
}
