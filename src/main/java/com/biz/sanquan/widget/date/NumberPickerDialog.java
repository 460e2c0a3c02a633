/*
 * Shows a bottom dialog with one wheel of caller-supplied strings and reports the chosen string to
 * a SelectListener. The wheel is filled once in initView, called from each constructor, with no
 * onStart override. The list passed to the three-argument constructor is therefore what the wheel
 * shows for the dialog's lifetime.
 */
package com.biz.sanquan.widget.date;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.WheelView;

import java.util.List;

public class NumberPickerDialog extends Dialog implements View.OnClickListener {
    private SelectListener mSelectListener;

    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitleSearch;
    private WheelView numberPicker;
    private Context context;
    private String title;
    private List<String> values;

    public NumberPickerDialog(Context context, String title, List<String> values) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.title = title;
        this.values = values;
        initView();
    }

    public NumberPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    protected NumberPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_number_picker);
        numberPicker = (WheelView) findViewById(R.id.numberPicker);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvTitleSearch = (TextView) findViewById(R.id.tvTitleSearch);
        tvTitleSearch.setText(title);
        tvOk = (TextView) findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        numberPicker.setItems(values);
        // The wheel starts on the first value.
        numberPicker.setSeletion(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                cancel();
                break;
            case R.id.tvOk:
                // The listener is optional. OK closes the dialog whether or not one is set, after
                // the listener has run.
                if(mSelectListener!=null){
                    mSelectListener.onSelect(numberPicker.getSeletedItem());
                }
                cancel();
                break;
        }
    }

    public void setSelectListener(SelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    /**
     * Callback for the OK tap; it receives the wheel's selected item string.
     */
    public interface SelectListener {
        void onSelect(String value);
    }

}
