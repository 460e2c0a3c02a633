/*
 * Shows a title over a group of up to three radio buttons and maps between the checked button and
 * small integer codes. The factory inflates the row, appends it to the parent and wraps it.
 * Callers then set the texts, optionally reveal the third button, preselect a code and read the
 * choice back with getSelect, which inspects the RadioGroup's checked id.
 */
package com.biz.sanquan.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class RadioButtonViewHolder extends BaseViewHolder {


    /**
     * Codes shared by showChooseSelect, setCheckIndex and getSelect; RADIO_NONE means nothing is
     * checked, and getSelect returns it in that case.
     */
    public static final int RADIO_NONE = 0;
    public static final int RADIO_LEFT = 1;
    public static final int RADIO_RIGHT = 2;
    public static final int RADIO_LAST = 3;

    private TextView tvTitle;
    private RadioGroup radioGroup;
    private RadioButton rbLeft;
    private RadioButton rbRight;
    private RadioButton rbLast;


    public RadioButtonViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        radioGroup = (RadioGroup) itemView.findViewById(R.id.rg_group);
        rbLeft = (RadioButton) itemView.findViewById(R.id.rb_left);
        rbRight = (RadioButton) itemView.findViewById(R.id.rb_right);
        rbLast = (RadioButton) itemView.findViewById(R.id.rb_last);


    }

    public static RadioButtonViewHolder createViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_radio_button, parent, false);

        parent.addView(itemView);
        return new RadioButtonViewHolder(itemView);
    }

    public RadioButtonViewHolder setRadioText(String title, String leftText, String rightText) {

        tvTitle.setText(title);
        rbLeft.setText(leftText);
        rbRight.setText(rightText);

        return this;
    }

    /**
     * Any code other than the three button codes, including RADIO_NONE, leaves the current check
     * unchanged rather than clearing it.
     */
    public void showChooseSelect(int select) {

        switch (select) {
            case RADIO_LEFT:
                rbLeft.setChecked(true);
                break;
            case RADIO_RIGHT:
                rbRight.setChecked(true);
                break;
            case RADIO_LAST:
                rbLast.setChecked(true);
                break;
        }
    }


    public void setEnable(boolean enable) {
        rbLeft.setEnabled(enable);
        rbRight.setEnabled(enable);
        rbLast.setEnabled(enable);
    }


    /**
     * Button texts are applied only when exactly two are passed; any other count sets just the
     * title, and the third button's text comes from showLastViewHolder.
     */
    public RadioButtonViewHolder setRadioText(String title, String... arr) {

        tvTitle.setText(title);
        if (arr.length == 2) {
            rbLeft.setText(arr[0]);
            rbRight.setText(arr[1]);
        }

        return this;
    }

    /**
     * An empty or null text leaves the third button's visibility unchanged, so this method never
     * hides it.
     */
    public void showLastViewHolder(String lastText) {

        if (!TextUtils.isEmpty(lastText)) {
            rbLast.setVisibility(View.VISIBLE);
            rbLast.setText(lastText);
        }

    }


    /**
     * Same mapping as showChooseSelect; unknown codes are ignored.
     */
    public void setCheckIndex(int index) {
        if (RADIO_LEFT == index) {
            rbLeft.setChecked(true);
        } else if (RADIO_RIGHT == index) {
            rbRight.setChecked(true);
        } else if (RADIO_LAST == index) {
            rbLast.setChecked(true);
        }
    }

    public int getSelect() {
        // Stays RADIO_NONE when the group reports no checked id, e.g. before any choice or
        // preselection.
        int select = 0;

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_left:
                select = RADIO_LEFT;
                break;
            case R.id.rb_right:
                select = RADIO_RIGHT;
                break;
            case R.id.rb_last:
                select = RADIO_LAST;
                break;
        }
        return select;
    }


}
