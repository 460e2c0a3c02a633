package com.biz.sanquan.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * A dialog asking for one line of text, with a no and a yes button.
 */
public class CustomerInputDialog extends CustomerDialog {

    public interface OnInputClickListener {
        void onYesClick(View view, String text);

        void onNoClick(View view);
    }

    public CustomerInputDialog(Context context, OnInputClickListener listener, String hint, String no, String yes) {
        super(context, null, null);
        EditText input = new EditText(context);
        input.setHint(hint);
        content.removeAllViews();
        content.addView(input);
        addButtons(no, yes, listener::onNoClick, v -> listener.onYesClick(v, input.getText().toString()));
    }
}
