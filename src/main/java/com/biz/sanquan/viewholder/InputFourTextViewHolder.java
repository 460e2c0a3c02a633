/*
 * Form block of four input rows, each a left label, a middle edit field and a right label, under
 * an optional title. The factory appends it to a parent container. Callers then set labels with
 * setInputDescText, choose a keyboard type, fill or read values with setContentText and
 * getInputText, and may hide the fourth row.
 */
package com.biz.sanquan.viewholder;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

/**
 * 四行输入项 Holder
 */
public class InputFourTextViewHolder extends BaseViewHolder {

    private TextView tvTitle;
    private TextView tvItem1Left;
    private TextView tvItem1Right;
    private TextView tvItem2Left;
    private TextView tvItem2Right;
    private TextView tvItem3Left;
    private TextView tvItem3Right;
    private TextView tvItem4Left;
    private TextView tvItem4Right;

    private EditText etItem1Middle;
    private EditText etItem2Middle;
    private EditText etItem3Middle;
    private EditText etItem4Middle;

    public InputFourTextViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvItem1Left = (TextView) itemView.findViewById(R.id.tv_item_1_left);
        tvItem1Right = (TextView) itemView.findViewById(R.id.tv_item_1_right);
        tvItem2Left = (TextView) itemView.findViewById(R.id.tv_item_2_left);
        tvItem2Right = (TextView) itemView.findViewById(R.id.tv_item_2_right);
        tvItem3Left = (TextView) itemView.findViewById(R.id.tv_item_3_left);
        tvItem3Right = (TextView) itemView.findViewById(R.id.tv_item_3_right);
        tvItem4Left = (TextView) itemView.findViewById(R.id.tv_item_4_left);
        tvItem4Right = (TextView) itemView.findViewById(R.id.tv_item_4_right);
        etItem1Middle = (EditText) itemView.findViewById(R.id.et_item_1_middle);
        etItem2Middle = (EditText) itemView.findViewById(R.id.et_item_2_middle);
        etItem3Middle = (EditText) itemView.findViewById(R.id.et_item_3_middle);
        etItem4Middle = (EditText) itemView.findViewById(R.id.et_item_4_middle);
    }

    /**
     * Inflating with the parent but attachToRoot false gives the view the parent's layout
     * parameters, and the explicit addView then appends it as the last child, so the holder is
     * already shown when returned.
     */
    public static InputFourTextViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_input_four, viewGroup, false);
        viewGroup.addView(view);
        return new InputFourTextViewHolder(view);
    }

    /**
     * Needs exactly eight strings, ordered left then right for rows one to four; any other length
     * is ignored and leaves the labels unchanged, and a null array throws.
     */
    public void setInputDescText(String[] strs) {
        if (strs.length == 8) {
            tvItem1Left.setText(strs[0]);
            tvItem1Right.setText(strs[1]);
            tvItem2Left.setText(strs[2]);
            tvItem2Right.setText(strs[3]);
            tvItem3Left.setText(strs[4]);
            tvItem3Right.setText(strs[5]);
            tvItem4Left.setText(strs[6]);
            tvItem4Right.setText(strs[7]);
        }
    }

    /**
     * TYPE_CLASS_NUMBER alone allows digits only, with no decimal point.
     */
    public void setInputNumber() {
        etItem1Middle.setInputType(InputType.TYPE_CLASS_NUMBER);
        etItem2Middle.setInputType(InputType.TYPE_CLASS_NUMBER);
        etItem3Middle.setInputType(InputType.TYPE_CLASS_NUMBER);
        etItem4Middle.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Only the first two fields accept decimals here; fields three and four keep whatever input
     * type they had. setInputNumberDecimalAll covers all four.
     */
    public void setInputNumberDecimal() {
        etItem1Middle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etItem2Middle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setInputNumberDecimalAll() {
        etItem1Middle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etItem2Middle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etItem3Middle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etItem4Middle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Same length rule as setInputDescText: exactly four values for fields one to four, otherwise
     * nothing changes.
     */
    public void setContentText(String[] strs) {
        if (strs.length == 4) {
            etItem1Middle.setText(strs[0]);
            etItem2Middle.setText(strs[1]);
            etItem3Middle.setText(strs[2]);
            etItem4Middle.setText(strs[3]);
        }
    }

    public void setEnable(boolean enable) {
        etItem1Middle.setEnabled(enable);
        etItem2Middle.setEnabled(enable);
        etItem3Middle.setEnabled(enable);
        etItem4Middle.setEnabled(enable);
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space so the layout does not shift, and
     * getInputText still reads the hidden fourth field.
     */
    public void invisibleLast() {
        tvItem4Right.setVisibility(View.INVISIBLE);
        tvItem4Left.setVisibility(View.INVISIBLE);
        etItem4Middle.setVisibility(View.INVISIBLE);
    }

    /**
     * A null or empty title keeps whatever title the layout already shows.
     */
    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Always returns four trimmed strings in row order; for example, "  12.5 " in row two becomes
     * "12.5" at index 1, and empty fields give empty strings.
     */
    public String[] getInputText() {
        String text1 = etItem1Middle.getText().toString().trim();
        String text2 = etItem2Middle.getText().toString().trim();
        String text3 = etItem3Middle.getText().toString().trim();
        String text4 = etItem4Middle.getText().toString().trim();
        String[] strs = new String[]{text1, text2, text3, text4};
        return strs;
    }
}
