/*
 * Shows a bottom dialog with one wheel of strings and reports the chosen string and its index to
 * an OnStringSelectedListener. The constructor stores the list and the starting index. onStart
 * reapplies the layout, and initData fills the wheel, using an empty list in place of a null one.
 * Cancel closes the dialog and notifies the cancel listener; OK reports the selection and then
 * closes.
 */
package com.biz.sanquan.widget.date;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.widget.WheelView;

import java.util.List;

public class StringsDialog extends Dialog implements View.OnClickListener {
    OnSelectTimeCancelListener onSelectTimeCancelListener;
    OnStringSelectedListener onTimeSelected;

    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitleSearch;
    private WheelView wvHours;
    private Context context;
    private String title;

    public StringsDialog(Context context, String title, List<String> attrs, int seletion) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.title = title;
        this.attrs = attrs;
        this.seletion = seletion;
        initView();
    }

    public StringsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    protected StringsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.dialog_spinner);

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvTitleSearch = (TextView) findViewById(R.id.tvTitleSearch);
        tvTitleSearch.setText(title);
        tvOk = (TextView) findViewById(R.id.tvOk);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    List<String> attrs;
    /**
     * Index preselected on the wheel at each start.
     */
    int seletion;

    private void initData() {
        wvHours = (WheelView) findViewById(R.id.wvFirst);
        wvHours.setSeletion(seletion);
        // Only the four-argument constructor sets attrs; the others leave it null, so an empty
        // list is used instead.
        if (attrs == null) {
            attrs = Lists.newArrayList();
        }
        wvHours.setItems(attrs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                cancel();
                // Both listeners are called without null checks, so each must be set before its
                // button is tapped.
                onSelectTimeCancelListener.onCancel();
                break;
            case R.id.tvOk:
                String selected = wvHours.getSeletedItem();
                // The string and the index both come from the wheel's current selection, so they
                // refer to the same entry.
                onTimeSelected.onSelected(selected, wvHours.getSeletedIndex());
                cancel();
                break;
        }
    }

    public void setOnSelectTimeCancelListener(OnSelectTimeCancelListener onSelectTimeCancelListener) {
        this.onSelectTimeCancelListener = onSelectTimeCancelListener;
    }

    public void setOnStringSelectedListener(OnStringSelectedListener onStringSelectedListener) {
        this.onTimeSelected = onStringSelectedListener;
    }
}
