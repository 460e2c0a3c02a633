/*
 * Shows a title with six radio buttons and enforces single selection itself: when a button becomes
 * checked, its checked-change listener unchecks the other five. Choices are addressed by
 * zero-based index; setSelect sets them and getSelect reads them, returning SELECT_NONE when none
 * is checked. setText reveals and labels as many buttons as texts are given, up to six.
 */
package com.biz.sanquan.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

public class RadioSixButtonViewHolder extends BaseViewHolder {


    private RadioButton[] radioButtonArray = new RadioButton[6];
    private TextView tvTitle;


    public RadioSixButtonViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        radioButtonArray[0] = (RadioButton) itemView.findViewById(R.id.rb_0);
        radioButtonArray[1] = (RadioButton) itemView.findViewById(R.id.rb_1);
        radioButtonArray[2] = (RadioButton) itemView.findViewById(R.id.rb_2);
        radioButtonArray[3] = (RadioButton) itemView.findViewById(R.id.rb_3);
        radioButtonArray[4] = (RadioButton) itemView.findViewById(R.id.rb_4);
        radioButtonArray[5] = (RadioButton) itemView.findViewById(R.id.rb_5);

        for (int i = 0; i < radioButtonArray.length; i++) {


            final int position = i;
            // Unchecking the other buttons fires their listeners with isCheck false, and those do
            // nothing, so the chain stops after one pass.
            radioButtonArray[i].setOnCheckedChangeListener((CompoundButton compoundButton, boolean isCheck) -> {
                if (isCheck) {
                    for (int j = 0; j < radioButtonArray.length; j++) {

                        if (position != j) {
                            radioButtonArray[j].setChecked(false);
                        }
                    }
                }

            });

        }
    }


    /**
     * Returned by getSelect when no button is checked; setSelect ignores it, so it cannot be used
     * to clear the choice.
     */
    public static final int SELECT_NONE = -1;

    public static RadioSixButtonViewHolder createViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_six_radio, parent, false);

        parent.addView(itemView);
        return new RadioSixButtonViewHolder(itemView);
    }

    /**
     * 默认选中
     *
     * @param sel 0-5
     */
    public void setSelect(int sel) {
        // Out-of-range values, including -1, return without changing any button.
        if(sel>=6||sel<=-1){
            return;
        }

        for (int i = 0; i < radioButtonArray.length; i++) {
            if(sel==i){
                radioButtonArray[i].setChecked(true);
            }else {
                radioButtonArray[i].setChecked(false);
            }
        }
    }


    public void setEnable(boolean enable) {
        for (int i = 0; i < radioButtonArray.length; i++) {
            radioButtonArray[i].setEnabled(enable);
        }
    }


    /**
     * @return 0-5;   -1
     */
    public int getSelect() {
        // The first checked index wins, though the listeners keep at most one button checked.
        for (int i = 0; i < radioButtonArray.length; i++) {
            if (radioButtonArray[i].isChecked()) {
                return i;
            }
        }
        return SELECT_NONE;
    }

    public RadioSixButtonViewHolder setText(String title, String... arr) {

        // A null or empty title keeps the layout's existing title.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                // Texts beyond the sixth are ignored; buttons past the last given text keep their
                // current visibility.
                if(i<6){
                    radioButtonArray[i].setVisibility(View.VISIBLE);
                    radioButtonArray[i].setText(arr[i]);
                }

            }
        }

        return this;
    }


}
